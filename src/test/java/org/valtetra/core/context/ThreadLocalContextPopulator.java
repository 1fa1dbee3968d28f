/*
 * Stores the current ContextData per thread, so each thread sees only what it set itself.
 * extractContextData returns null until contextPopulate is called and again after
 * clearContextData.
 */
package org.valtetra.core.context;

import org.elbetor.commons.context.ContextData;
import org.elbetor.commons.context.CurrentContextPopulator;

/**
 * The caller's side of the library, for the tests and the example: keeps the current context in a
 * thread-local.
 */
public class ThreadLocalContextPopulator implements CurrentContextPopulator {

	private final ThreadLocal<ContextData> current = new ThreadLocal<ContextData>();

	@Override
	public ContextData extractContextData() {
		return current.get();
	}

	@Override
	public void contextPopulate(ContextData contextData) {
		current.set(contextData);
	}

	@Override
	public void clearContextData() {
		current.remove();
	}
}
