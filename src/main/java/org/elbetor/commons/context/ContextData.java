/*
 * Keeps a snapshot of enum-keyed values; the constructor copies the builder's map, so later
 * builder changes never reach a built context.
 */
package org.elbetor.commons.context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable set of context values keyed by enum constants. Built with {@link ContextDataBuilder}.
 */
public final class ContextData {

	/**
	 * Package-visible so that ContextDataBuilder.from can copy the values without a getter.
	 */
	final Map<Enum<?>, Object> values;

	ContextData(Map<Enum<?>, Object> values) {
		this.values = Collections.unmodifiableMap(new HashMap<Enum<?>, Object>(values));
	}

	/**
	 * @param key key of the value
	 * @return the value, or null when absent
	 */
	public Object getValue(Enum<?> key) {
		return values.get(key);
	}

	/* @see java.lang.Object#toString() */
	@Override
	public String toString() {
		return "ContextData" + values;
	}
}
