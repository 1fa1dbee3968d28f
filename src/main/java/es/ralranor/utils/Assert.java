/*
 * Rejects a missing object as a broken state rather than a bad argument, throwing
 * IllegalStateException with the caller's message unchanged.
 */
package es.ralranor.utils;

/**
 * Checks of the state a method needs.
 */
public final class Assert {

	private Assert() {
		// Never instantiate.
	}

	/**
	 * @param object object that must be present
	 * @param message message of the exception
	 * @throws IllegalStateException with the message when the object is null
	 */
	public static void requireNonNull(Object object, String message) {
		if (object == null) {
			throw new IllegalStateException(message);
		}
	}
}
