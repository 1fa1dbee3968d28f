/*
 * Pairs a sort property with a direction; SortState maps each direction to 1 or -1 and back, so a
 * direction can travel as a number.
 */
package org.elbetor.commons.type;

/**
 * A sort term: the property sorted by and the direction.
 * 
 * @param <T> type of the sort property (typically an enum)
 */
public class SortTerm<T> {

	/**
	 * Direction of a sort, with its numeric value.
	 */
	public enum SortState {
		/** Ascending order, value 1. */
		ASCENDING(1),
		/** Descending order, value -1. */
		DESCENDING(-1);

		private final int value;

		SortState(int value) {
			this.value = value;
		}

		/**
		 * @return numeric value of the direction
		 */
		public int value() {
			return value;
		}

		/**
		 * @param value numeric value of a direction
		 * @return the direction with that value
		 * @throws IllegalArgumentException when no direction has that value
		 */
		public static SortState valueOf(int value) {
			// Overloads the enum's built-in valueOf(String) by number: 1 gives ASCENDING, -1 gives
			// DESCENDING, and 0 or 2 throw; valueOf(s.value()) always returns s.
			for (SortState sortState : values()) {
				if (sortState.value == value) {
					return sortState;
				}
			}
			// The message carries the rejected number, such as "No SortState with value 2".
			throw new IllegalArgumentException("No SortState with value " + value);
		}
	}

	private final T sortProperty;

	/**
	 * Stored as given; a null direction is not rejected here.
	 */
	private final SortState sortState;

	/**
	 * Constructor.
	 * 
	 * @param sortProperty property sorted by
	 * @param sortState direction of the sort
	 */
	public SortTerm(T sortProperty, SortState sortState) {
		this.sortProperty = sortProperty;
		this.sortState = sortState;
	}

	/**
	 * @return property sorted by
	 */
	public T getSortProperty() {
		return sortProperty;
	}

	/**
	 * @return direction of the sort
	 */
	public SortState getSortState() {
		return sortState;
	}
}
