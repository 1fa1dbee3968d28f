package org.valtetra.commons.web.pageparameters;

/**
 * Locates the converter for the given {@link SearchTerm} key.
 * 
 * @param <K> Type for {@link SearchTerm} keys (typically an enum type)
 */
public interface ISearchTermPageParameterValueConverterLocator<K extends Enum<K>> {
	/**
	 * Obtains a {@link ISearchTermPageParameterValueConverter} for the given {@link SearchTerm}
	 * key.
	 * 
	 * @param searchTermKey {@link SearchTerm} key
	 * @return The specific converter.
	 */
	ISearchTermPageParameterValueConverter getValueConverter(K searchTermKey);
}
