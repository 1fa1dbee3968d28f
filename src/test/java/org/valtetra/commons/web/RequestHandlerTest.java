/*
 * Exercises RequestHandler inside a WicketTester application: a module map registers a full
 * handler for SHOW and an all-null one for UNDEFINED. The tests then check that pages, page
 * references and links come from the registered handler, and that an unregistered action or a null
 * answer raises WicketRuntimeException. They also check that links built with roles render only
 * for a user holding one of them, with the user's roles kept in userRoles and read by the
 * authorization strategy at every check.
 */
package org.valtetra.commons.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import es.ralranor.auth.Role;

import java.util.HashMap;
import java.util.Map;

import org.apache.wicket.Component;
import org.apache.wicket.Page;
import org.apache.wicket.PageParameters;
import org.apache.wicket.WicketRuntimeException;
import org.apache.wicket.authorization.strategies.role.Roles;
import org.apache.wicket.authorization.strategies.role.metadata.MetaDataRoleAuthorizationStrategy;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.util.tester.WicketTester;
import org.elbetor.commons.web.wicket.director.IAction;
import org.elbetor.commons.web.wicket.director.IActionRequest;
import org.elbetor.commons.web.wicket.director.ResponsePageRef;
import org.elbetor.commons.web.wicket.director.handler.ISpecificActionRequestHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RequestHandlerTest {

	/**
	 * SHOW, UNDEFINED and UNREGISTERED cover the three dispatch cases: a handler with answers, a
	 * handler with none, and no handler at all.
	 */
	enum Action implements IAction {
		SHOW, UNDEFINED, UNREGISTERED
	}

	/** A request for a record, by its id. */
	static class RecordRequest implements IActionRequest {
		final String id;

		RecordRequest(String id) {
			this.id = id;
		}

		/**
		 * Builds the parameters from "id=" plus the id, so request "7" yields id=7, which every
		 * assertion reads back.
		 */
		PageParameters params() {
			return new PageParameters("id=" + id);
		}
	}

	/**
	 * Public, static and with a PageParameters constructor, as Wicket needs to create a
	 * bookmarkable page from its class.
	 */
	public static class RecordPage extends WebPage {
		public RecordPage(PageParameters params) {
			super(params);
		}
	}

	/** Handler of SHOW: everything leads to the record's page. */
	static class ShowHandler implements ISpecificActionRequestHandler {
		public BookmarkablePageLink<?> createLink(IActionRequest request, String linkId) {
			// Casts to RecordRequest; any other request type throws ClassCastException.
			return new BookmarkablePageLink<Void>(linkId, RecordPage.class, ((RecordRequest) request).params());
		}

		public ResponsePageRef createResponsePageRef(IActionRequest request) {
			return new ResponsePageRef(RecordPage.class, ((RecordRequest) request).params());
		}

		public Page createPage(IActionRequest request) {
			return new RecordPage(((RecordRequest) request).params());
		}
	}

	/** Handler of UNDEFINED: defines nothing. */
	static class UndefinedHandler implements ISpecificActionRequestHandler {
		public BookmarkablePageLink<?> createLink(IActionRequest request, String linkId) {
			return null;
		}

		public ResponsePageRef createResponsePageRef(IActionRequest request) {
			return null;
		}

		public Page createPage(IActionRequest request) {
			return null;
		}
	}

	/** Roles of the signed-in user, checked by the application's authorization strategy. */
	private String userRoles = "";

	private WicketTester tester;

	/**
	 * JUnit makes a new test instance for each test, so each test starts with a fresh handler and
	 * registry.
	 */
	private final RequestHandler requestHandler = new RequestHandler();

	private final RecordRequest request = new RecordRequest("7");

	@Before
	public void setUp() {
		// Links ask the current application's security settings whether they may render, so a real
		// application must be bound while the tests run.
		tester = new WicketTester(new WebApplication() {
			@Override
			public Class<? extends Page> getHomePage() {
				return RecordPage.class;
			}

			@Override
			protected void init() {
				// The lambda reads userRoles at each check, not once, so a test can change the
				// user's roles after building a link; hasAnyRole needs just one role shared with
				// the comma list.
				getSecuritySettings().setAuthorizationStrategy(
						new MetaDataRoleAuthorizationStrategy(roles -> new Roles(userRoles).hasAnyRole(roles)));
			}
		});
		// What a module's NubaModuleDef.getActionRequestHandlers() hands over.
		Map<IAction, ISpecificActionRequestHandler> module = new HashMap<IAction, ISpecificActionRequestHandler>();
		module.put(Action.SHOW, new ShowHandler());
		module.put(Action.UNDEFINED, new UndefinedHandler());
		requestHandler.register(module);
	}

	@After
	public void tearDown() {
		tester.destroy();
	}

	@Test
	public void dispatchesToTheActionsHandler() {
		Page page = requestHandler.getResponsePage(Action.SHOW, request);
		assertSame(RecordPage.class, page.getClass());
		assertEquals("7", page.getPageParameters().getString("id"));
		// UNREGISTERED has no handler and UNDEFINED's handler answers null; both must end in an
		// exception rather than a null page.
		assertThrows(WicketRuntimeException.class, () -> requestHandler.getResponsePage(Action.UNREGISTERED, request));
		assertThrows(WicketRuntimeException.class, () -> requestHandler.getResponsePage(Action.UNDEFINED, request));
	}

	@Test
	public void givesTheResponsePageClassAndSettings() {
		ResponsePageRef ref = requestHandler.getResponsePageClassAndSettings(Action.SHOW, request);
		assertSame(RecordPage.class, ref.getPageClass());
		assertEquals("7", ref.getPageParameters().getString("id"));
		assertThrows(WicketRuntimeException.class,
				() -> requestHandler.getResponsePageClassAndSettings(Action.UNDEFINED, request));
	}

	@Test
	public void buildsLinksRenderedOnlyForTheGivenRoles() {
		Role[] roles = { new Role("ADMIN"), new Role("EDITOR") };
		BookmarkablePageLink<?> link = requestHandler.buildLink(Action.SHOW, request, roles, "record");
		assertEquals("record", link.getId());
		assertEquals("7", link.getPageParameters().getString("id"));
		// The same link is checked twice: READER,EDITOR shares EDITOR with ADMIN,EDITOR and may
		// render, while READER shares none and may not, so roles are checked when asked.
		userRoles = "READER,EDITOR";
		assertTrue(link.isActionAuthorized(Component.RENDER));
		userRoles = "READER";
		assertFalse(link.isActionAuthorized(Component.RENDER));

		userRoles = "ADMIN,EDITOR";
		// With null roles the link is denied even to a user holding both ADMIN and EDITOR.
		assertFalse(requestHandler.buildLink(Action.SHOW, request, null, "record").isActionAuthorized(Component.RENDER));
		assertThrows(WicketRuntimeException.class, () -> requestHandler.buildLink(Action.UNDEFINED, request, roles, "record"));
	}
}
