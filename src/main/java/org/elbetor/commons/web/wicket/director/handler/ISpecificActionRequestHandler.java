package org.elbetor.commons.web.wicket.director.handler;

import org.apache.wicket.Page;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;
import org.elbetor.commons.web.wicket.director.IActionRequest;
import org.elbetor.commons.web.wicket.director.ResponsePageRef;

/**
 * Handler of one action: builds the link, the page reference and the page that answer a request.
 * Each method returns null when the handler does not define it.
 */
public interface ISpecificActionRequestHandler {

	/**
	 * @param actionRequest request for the action
	 * @param linkId Wicket id of the link
	 * @return a link to the response page, or null when not defined
	 */
	BookmarkablePageLink<?> createLink(IActionRequest actionRequest, String linkId);

	/**
	 * @param actionRequest request for the action
	 * @return class and parameters of the response page, or null when not defined
	 */
	ResponsePageRef createResponsePageRef(IActionRequest actionRequest);

	/**
	 * @param actionRequest request for the action
	 * @return the response page, or null when not defined
	 */
	Page createPage(IActionRequest actionRequest);
}
