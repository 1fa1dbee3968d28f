/*
 * Checks that the impersonation runner swaps the thread's context only while a callback runs. The
 * resolvers and the portal value, read through the shared populator, show the values in force
 * inside the callback. Afterwards the populator must hold the very same ContextData object as
 * before, even when the callback throws, and invalid arguments are refused before anything
 * changes.
 */
package org.valtetra.core.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import es.ralranor.auth.Role;
import es.ralranor.auth.User;

import java.util.Collections;

import org.elbetor.commons.context.ContextData;
import org.elbetor.commons.context.ContextDataBuilder;
import org.junit.Before;
import org.junit.Test;

public class ContextImpersonationRunnerImplTest {

	/**
	 * JUnit builds a new instance for each test, so every test starts with its own empty
	 * thread-local.
	 */
	private final ThreadLocalContextPopulator populator = new ThreadLocalContextPopulator();

	private final ContextImpersonationRunnerImpl runner = new ContextImpersonationRunnerImpl(populator);

	private final ContextCurrentUserNameResolverImpl userNames = new ContextCurrentUserNameResolverImpl();

	private final ContextCurrentTenantIdentifierResolverImpl tenants = new ContextCurrentTenantIdentifierResolverImpl();

	private final User bob = new User("bob", Collections.singleton(new Role("EDITOR")));

	private final ContextData earlier = new ContextDataBuilder().setValue(ContextDataValues.USER_NAME, "ana")
			.setValue(ContextDataValues.TENANT_ID, "t1")
			.setValue(ContextDataValues.MONOGRAPH_PORTAL_SHORT_DESC, "portal")
			.build();

	@Before
	public void setUp() {
		// Both resolvers must read from the populator the runner writes to, or they would not see
		// the swapped context.
		userNames.setCurrentContextPopulator(populator);
		tenants.setCurrentContextPopulator(populator);
	}

	/** What the resolvers and the portal value give now, as "user@tenant/portal". */
	private String seen() {
		return userNames.resolveCurrentUserName() + "@" + tenants.resolveCurrentTenantIdentifier() + "/"
				+ ContextDataHelper.safeGetValue(populator.extractContextData(), ContextDataValues.MONOGRAPH_PORTAL_SHORT_DESC);
	}

	@Test
	public void runsUnderTheNewValuesAndRestoresTheEarlierContext() {
		populator.contextPopulate(earlier);
		// runAs with only a user replaces the user name but keeps the earlier tenant and portal.
		assertEquals("bob@t1/portal", runner.runAs(bob, this::seen));
		assertSame(earlier, populator.extractContextData());
		// Given a tenant as well, both user and tenant are replaced, while the portal still
		// carries over.
		assertEquals("bob@t2/portal", runner.runAs(bob, "t2", this::seen));
		assertSame(earlier, populator.extractContextData());
		ContextData carl = new ContextDataBuilder().setValue(ContextDataValues.USER_NAME, "carl")
				.setValue(ContextDataValues.TENANT_ID, "t3")
				.build();
		// runWith installs exactly the given data, so the portal that carl lacks reads as null.
		assertEquals("carl@t3/null", runner.runWith(carl, this::seen));
		assertSame(earlier, populator.extractContextData());
		// An exception from the callback reaches the caller unchanged, and the earlier context is
		// still back in place afterwards.
		assertThrows(IllegalStateException.class, () -> runner.runAs(bob, "t2", () -> {
			throw new IllegalStateException("failed inside");
		}));
		assertEquals("ana@t1/portal", seen());
	}

	@Test
	public void runWithLeavesTheContextClearedWhenThereWasNone() {
		ContextData carl = new ContextDataBuilder().setValue(ContextDataValues.USER_NAME, "carl").build();
		assertEquals("carl@null/null", runner.runWith(carl, this::seen));
		// With no context beforehand, the populator is left empty rather than still holding carl.
		assertNull(populator.extractContextData());
	}

	@Test
	public void rejectsNullUserOrTenantAndAMissingContext() {
		populator.contextPopulate(earlier);
		// Null arguments are rejected before the context is touched, as the assertSame after them
		// shows.
		assertThrows(IllegalArgumentException.class, () -> runner.runAs(null, this::seen));
		assertThrows(IllegalArgumentException.class, () -> runner.runAs(bob, null, this::seen));
		assertSame(earlier, populator.extractContextData());
		populator.clearContextData();
		// Without a current context, runAs fails with IllegalStateException in both forms and the
		// thread stays empty.
		assertThrows(IllegalStateException.class, () -> runner.runAs(bob, this::seen));
		assertThrows(IllegalStateException.class, () -> runner.runAs(bob, "t2", this::seen));
		assertNull(populator.extractContextData());
	}

	@Test
	public void resolversGiveNullWithoutContext() {
		assertNull(userNames.resolveCurrentUserName());
		assertNull(tenants.resolveCurrentTenantIdentifier());
	}
}
