package es.ralranor.web.wicket.pageparameters;

/**
 * Converter of an object into a page parameter value and back.
 * 
 * @param <T> type of the object
 */
public interface IPageParameterValueConverter<T> {

	/**
	 * @param object object to convert
	 * @return the page parameter value
	 */
	Object toPageParameterValue(T object);

	/**
	 * @param value page parameter value
	 * @return the object
	 */
	T fromPageParameterValue(Object value);
}
