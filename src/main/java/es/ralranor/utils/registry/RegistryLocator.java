/*
 * Maps keys to values in a HashMap and answers each lookup from it, asking the subclass for a
 * default value on a miss.
 */
package es.ralranor.utils.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of values by key, which falls back on a default value for a key with none registered.
 * 
 * @param <K> type of the keys
 * @param <V> type of the values
 */
public abstract class RegistryLocator<K, V> {

	private final Map<K, V> registry = new HashMap<K, V>();

	/**
	 * Registers the value of a key, replacing any earlier one.
	 * 
	 * @param key key
	 * @param value value
	 */
	public void register(K key, V value) {
		registry.put(key, value);
	}

	/**
	 * @param key key
	 * @return the value registered for the key, else {@link #newDefaultLocator(Object)}
	 */
	public V get(K key) {
		V value = registry.get(key);
		// A key registered with null counts as a miss too; the default is never stored, so every
		// miss calls newDefaultLocator again.
		return value != null ? value : newDefaultLocator(key);
	}

	/**
	 * @param key key with no value registered
	 * @return the default value for the key
	 */
	protected abstract V newDefaultLocator(K key);
}
