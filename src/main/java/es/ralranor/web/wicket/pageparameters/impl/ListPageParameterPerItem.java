/*
 * Turns a list into page parameters, one parameter per item, using one item converter both ways;
 * reading back wraps each parameter entry and keeps only those the converter accepts.
 */
package es.ralranor.web.wicket.pageparameters.impl;

import es.ralranor.web.wicket.pageparameters.IPageParameter;
import es.ralranor.web.wicket.pageparameters.IPageParameterConverter;
import es.ralranor.web.wicket.pageparameters.IPageParametersConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.wicket.PageParameters;

/**
 * {@link IPageParametersConverter} of a list that makes a page parameter of each item. Back, each
 * parameter that the item converter accepts becomes an item, in order, and the others are skipped.
 * 
 * @param <T> type of the items
 */
public class ListPageParameterPerItem<T> implements IPageParametersConverter<List<T>> {

	private final IPageParameterConverter<T> itemConverter;

	/**
	 * Constructor.
	 * 
	 * @param itemConverter converter of each item
	 */
	public ListPageParameterPerItem(IPageParameterConverter<T> itemConverter) {
		this.itemConverter = itemConverter;
	}

	/* @see es.ralranor.web.wicket.pageparameters.IPageParametersConverter#toPageParameters(java.lang.Object) */
	public PageParameters toPageParameters(List<T> items) {
		PageParameters params = new PageParameters();
		for (T item : items) {
			IPageParameter param = itemConverter.toPageParameter(item);
			// put replaces an earlier value under the same key, so two items that map to one key
			// leave only the later one; an empty list gives empty parameters.
			params.put(param.getKey(), param.getValue());
		}
		return params;
	}

	/* @see es.ralranor.web.wicket.pageparameters.IPageParametersConverter#fromPageParameters(org.apache.wicket.PageParameters) */
	public List<T> fromPageParameters(PageParameters params) {
		List<T> items = new ArrayList<T>();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Each entry is wrapped as a PageParameter so the converter sees the same
			// IPageParameter shape it produced; items follow the order entrySet yields.
			IPageParameter param = new PageParameter(entry.getKey(), entry.getValue());
			if (itemConverter.isValidPageParameter(param)) {
				items.add(itemConverter.fromPageParameter(param));
			}
		}
		return items;
	}
}
