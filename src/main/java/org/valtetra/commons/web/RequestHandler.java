/*
 * Keeps a map from actions to their specific handlers and sends each link, page-reference or page
 * request to the handler registered for that action. Handlers must be registered before any build
 * or get call, since lookups only read the map. Each public lookup method asks the handler for its
 * result and turns a missing handler or a null result into a WicketRuntimeException instead of
 * returning null. The role-aware buildLink reuses the plain one and then attaches render
 * authorization metadata to the link it got.
 */
package org.valtetra.commons.web;

import es.ralranor.auth.Role;
import es.ralranor.auth.utils.RoleUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.wicket.Component;
import org.apache.wicket.Page;
import org.apache.wicket.WicketRuntimeException;
import org.apache.wicket.authorization.strategies.role.metadata.MetaDataRoleAuthorizationStrategy;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;
import org.elbetor.commons.web.wicket.director.IAction;
import org.elbetor.commons.web.wicket.director.IActionRequest;
import org.elbetor.commons.web.wicket.director.IRequestHandler;
import org.elbetor.commons.web.wicket.director.ResponsePageRef;
import org.elbetor.commons.web.wicket.director.handler.ISpecificActionRequestHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is like a central register and dispatcher for the ISpecificActionRequestHandler
 * classes
 * 
 */
public class RequestHandler implements IRequestHandler {

	/** Logger. */
    private static final Logger log = LoggerFactory.getLogger(RequestHandler.class);

    /** ActionRequests Map. */
	private final Map<IAction, ISpecificActionRequestHandler> map = new HashMap<IAction, ISpecificActionRequestHandler>();

	/**
	 * Adds a ISpecificActionRequestHandler into the map handled by this class
	 */
	public void register(Map<IAction, ISpecificActionRequestHandler> actionRequestHandlers) {
		// Each entry goes through the single-pair register, so later entries follow the same
		// overwrite rule and an empty map adds nothing.
		for (Map.Entry<IAction, ISpecificActionRequestHandler> entry : actionRequestHandlers.entrySet()) {
			register(entry.getKey(), entry.getValue());
		}
	}

	/* @see org.elbetor.commons.web.wicket.director.IRequestHandler#register(org.elbetor.commons.web.wicket.director.IAction, org.elbetor.commons.web.wicket.director.handler.ISpecificActionRequestHandler) */
	public void register(IAction action, ISpecificActionRequestHandler actionRequestHandler) {
		// A second registration for an equal action replaces the earlier handler, since HashMap
		// keeps one value per key as judged by the action's equals and hashCode.
		map.put(action, actionRequestHandler);
	}

	/* @see org.elbetor.commons.web.wicket.director.IRequestHandler#buildLink(org.elbetor.commons.web.wicket.director.IAction, org.elbetor.commons.web.wicket.director.IActionRequest, java.lang.String) */
	public BookmarkablePageLink<?> buildLink(IAction action, IActionRequest actionRequest, String linkId) {
		// getRequestHandler throws before this point when no handler is registered, so the null
		// check below only covers a handler that yields no link.
		BookmarkablePageLink<?> link = getRequestHandler(action).createLink(actionRequest, linkId);
		if (link == null) {
			throw new WicketRuntimeException("buildLink() not defined. action: " + action);
		}
		if (log.isDebugEnabled()) {
			log.debug("buildLink({}, actionRequest,{}", action, linkId);
		}
		return link;
	}

	/* @see org.elbetor.commons.web.wicket.director.IRequestHandler#buildLink(org.elbetor.commons.web.wicket.director.IAction,
	 * org.elbetor.commons.web.wicket.director.IActionRequest,
	 * es.ralranor.auth.Role[], java.lang.String) */
	public BookmarkablePageLink<?> buildLink(IAction action, IActionRequest request, Role[] roles, String linkId) {
		// Delegating means the missing-handler and null-link exceptions fire here before any
		// authorization metadata is set.
		BookmarkablePageLink<?> bookmarkablePageLink = buildLink(action, request, linkId);
		
		// With roles given, the concatenated role string is authorized for RENDER on the link, so
		// Wicket's metadata strategy checks the user's roles before drawing it.
		if ( roles != null ) {
			MetaDataRoleAuthorizationStrategy.authorize(bookmarkablePageLink, Component.RENDER, RoleUtils.concatenateRoles(roles));
		}
		else {
			// A null roles array does not mean unrestricted: every role is unauthorized for
			// RENDER, so the link is never rendered.
			MetaDataRoleAuthorizationStrategy.unauthorizeAll(bookmarkablePageLink, Component.RENDER);
		}

		return bookmarkablePageLink;
	}

	/* @see org.elbetor.commons.web.wicket.director.IRequestHandler#getResponsePageClassAndSettings(org.elbetor.commons.web.wicket.director.IAction,
	 * org.elbetor.commons.web.wicket.director.IActionRequest) */
	public ResponsePageRef getResponsePageClassAndSettings(IAction action, IActionRequest actionRequest) {
		// Same dispatch as buildLink: an unknown action throws in getRequestHandler and a null
		// reference from the handler throws just below.
		ResponsePageRef ref = getRequestHandler(action).createResponsePageRef(actionRequest);
		if (ref == null) {
			throw new WicketRuntimeException("getResponsePageClassAndSettings() not defined. action: " + action);
		}
		if (log.isDebugEnabled()) {
			log.debug("getResponsePageClassAndSettings({}, actionRequest):{}", action, ref);
		}
		return ref;
	}

	/* @see org.elbetor.commons.web.wicket.director.IRequestHandler#getResponsePage(org.elbetor.commons.web.wicket.director.IAction,
	 * org.elbetor.commons.web.wicket.director.IActionRequest) */
	public Page getResponsePage(IAction action, IActionRequest actionRequest) {
		// The handler is kept in a local so the exception message can name the class that returned
		// null.
		ISpecificActionRequestHandler handler = getRequestHandler(action);
		Page page = handler.createPage(actionRequest);
		if (page == null) {
			throw new WicketRuntimeException(handler.getClass() + ".getResponsePage() return a null value for action:" + action);
		}
		if (log.isDebugEnabled()) {
			// Three values are logged, so they are passed as an Object array rather than as
			// separate placeholder arguments.
			log.debug("getResponsePage({}, actionRequest):{}, params:{}", new Object[] { action, page.getClass().getName(),
					page.getPageParameters() });
		}
		return page;
	}

	/**
	 * Gets the correct ISpecificActionRequestHandler that handles the action
	 * 
	 * @param action parameter
	 * @return ISpecificActionRequestHandler
	 */
	private ISpecificActionRequestHandler getRequestHandler(IAction action) {
		// A null here means no handler is registered for the action, or null was registered for
		// it; both become an exception so callers never receive a null handler.
		ISpecificActionRequestHandler handler = map.get(action);
		if (handler == null) {
			throw new WicketRuntimeException("Couldn't get an ISpecificActionRequestHandler for action " + action);
		}
		return handler;
	}

}
