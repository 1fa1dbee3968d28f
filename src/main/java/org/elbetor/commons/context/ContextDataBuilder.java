/*
 * Collects enum-keyed values in a mutable map and hands out ContextData snapshots; from starts a
 * builder with an existing context's values so a changed copy can be built.
 */
package org.elbetor.commons.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder of {@link ContextData}.
 */
public class ContextDataBuilder {

	private final Map<Enum<?>, Object> values = new HashMap<Enum<?>, Object>();

	/**
	 * Builder of an empty context.
	 */
	public ContextDataBuilder() {
		// Starts empty.
	}

	/**
	 * @param contextData context to copy
	 * @return a builder holding the values of the context
	 */
	public static ContextDataBuilder from(ContextData contextData) {
		ContextDataBuilder builder = new ContextDataBuilder();
		// Copies the values, so setting on the builder leaves contextData untouched:
		// from(ctx).setValue(K, v).build() gives a new context with K changed and ctx as before.
		builder.values.putAll(contextData.values);
		return builder;
	}

	/**
	 * Sets a value, replacing any earlier one under the key.
	 * 
	 * @param key key of the value
	 * @param value value
	 * @return this builder
	 */
	public ContextDataBuilder setValue(Enum<?> key, Object value) {
		values.put(key, value);
		return this;
	}

	/**
	 * @return a context with the values set so far
	 */
	public ContextData build() {
		return new ContextData(values);
	}
}
