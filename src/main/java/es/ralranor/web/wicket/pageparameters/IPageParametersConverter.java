package es.ralranor.web.wicket.pageparameters;

import org.apache.wicket.PageParameters;

/**
 * Converter of an object into {@link PageParameters} and back.
 * 
 * @param <T> type of the object
 */
public interface IPageParametersConverter<T> {

	/**
	 * @param object object to convert
	 * @return the page parameters
	 */
	PageParameters toPageParameters(T object);

	/**
	 * @param params page parameters
	 * @return the object
	 */
	T fromPageParameters(PageParameters params);
}
