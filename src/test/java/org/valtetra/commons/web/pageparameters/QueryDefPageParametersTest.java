/*
 * Checks QueryDefPageParameters both ways: by default each search term goes under its enum name
 * and all sort terms under "s" as PROPERTY:number, and foreign parameters are ignored on reading.
 * It also checks that a key converter and per-key value converters replace the defaults, and that
 * SortTermPageParameterValue formats and parses one sort term and fails on malformed text.
 */
package org.valtetra.commons.web.pageparameters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import es.ralranor.web.wicket.pageparameters.IPageParameter;

import java.util.Arrays;

import org.apache.wicket.PageParameters;
import org.elbetor.commons.type.QueryDef;
import org.elbetor.commons.type.SearchTerm;
import org.elbetor.commons.type.SortTerm;
import org.elbetor.commons.type.SortTerm.SortState;
import org.junit.Test;

public class QueryDefPageParametersTest {

	enum Field {
		TITLE, AUTHOR
	}

	enum Order {
		YEAR, NAME
	}

	/**
	 * A new converter per test instance, so converters set by one test do not reach the others.
	 */
	private final QueryDefPageParameters<Field, Order> converter = new QueryDefPageParameters<Field, Order>(Field.class,
			Order.class);

	/**
	 * Always adds TITLE then AUTHOR, followed by the given sort terms in order.
	 */
	private static QueryDef<Field, Order> query(String title, String author, SortTerm<Order>... sortTerms) {
		QueryDef<Field, Order> query = new QueryDef<Field, Order>();
		query.addSearchTerms(Arrays.asList(new SearchTerm<Field>(Field.TITLE, title), new SearchTerm<Field>(Field.AUTHOR,
				author)));
		query.addSortTerms(Arrays.asList(sortTerms));
		return query;
	}

	/** The terms of a query as text, to compare two queries. */
	private static String terms(QueryDef<Field, Order> query) {
		StringBuilder text = new StringBuilder();
		for (SearchTerm<Field> term : query.getSearchTerms()) {
			// Each term ends with a space, so expected strings end with one; list order is kept,
			// so comparing texts also checks term order.
			text.append(term.getKey()).append('=').append(term.getValue()).append(' ');
		}
		for (SortTerm<Order> term : query.getSortTerms()) {
			text.append(term.getSortProperty()).append(' ').append(term.getSortState()).append(' ');
		}
		return text.toString();
	}

	@Test
	public void convertsAQueryIntoPageParametersAndBack() {
		QueryDef<Field, Order> query = query("Quijote", "Cervantes", new SortTerm<Order>(Order.YEAR, SortState.DESCENDING),
				new SortTerm<Order>(Order.NAME, SortState.ASCENDING));
		PageParameters params = converter.toPageParameters(query);
		assertEquals("Quijote", params.get("TITLE"));
		assertEquals("Cervantes", params.get("AUTHOR"));
		// YEAR DESCENDING becomes "YEAR:-1" and NAME ASCENDING becomes "NAME:1", both under the
		// single key "s" in query order.
		assertArrayEquals(new String[] { "YEAR:-1", "NAME:1" }, params.getStringArray("s"));

		// A key that is no field name; reading back must drop it, as the expected text shows.
		params.put("foreign", "1");
		assertEquals("TITLE=Quijote AUTHOR=Cervantes YEAR DESCENDING NAME ASCENDING ",
				terms(converter.fromPageParameters(params)));

		PageParameters unsorted = converter.toPageParameters(query("Quijote", "Cervantes"));
		// A query with no sort terms writes no "s" key and reads back with none.
		assertFalse(unsorted.containsKey("s"));
		assertEquals("TITLE=Quijote AUTHOR=Cervantes ", terms(converter.fromPageParameters(unsorted)));
	}

	@Test
	public void usesTheKeyConverterAndTheValueConverterRegisteredForAKey() {
		// Keys go out lower-case and come back upper-case; isValidPageParameter accepts only
		// "title" and "author", so the upper-case "TITLE" put below is skipped.
		converter.setSearchTermPageParameterKeyConverter(new ISearchTermPageParameterKeyConverter<Field>() {
			public Field toSearchTermKey(String pageParameterKey) {
				return Field.valueOf(pageParameterKey.toUpperCase());
			}

			public String toPageParmeterKey(Field searchTermKey) {
				return searchTermKey.name().toLowerCase();
			}

			public boolean isValidPageParameter(IPageParameter param) {
				return param.getKey().equals("title") || param.getKey().equals("author");
			}
		});
		((SearchTermPageParameterKeyConverterLocator<Field>) converter.getSearchTermPageParameterValueConverterLocator())
				.register(Field.TITLE, new ISearchTermPageParameterValueConverter() {
					public Object toSearchTermValue(Object pageParameterValue) {
						// Registered for TITLE only: writing prefixes "t-" and reading drops the
						// first two characters, so "Quijote" travels as "t-Quijote", while AUTHOR
						// keeps its value unchanged.
						return pageParameterValue.toString().substring(2);
					}

					public Object toPageParmeterValue(Object searchTermValue) {
						return "t-" + searchTermValue;
					}
				});

		PageParameters params = converter.toPageParameters(query("Quijote", "Cervantes", new SortTerm<Order>(Order.NAME,
				SortState.ASCENDING)));
		assertEquals("t-Quijote", params.get("title"));
		assertEquals("Cervantes", params.get("author"));
		params.put("TITLE", "foreign");
		assertEquals("TITLE=Quijote AUTHOR=Cervantes NAME ASCENDING ", terms(converter.fromPageParameters(params)));
	}

	@Test
	public void writesAndReadsSortTermValues() {
		SortTermPageParameterValue<Order> value = new SortTermPageParameterValue<Order>(Order.class);
		assertEquals("NAME:1", value.toPageParameterValue(new SortTerm<Order>(Order.NAME, SortState.ASCENDING)));
		SortTerm<Order> read = value.fromPageParameterValue("NAME:-1");
		assertEquals(Order.NAME, read.getSortProperty());
		assertEquals(SortState.DESCENDING, read.getSortState());

		// Expected failures: "NAME" with no colon throws ArrayIndexOutOfBoundsException, "up"
		// fails as a number, and 2 fails because SortState.valueOf(int) has no direction for it.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> value.fromPageParameterValue("NAME"));
		assertThrows(NumberFormatException.class, () -> value.fromPageParameterValue("NAME:up"));
		assertThrows(IllegalArgumentException.class, () -> value.fromPageParameterValue("NAME:2"));
	}
}
