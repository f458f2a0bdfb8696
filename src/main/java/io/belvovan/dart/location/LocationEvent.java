package io.belvovan.dart.location;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

/**
 * Defines location dart events
 */
public enum LocationEvent {
	/**
	 *  Event triggered when location changed
	 */
	LOCATION_CHANGED("location:location:changed");

	/**
	 * Associated bitmask value
	 */
	private final int value = 1 << ordinal();

	/**
	 * Associated string label
	 */
	private final String label;

	/**
	 * The bitmask is 1 << ordinal(), so the single constant LOCATION_CHANGED has value 1. Adding
	 * constants before it would shift its mask.
	 */
	LocationEvent(String label) {
		this.label = label;
	}

	/**
	 * @return associated bitmask value
	 */
	public final int value() {
		return value;
	}

	/**
	 * Checks if this value matches provided <code>value</code>
	 *
	 * @return true if matches, false otherwise
	 */
	public final boolean matches(int value) {
		return BitMask.matches(this.value, value);
	}

	/**
	 * Checks if this value contains the same label
	 *
	 * @return true if equals, false otherwise
	 */
	public final boolean equals(String label) {
		// The label is compared ignoring case. This overloads equals for a String argument and
		// does not override Object.equals.
		return this.label.equalsIgnoreCase(label);
	}

	@Override
	public final String toString() {
		return label;
	}

	/**
	 * Resolves values from labels
	 *
	 * @param labels the labels (strings)
	 * @return matching values
	 */
	public static final EnumSet<LocationEvent> parse(String... labels) {
		// Unknown labels contribute nothing, so an input with no valid labels yields an empty set
		// rather than an error.
		EnumSet<LocationEvent> res = EnumSet.noneOf(LocationEvent.class);

		for (String label : labels) {
			for (LocationEvent val : values()) {
				if (val.equals(label)) {
					res.add(val);
				}
			}
		}

		return res;
	}

	/**
	 * Resolves values from bitmasks
	 *
	 * @param codes the bitmasks
	 * @return matching values
	 */
	public static final EnumSet<LocationEvent> parse(int... codes) {
		// Any code with bit 0 set, such as 1 or 3, yields LOCATION_CHANGED. A code of 0 yields an
		// empty set.
		EnumSet<LocationEvent> res = EnumSet.noneOf(LocationEvent.class);

		for (int code : codes) {
			for (LocationEvent val : values()) {
				if (val.matches(code)) {
					res.add(val);
				}
			}
		}

		return res;
	}
}
