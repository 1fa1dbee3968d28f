/*
 * Bundles a page class with the parameters to build it, as
 * ISpecificActionRequestHandler.createResponsePageRef returns it for an action; both are stored as
 * given.
 */
package org.elbetor.commons.web.wicket.director;

import org.apache.wicket.Page;
import org.apache.wicket.PageParameters;

/**
 * Reference to a response page: its class and the parameters to build it with.
 */
public class ResponsePageRef {

	private final Class<? extends Page> pageClass;

	private final PageParameters pageParameters;

	/**
	 * Constructor.
	 * 
	 * @param pageClass class of the response page
	 * @param pageParameters parameters of the response page
	 */
	public ResponsePageRef(Class<? extends Page> pageClass, PageParameters pageParameters) {
		this.pageClass = pageClass;
		this.pageParameters = pageParameters;
	}

	/**
	 * @return class of the response page
	 */
	public Class<? extends Page> getPageClass() {
		return pageClass;
	}

	/**
	 * @return parameters of the response page
	 */
	public PageParameters getPageParameters() {
		return pageParameters;
	}

	/* @see java.lang.Object#toString() */
	@Override
	public String toString() {
		// Class name and parameters are joined with no separator; a null pageClass makes this
		// throw NullPointerException.
		return pageClass.getName() + pageParameters;
	}
}
