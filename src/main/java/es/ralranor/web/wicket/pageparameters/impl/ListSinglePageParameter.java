/*
 * Stores a list's items as values of one named page parameter, each turned into a String through
 * the value converter, and reads them back from the String array under that name.
 */
package es.ralranor.web.wicket.pageparameters.impl;

import es.ralranor.web.wicket.pageparameters.IPageParameterValueConverter;
import es.ralranor.web.wicket.pageparameters.IPageParametersConverter;

import java.util.ArrayList;
import java.util.List;

import org.apache.wicket.PageParameters;

/**
 * {@link IPageParametersConverter} of a list that puts the values of all items under one page
 * parameter name; several values are kept as a String[].
 * 
 * @param <T> type of the items
 */
public class ListSinglePageParameter<T> implements IPageParametersConverter<List<T>> {

	private final String name;

	private final IPageParameterValueConverter<T> itemValueConverter;

	/**
	 * Constructor.
	 * 
	 * @param name name of the page parameter
	 * @param itemValueConverter converter of each item into a value
	 */
	public ListSinglePageParameter(String name, IPageParameterValueConverter<T> itemValueConverter) {
		this.name = name;
		this.itemValueConverter = itemValueConverter;
	}

	/* @see es.ralranor.web.wicket.pageparameters.IPageParametersConverter#toPageParameters(java.lang.Object) */
	public PageParameters toPageParameters(List<T> items) {
		PageParameters params = new PageParameters();
		for (T item : items) {
			// String.valueOf turns a null converted value into the text "null"; add keeps earlier
			// values under the name, so two items give an array of two strings.
			params.add(name, String.valueOf(itemValueConverter.toPageParameterValue(item)));
		}
		return params;
	}

	/* @see es.ralranor.web.wicket.pageparameters.IPageParametersConverter#fromPageParameters(org.apache.wicket.PageParameters) */
	public List<T> fromPageParameters(PageParameters params) {
		List<T> items = new ArrayList<T>();
		String[] values = params.getStringArray(name);
		// No parameter under the name gives null here, and so an empty list; each string goes to
		// the converter in array order.
		if (values != null) {
			for (String value : values) {
				items.add(itemValueConverter.fromPageParameterValue(value));
			}
		}
		return items;
	}
}
