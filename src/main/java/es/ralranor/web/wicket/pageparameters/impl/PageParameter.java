/*
 * Holds a key and a value exactly as given, with no checks, so either may be null;
 * ListPageParameterPerItem uses it to wrap each parameter entry it reads.
 */
package es.ralranor.web.wicket.pageparameters.impl;

import es.ralranor.web.wicket.pageparameters.IPageParameter;

/**
 * Plain {@link IPageParameter}.
 */
public class PageParameter implements IPageParameter {

	private final String key;

	private final Object value;

	/**
	 * Constructor.
	 * 
	 * @param key key of the parameter
	 * @param value value of the parameter
	 */
	public PageParameter(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	/* @see es.ralranor.web.wicket.pageparameters.IPageParameter#getKey() */
	public String getKey() {
		return key;
	}

	/* @see es.ralranor.web.wicket.pageparameters.IPageParameter#getValue() */
	public Object getValue() {
		return value;
	}
}
