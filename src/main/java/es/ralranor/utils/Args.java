/*
 * Rejects a null method argument with an IllegalArgumentException whose message names the
 * argument.
 */
package es.ralranor.utils;

/**
 * Checks of method arguments.
 */
public final class Args {

	private Args() {
		// Never instantiate.
	}

	/**
	 * @param argument argument to check
	 * @param argumentName name of the argument, for the message
	 * @throws IllegalArgumentException when the argument is null
	 */
	public static void requireNonNull(Object argument, String argumentName) {
		if (argument == null) {
			// For argumentName "key" the message reads "key must not be null".
			throw new IllegalArgumentException(argumentName + " must not be null");
		}
	}
}
