package es.ralranor.web.wicket.pageparameters;

/**
 * Converter of an object into one {@link IPageParameter} and back.
 * 
 * @param <T> type of the object
 */
public interface IPageParameterConverter<T> {

	/**
	 * @param object object to convert
	 * @return the page parameter
	 */
	IPageParameter toPageParameter(T object);

	/**
	 * @param param page parameter, accepted by {@link #isValidPageParameter(IPageParameter)}
	 * @return the object
	 */
	T fromPageParameter(IPageParameter param);

	/**
	 * @param param page parameter
	 * @return true when the parameter can be converted into an object
	 */
	boolean isValidPageParameter(IPageParameter param);
}
