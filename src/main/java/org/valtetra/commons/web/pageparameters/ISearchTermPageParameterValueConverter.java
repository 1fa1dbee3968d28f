package org.valtetra.commons.web.pageparameters;

/**
 * Converter from the specifications object values of the {@link SearchTerm} to the
 * {@link IPageParameter} values and viceversa.
 */
public interface ISearchTermPageParameterValueConverter {
	/**
	 * Translates an {@link IPageParameter} value into a {@link SearchTerm} value.
	 * 
	 * @param pageParameterValue {@link IPageParameter} value
	 * @return {@link SearchTerm} value
	 */
	Object toSearchTermValue(Object pageParameterValue);

	/**
	 * Translates an {@link SearchTerm} value into a {@link IPageParameter} value.
	 * 
	 * @param searchTermValue {@link SearchTerm} value
	 * @return {@link IPageParameter} value
	 */
	Object toPageParmeterValue(Object searchTermValue);
}
