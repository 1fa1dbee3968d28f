/*
 * Encodes a sort term as one string made of its sort property, a colon and the numeric value of
 * its sort state, and parses such a string back into an enum key and a SortState. The enum class
 * is held through a weak reference and is needed only when parsing.
 */
package org.valtetra.commons.web.pageparameters;

import es.ralranor.web.wicket.pageparameters.IPageParameterValueConverter;

import java.lang.ref.WeakReference;

import org.elbetor.commons.type.SortTerm;

/**
 * {@link IPageParameterValueConverter} for {@link SortTerm}s
 * 
 * @param <T> Type of SortTerm enum keys
 */
public class SortTermPageParameterValue<T extends Enum<T>> implements IPageParameterValueConverter<SortTerm<T>> {
	private static final String SEPARATOR = ":";

	private WeakReference<Class<T>> enumType;

	/**
	 * Constructor
	 * 
	 * @param enumType Enum key SortTerm type
	 */
	public SortTermPageParameterValue(Class<T> enumType) {
		this.enumType = new WeakReference<Class<T>>(enumType);
	}

	/* @see
	 * es.ralranor.web.wicket.pageparameters.IPageParameterValueConverter#toPageParameterValue
	 * (java.lang.Object) */

	public Object toPageParameterValue(SortTerm<T> sortTerm) {
		// For a sort property whose string form is TITLE and a state whose value() is 1, this
		// yields "TITLE:1".
		return sortTerm.getSortProperty() + SEPARATOR + sortTerm.getSortState().value();
	}

	/* @see
	 * es.ralranor.web.wicket.pageparameters.IPageParameterValueConverter#fromPageParameterValue
	 * (java.lang.Object) */

	public SortTerm<T> fromPageParameterValue(Object sortTermParamValue) {
		// "TITLE:1" splits into ["TITLE", "1"]; a value with no colon leaves no second part, so
		// the read at index 1 throws.
		String[] sortTermParamValueParts = sortTermParamValue.toString().split(SEPARATOR);
		// The first part must match a constant name of the enum exactly, or Enum.valueOf throws
		// IllegalArgumentException.
		T key = Enum.valueOf(enumType.get(), sortTermParamValueParts[0]);
		SortTerm.SortState value = SortTerm.SortState.valueOf(Integer.parseInt(sortTermParamValueParts[1]));
		return new SortTerm<T>(key, value);
	}

}
