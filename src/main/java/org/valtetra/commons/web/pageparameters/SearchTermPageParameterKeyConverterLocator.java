package org.valtetra.commons.web.pageparameters;

import es.ralranor.utils.registry.RegistryLocator;

/**
 * Locates the converter for the given {@link SearchTerm} key.
 * 
 * @param <K> Type for {@link SearchTerm} keys (typically an enum type)
 */
public class SearchTermPageParameterKeyConverterLocator<K extends Enum<K>> extends
		RegistryLocator<K, ISearchTermPageParameterValueConverter> implements
		ISearchTermPageParameterValueConverterLocator<K> {

	/**
	 * Default converter that does nothing (both value objects has the same values ... )
	 */
	private static class DefaultSearchTermPageParameterValueConverter implements
			ISearchTermPageParameterValueConverter {
		/**
		 * Identity conversion: the same object is returned in both directions, so a round trip
		 * leaves values untouched.
		 */
		public Object toSearchTermValue(Object pageParameterValue) {
			return pageParameterValue;
		}

		public Object toPageParmeterValue(Object searchTermValue) {
			return searchTermValue;
		}
	}

	/**
	 * One shared pass-through instance, returned for every key that needs the default.
	 */
	ISearchTermPageParameterValueConverter defaultConverter = null;

	/**
	 * Constructor
	 */
	public SearchTermPageParameterKeyConverterLocator() {
		defaultConverter = new DefaultSearchTermPageParameterValueConverter();
	}

	/* @see
	 * org.valtetra.commons.web.pageparameters.ISearchTermPageParameterValueConverterLocator
	 * #getValueConverter(java.lang.Enum) */

	public ISearchTermPageParameterValueConverter getValueConverter(K searchTermKey) {
		return get(searchTermKey);
	}

	/* @see
	 * es.ralranor.utils.registry.RegistryLocator#newDefaultLocator */
	@Override
	protected ISearchTermPageParameterValueConverter newDefaultLocator(K key) {
		// The key is ignored, so every unregistered key gets the same pass-through converter.
		return defaultConverter;
	}
}
