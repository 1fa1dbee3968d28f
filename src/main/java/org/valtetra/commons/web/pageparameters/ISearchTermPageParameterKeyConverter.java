package org.valtetra.commons.web.pageparameters;

import es.ralranor.web.wicket.pageparameters.IPageParameter;

/**
 * Converter from the enum keys of the {@link SearchTerm} to the {@link IPageParameter} keys and
 * viceversa.
 * 
 * @param <K> Type for {@link SearchTerm} keys (typically an enum type)
 */
public interface ISearchTermPageParameterKeyConverter<K extends Enum<K>> {
	/**
	 * Translates an {@link IPageParameter} key into an Enum which represents a
	 * {@link SearchTerm} key.
	 * 
	 * @param pageParameterKey {@link IPageParameter} key
	 * @return {@link SearchTerm} key
	 */
	K toSearchTermKey(String pageParameterKey);

	/**
	 * Translates an Enum which represents a {@link SearchTerm} key into a {@link IPageParameter}
	 * key.
	 * 
	 * @param searchTermKey {@link SearchTerm} key
	 * @return {@link IPageParameter} key
	 */
	String toPageParmeterKey(K searchTermKey);

	/**
	 * Checks whether the {@link IPageParameter} given is one of those accepted as search terms.
	 * 
	 * @param param {@link IPageParameter}
	 * @return true if it can be a {@link SearchTerm} key, false otherwise.
	 */
	boolean isValidPageParameter(IPageParameter param);
}
