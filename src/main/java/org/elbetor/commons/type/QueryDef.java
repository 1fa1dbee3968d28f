/*
 * Accumulates the search terms and the sort terms of a query in two lists, each kept in the order
 * added.
 */
package org.elbetor.commons.type;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of a query: its search terms and its sort terms.
 * 
 * @param <T> type of the search term keys
 * @param <S> type of the sort term properties
 */
public class QueryDef<T extends Enum<T>, S extends Enum<S>> {

	private final List<SearchTerm<T>> searchTerms = new ArrayList<SearchTerm<T>>();

	private final List<SortTerm<S>> sortTerms = new ArrayList<SortTerm<S>>();

	/**
	 * @return the search terms, never null
	 */
	public List<SearchTerm<T>> getSearchTerms() {
		// Returns the live list, not a copy, so callers can also change the terms through it.
		return searchTerms;
	}

	/**
	 * @return the sort terms, never null
	 */
	public List<SortTerm<S>> getSortTerms() {
		return sortTerms;
	}

	/**
	 * @param searchTerms search terms to add
	 */
	public void addSearchTerms(List<SearchTerm<T>> searchTerms) {
		// Appends after earlier terms and keeps duplicates; a null list makes addAll throw
		// NullPointerException.
		this.searchTerms.addAll(searchTerms);
	}

	/**
	 * @param sortTerms sort terms to add
	 */
	public void addSortTerms(List<SortTerm<S>> sortTerms) {
		this.sortTerms.addAll(sortTerms);
	}
}
