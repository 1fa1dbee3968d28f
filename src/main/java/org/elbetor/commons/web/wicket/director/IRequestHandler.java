package org.elbetor.commons.web.wicket.director;

import es.ralranor.auth.Role;

import org.apache.wicket.Page;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;
import org.elbetor.commons.web.wicket.director.handler.ISpecificActionRequestHandler;

/**
 * Dispatches each action to the handler registered for it.
 */
public interface IRequestHandler {

	/**
	 * Registers the handler of an action.
	 * 
	 * @param action action
	 * @param actionRequestHandler handler of the action
	 */
	void register(IAction action, ISpecificActionRequestHandler actionRequestHandler);

	/**
	 * Builds a link to the page that answers the action.
	 * 
	 * @param action action
	 * @param actionRequest request for the action
	 * @param linkId Wicket id of the link
	 * @return the link
	 */
	BookmarkablePageLink<?> buildLink(IAction action, IActionRequest actionRequest, String linkId);

	/**
	 * Builds a link to the page that answers the action, rendered only for the given roles.
	 * 
	 * @param action action
	 * @param request request for the action
	 * @param roles roles allowed to see the link
	 * @param linkId Wicket id of the link
	 * @return the link
	 */
	BookmarkablePageLink<?> buildLink(IAction action, IActionRequest request, Role[] roles, String linkId);

	/**
	 * @param action action
	 * @param actionRequest request for the action
	 * @return class and parameters of the page that answers the action
	 */
	ResponsePageRef getResponsePageClassAndSettings(IAction action, IActionRequest actionRequest);

	/**
	 * @param action action
	 * @param actionRequest request for the action
	 * @return the page that answers the action
	 */
	Page getResponsePage(IAction action, IActionRequest actionRequest);
}
