package es.ralranor.web.wicket.pageparameters;

/**
 * One page parameter: a key and its value.
 */
public interface IPageParameter {

	/**
	 * @return key of the parameter
	 */
	String getKey();

	/**
	 * @return value of the parameter
	 */
	Object getValue();
}
