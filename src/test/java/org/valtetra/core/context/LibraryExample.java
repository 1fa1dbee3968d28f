/*
 * Walks through the library as a caller would. A query with two search terms and a descending sort
 * is turned into Wicket page parameters and parsed back, and both sets of terms are printed to
 * show the round trip. Then code runs as bob in tenant library-b while ana in library-a is the
 * thread's context. The resolvers must share the populator, and that populator must be filled
 * before runAs, which fails without a current context.
 */
package org.valtetra.core.context;

import es.ralranor.auth.Role;
import es.ralranor.auth.User;

import java.util.Arrays;
import java.util.Collections;

import org.apache.wicket.PageParameters;
import org.elbetor.commons.context.ContextDataBuilder;
import org.elbetor.commons.type.QueryDef;
import org.elbetor.commons.type.SearchTerm;
import org.elbetor.commons.type.SortTerm;
import org.valtetra.commons.web.pageparameters.QueryDefPageParameters;

/**
 * The library's example, playing its caller: converts a query into page parameters and back, then
 * runs code as another user in another tenant.
 */
public class LibraryExample {

	enum Field {
		TITLE, AUTHOR
	}

	enum Order {
		YEAR
	}

	public static void main(String[] args) {
		QueryDef<Field, Order> query = new QueryDef<Field, Order>();
		query.addSearchTerms(Arrays.asList(new SearchTerm<Field>(Field.TITLE, "Quijote"), new SearchTerm<Field>(
				Field.AUTHOR, "Cervantes")));
		query.addSortTerms(Arrays.asList(new SortTerm<Order>(Order.YEAR, SortTerm.SortState.DESCENDING)));

		QueryDefPageParameters<Field, Order> converter = new QueryDefPageParameters<Field, Order>(Field.class, Order.class);
		PageParameters params = converter.toPageParameters(query);
		System.out.println("page parameters: " + params);
		// back is built from params alone, so the loops below show what survived the conversion.
		QueryDef<Field, Order> back = converter.fromPageParameters(params);
		for (SearchTerm<Field> term : back.getSearchTerms()) {
			System.out.println("search term read back: " + term.getKey() + " = " + term.getValue());
		}
		for (SortTerm<Order> term : back.getSortTerms()) {
			System.out.println("sort term read back: " + term.getSortProperty() + " " + term.getSortState());
		}

		ThreadLocalContextPopulator populator = new ThreadLocalContextPopulator();
		ContextCurrentUserNameResolverImpl userNames = new ContextCurrentUserNameResolverImpl();
		userNames.setCurrentContextPopulator(populator);
		ContextCurrentTenantIdentifierResolverImpl tenants = new ContextCurrentTenantIdentifierResolverImpl();
		tenants.setCurrentContextPopulator(populator);
		populator.contextPopulate(new ContextDataBuilder().setValue(ContextDataValues.USER_NAME, "ana")
				.setValue(ContextDataValues.TENANT_ID, "library-a")
				.build());

		User bob = new User("bob", Collections.singleton(new Role("EDITOR")));
		// The lambda runs inside the impersonated context, so it reports bob and library-b.
		String inside = new ContextImpersonationRunnerImpl(populator).runAs(bob, "library-b",
				() -> "user " + userNames.resolveCurrentUserName() + ", tenant " + tenants.resolveCurrentTenantIdentifier());
		System.out.println("inside runAs(bob, library-b): " + inside);
		// Read after runAs returns, the resolvers show ana and library-a again because the runner
		// restores the earlier context.
		System.out.println("after runAs: user " + userNames.resolveCurrentUserName() + ", tenant "
				+ tenants.resolveCurrentTenantIdentifier());
	}
}
