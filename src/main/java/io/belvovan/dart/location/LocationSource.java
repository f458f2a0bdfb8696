package io.belvovan.dart.location;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

/**
 * Defines location source and matching bitmasks
 *
 * See {@link android.location.LocationProvider} for details
 */
public enum LocationSource {
	/**
	 * The GPS provider (android)
	 */
	GPS("GPS"),

	/**
	 * The network provider (android)
	 */
	NETWORK("NETWORK"),

	/**
	 * Unknown providers (android)
	 */
	UNKNOWN("UNKNOWN");


	/**
	 * Associated bitmask value
	 */
	private final int value = 1 << ordinal();

	/**
	 * Associated string label
	 */
	private final String label;

	/**
	 * The bitmask is 1 << ordinal(): GPS is 1, NETWORK 2 and UNKNOWN 4. These values feed the GPS,
	 * NETWORK and UNKNOWN constants in LocationDart, so reordering changes them.
	 */
	LocationSource(String label) {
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
	 * Resolves value from label
	 *
	 * @param label the label (string)
	 * @return matching value, null if not found
	 */
	public static final LocationSource parse(String label) {
		// A provider name that matches no label, or a null label, returns null rather than
		// UNKNOWN. Callers must handle null.
		for (LocationSource val : values()) {
			if (val.equals(label)) {
				return val;
			}
		}

		return null;
	}

	/**
	 * Resolves values from bitmasks
	 *
	 * @param codes the bitmasks
	 * @return matching values
	 */
	public static final EnumSet<LocationSource> parse(int... codes) {
		// Code 5 yields GPS and UNKNOWN. A code of 0 yields an empty set.
		EnumSet<LocationSource> res = EnumSet.noneOf(LocationSource.class);

		for (int code : codes) {
			for (LocationSource val : values()) {
				if (val.matches(code)) {
					res.add(val);
				}
			}
		}

		return res;
	}
}
