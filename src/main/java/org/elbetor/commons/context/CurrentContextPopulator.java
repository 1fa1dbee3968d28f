package org.elbetor.commons.context;

/**
 * Reads, sets and clears the current context, wherever the caller keeps it (the thread, the
 * session...). The library's caller provides the implementation.
 */
public interface CurrentContextPopulator {

	/**
	 * @return the current context, or null when there is none
	 */
	ContextData extractContextData();

	/**
	 * @param contextData context to make current
	 */
	void contextPopulate(ContextData contextData);

	/**
	 * Leaves no current context.
	 */
	void clearContextData();
}
