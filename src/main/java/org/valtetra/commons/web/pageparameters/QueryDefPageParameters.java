package org.valtetra.commons.web.pageparameters;

import es.ralranor.web.wicket.pageparameters.IPageParameterValueConverter;
import es.ralranor.web.wicket.pageparameters.IPageParametersConverter;
import es.ralranor.web.wicket.pageparameters.impl.ListPageParameterPerItem;
import es.ralranor.web.wicket.pageparameters.impl.ListSinglePageParameter;

import java.util.List;

import org.apache.wicket.PageParameters;
import org.elbetor.commons.type.QueryDef;
import org.elbetor.commons.type.SearchTerm;
import org.elbetor.commons.type.SortTerm;

/**
 * {@link IPageParametersConverter} which translates a {@link QueryDef} into a
 * {@link PageParameters} instance and viceversa.
 * 
 * @param <T> Type of SearchTerm enum keys
 * @param <S> Type of SortTerm enum keys
 */
public class QueryDefPageParameters<T extends Enum<T>, S extends Enum<S>> implements
		IPageParametersConverter<QueryDef<T, S>> {
	/**
	 * All sort terms share this single parameter name. A search term whose page parameter key is
	 * also "s" would clash with it.
	 */
	private static final String SORT_TERM_PARAM = "s";

	private final IPageParametersConverter<List<SearchTerm<T>>> searchTermsConverter;

	private final IPageParametersConverter<List<SortTerm<S>>> sortTermsConverter;

	/**
	 * The setters below change this instance in place rather than replacing it, because it is the
	 * object handed to the per-item list converter.
	 */
	private SearchTermPageParameter<T> searchTermConverter;

	/**
	 * Constructor.
	 * 
	 * @param searchTermType SearchTerm enum key type (typically an enum)
	 * @param sortTermType SortTerm enum key type (typically an enum)
	 */
	public QueryDefPageParameters(Class<T> searchTermType, Class<S> sortTermType) {
		searchTermConverter = new SearchTermPageParameter<T>(searchTermType);
		searchTermsConverter = new ListPageParameterPerItem<SearchTerm<T>>(searchTermConverter);

		IPageParameterValueConverter<SortTerm<S>> itemValueConverter = new SortTermPageParameterValue<S>(
				sortTermType);

		// Each sort term is encoded by SortTermPageParameterValue as "property:state", and they
		// all go under the one "s" parameter.
		sortTermsConverter = new ListSinglePageParameter<SortTerm<S>>(SORT_TERM_PARAM, itemValueConverter);
	}

	/* @see
	 * es.ralranor.web.wicket.pageparameters.IPageParametersConverter#toPageParameters(java
	 * .lang.Object) */
	@Override
	public PageParameters toPageParameters(QueryDef<T, S> qryDef) {
		PageParameters params = new PageParameters();
		// Search terms are always converted, even when the list is empty.
		params.putAll(searchTermsConverter.toPageParameters(qryDef.getSearchTerms()));
		// The sort parameter is written only when there are sort terms, so an unsorted query
		// produces no "s" key. getSortTerms() must not return null.
		if (qryDef.getSortTerms().size() != 0) {
			params.putAll(sortTermsConverter.toPageParameters(qryDef.getSortTerms()));
		}
		return params;
	}

	/* @see
	 * es.ralranor.web.wicket.pageparameters.IPageParametersConverter#fromPageParameters
	 * (org.apache.wicket.PageParameters) */
	@Override
	public QueryDef<T, S> fromPageParameters(PageParameters params) {
		// Both lists are read from the same parameters into a fresh QueryDef. Search terms come
		// from the per-item parameters and sort terms from "s".
		QueryDef<T, S> qryDef = new QueryDef<T, S>();
		qryDef.addSearchTerms(searchTermsConverter.fromPageParameters(params));
		qryDef.addSortTerms(sortTermsConverter.fromPageParameters(params));
		return qryDef;
	}

	/**
	 * @return Locator for the {@link ISearchTermPageParameterValueConverter}s used to
	 *         translate each type of page parameter value into the equivalent search term
	 *         parameter value
	 */
	public ISearchTermPageParameterValueConverterLocator<T> getSearchTermPageParameterValueConverterLocator() {
		return searchTermConverter.getPageParameterValueConverterLocator();
	}

	/**
	 * Registers the locator for the {@link ISearchTermPageParameterValueConverter}s used to
	 * translate each type of page parameter value into the equivalent search term parameter
	 * value
	 * 
	 * @param searchTermPageParameterValueConverterLocator {@link ISearchTermPageParameterValueConverter}
	 *        locator
	 */
	public void setSearchTermPageParameterValueConverterLocator(
			ISearchTermPageParameterValueConverterLocator<T> searchTermPageParameterValueConverterLocator) {
		searchTermConverter.setPageParameterValueConverterLocator(searchTermPageParameterValueConverterLocator);
	}

	/**
	 * @return converter for the {@link SearchTerm} keys and the types of {@link IPageParameter}
	 *         supported
	 */
	public ISearchTermPageParameterKeyConverter<T> getSearchTermPageParameterKeyConverter() {
		return searchTermConverter.getPageParameterKeyValueConverter();
	}

	/**
	 * Registers the converter converter for the {@link SearchTerm} keys and the types of
	 * {@link IPageParameter} supported
	 * 
	 * @param searchTermPageParameterKeyConverter converter for the {@link SearchTerm} keys and the
	 *        types of {@link IPageParameter} supported
	 */
	public void setSearchTermPageParameterKeyConverter(
			ISearchTermPageParameterKeyConverter<T> searchTermPageParameterKeyConverter) {
		searchTermConverter.setPageParameterKeyValueConverter(searchTermPageParameterKeyConverter);
	}

}
