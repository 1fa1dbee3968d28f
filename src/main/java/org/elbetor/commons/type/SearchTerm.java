/*
 * Pairs a search key with the value searched for; the value may be any object, and both are stored
 * as given, with no equality beyond identity.
 */
package org.elbetor.commons.type;

/**
 * A search term: the key searched by and the value searched for.
 * 
 * @param <T> type of the key (typically an enum)
 */
public class SearchTerm<T> {

	private final T key;

	private final Object value;

	/**
	 * Constructor.
	 * 
	 * @param key key searched by
	 * @param value value searched for
	 */
	public SearchTerm(T key, Object value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * @return key searched by
	 */
	public T getKey() {
		return key;
	}

	/**
	 * @return value searched for
	 */
	public Object getValue() {
		return value;
	}
}
