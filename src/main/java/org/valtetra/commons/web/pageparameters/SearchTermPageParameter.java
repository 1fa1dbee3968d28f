package org.valtetra.commons.web.pageparameters;

import es.ralranor.web.wicket.pageparameters.IPageParameter;
import es.ralranor.web.wicket.pageparameters.IPageParameterConverter;
import es.ralranor.web.wicket.pageparameters.impl.PageParameter;

import java.lang.ref.WeakReference;

import org.elbetor.commons.type.SearchTerm;

/**
 * {@link IPageParameterConverter} for {@link SearchTerm}s
 * 
 * @param <T> Type of SearchTerm enum keys
 */
public class SearchTermPageParameter<T extends Enum<T>> implements IPageParameterConverter<SearchTerm<T>> {
	/**
	 * Default {@link ISearchTermPageParameterKeyConverter} which uses the {@link Enum} keys as
	 * {@link IPageParameter} keys
	 * 
	 * @param <T> SearchTerm enum keys
	 */
	private static class DefaultSearchTermPageParameterKeyConverter<T extends Enum<T>> implements
			ISearchTermPageParameterKeyConverter<T> {
		private WeakReference<Class<T>> type;

		/**
		 * Constructor
		 * 
		 * @param type type of the {@link Enum}
		 */
		DefaultSearchTermPageParameterKeyConverter(Class<T> type) {
			this.type = new WeakReference<Class<T>>(type);
		}

		public T toSearchTermKey(String pageParameterKey) {
			// Enum.valueOf is case-sensitive. It throws IllegalArgumentException when the key is
			// not a constant name, and NullPointerException on a null key. Use
			// isValidPageParameter first to filter foreign parameters.
			return Enum.valueOf(type.get(), pageParameterKey);
		}

		public String toPageParmeterKey(T searchTermKey) {
			// The key round-trips through toSearchTermKey only while the enum does not override
			// toString, since valueOf matches constant names.
			return searchTermKey.toString();
		}

		/**
		 * This runs the same lookup as toSearchTermKey but turns an unknown name into false. A
		 * null key still throws, because only IllegalArgumentException is caught.
		 */
		public boolean isValidPageParameter(IPageParameter param) {
			try {
				Enum.valueOf(type.get(), param.getKey());
				return true;
			}
			catch (IllegalArgumentException e) {
				return false;
			}
		}
	}

	private ISearchTermPageParameterKeyConverter<T> pageParameterKeyValueConverter;

	private ISearchTermPageParameterValueConverterLocator<T> pageParameterValueConverterLocator;

	/**
	 * Constructs a {@link SearchTermPageParameter} using {@link Enum} {@link String}
	 * representation as {@link IPageParameter} converter.
	 * 
	 * @param type Class representing the type of the Enum.
	 */
	public SearchTermPageParameter(Class<T> type) {
		// By default, enum names are used as parameter keys, and values pass through unchanged for
		// any key without a registered converter.
		pageParameterKeyValueConverter = new DefaultSearchTermPageParameterKeyConverter<T>(type);
		pageParameterValueConverterLocator = new SearchTermPageParameterKeyConverterLocator<T>();
	}

	/* @see
	 * es.ralranor.web.wicket.pageparameters.IPageParameterConverter#toPageParameter(java
	 * .lang.Object) */

	public IPageParameter toPageParameter(SearchTerm<T> searchTerm) {
		// The key and the value are converted separately, and the value converter is chosen by the
		// search term key.
		String pageParameterKey = pageParameterKeyValueConverter.toPageParmeterKey(searchTerm.getKey());
		Object pageParameterValue = getPageParameterValueConverter(searchTerm.getKey()).toPageParmeterValue(
				searchTerm.getValue());
		return new PageParameter(pageParameterKey, pageParameterValue);
	}

	private ISearchTermPageParameterValueConverter getPageParameterValueConverter(T searchTermKey) {
		return pageParameterValueConverterLocator.getValueConverter(searchTermKey);
	}

	/* @see
	 * es.ralranor.web.wicket.pageparameters.IPageParameterConverter#fromPageParameter
	 * (es.ralranor.web.wicket.pageparameters.IPageParameter) */

	public SearchTerm<T> fromPageParameter(IPageParameter param) {
		// The key is resolved first because the value converter is looked up by the enum key. An
		// unknown key therefore throws before any value conversion.
		T searchTermKey = pageParameterKeyValueConverter.toSearchTermKey(param.getKey());
		Object searchTermValue = getPageParameterValueConverter(searchTermKey).toSearchTermValue(
				param.getValue());
		return new SearchTerm<T>(searchTermKey, searchTermValue);
	}

	/**
	 * Checks whether the given {@link IPageParameter} can be translated into a {@link SearchTerm}.
	 * 
	 * @param param {@link IPageParameter}
	 * @return true if its key is accepted by the key converter, false otherwise.
	 */
	public boolean isValidPageParameter(IPageParameter param) {
		return pageParameterKeyValueConverter.isValidPageParameter(param);
	}

	/**
	 * @return Locator for the {@link ISearchTermPageParameterValueConverter}s used to
	 *         translate each type of page parameter value into the equivalent search term
	 *         parameter value
	 */
	public ISearchTermPageParameterValueConverterLocator<T> getPageParameterValueConverterLocator() {
		return pageParameterValueConverterLocator;
	}

	/**
	 * Registers the locator for the {@link ISearchTermPageParameterValueConverter}s used to
	 * translate each type of page parameter value into the equivalent search term parameter
	 * value
	 * 
	 * @param pageParameterValueConverterLocator {@link ISearchTermPageParameterValueConverter} locator
	 */
	public void setPageParameterValueConverterLocator(
			ISearchTermPageParameterValueConverterLocator<T> pageParameterValueConverterLocator) {
		this.pageParameterValueConverterLocator = pageParameterValueConverterLocator;
	}

	/**
	 * @return Converter for the {@link SearchTerm} keys and the types of {@link IPageParameter}
	 *         supported
	 */
	public ISearchTermPageParameterKeyConverter<T> getPageParameterKeyValueConverter() {
		return pageParameterKeyValueConverter;
	}

	/**
	 * Registers a converter for the {@link SearchTerm} keys and the types of {@link IPageParameter}
	 * that accept the different keys registered.
	 * 
	 * @param pageParameterKeyValueConverter converter for the {@link SearchTerm} keys and the types
	 *        of {@link IPageParameter} supported
	 */
	public void setPageParameterKeyValueConverter(
			ISearchTermPageParameterKeyConverter<T> pageParameterKeyValueConverter) {
		// Replacing the key converter also changes which parameters isValidPageParameter accepts.
		this.pageParameterKeyValueConverter = pageParameterKeyValueConverter;
	}
}
