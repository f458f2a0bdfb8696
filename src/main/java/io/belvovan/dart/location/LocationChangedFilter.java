package io.belvovan.dart.location;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

/**
 * Built-in filters for {@link LocationEvent#LOCATION_CHANGED} event
 *
 * See {@link LocationDart#onLocationChanged(java.util.Map, Object)}
 */
public enum LocationChangedFilter {
	/**
	 * Location mode of the new location.
	 * The parameter type of this value is {@link LocationMode}
	 */
	MODE("mode", LocationMode.class),

	/**
	 * Distance from the last location
	 */
	DISTANCE("distance", Double.class),

	/**
	 * Duration in ISO 8601 format from the last location
	 */
	PERIOD("period", String.class);

	/**
	 * Associated bitmask value
	 */
	private final int value = 1 << ordinal();

	/**
	 * Associated string label
	 */
	private final String label;

	/**
	 * Associated parameter type
	 */
	private final Class type;

	/**
	 * The bitmask is 1 << ordinal(), so reordering the constants changes every stored or
	 * transmitted mask. MODE is 1, DISTANCE is 2 and PERIOD is 4.
	 */
	LocationChangedFilter(String label, Class type) {
		this.label = label;
		this.type = type;
	}

	/**
	 * @return associated bitmask value
	 */
	public final int value() {
		return value;
	}

	/**
	 * @return associated parameter type
	 */
	public final Class type() { return type; }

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
		// This overloads equals for a String argument and does not override Object.equals.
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
	public static final EnumSet<LocationChangedFilter> parse(String... labels) {
		// Labels are compared ignoring case, so "Distance" and "DISTANCE" both resolve to
		// DISTANCE. Unknown labels are skipped, and a duplicate label adds nothing more to the
		// set.
		EnumSet<LocationChangedFilter> res = EnumSet.noneOf(LocationChangedFilter.class);

		for (String label : labels) {
			for (LocationChangedFilter val : values()) {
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
	public static final EnumSet<LocationChangedFilter> parse(int... codes) {
		// Each code is tested against every filter, so one code can yield several values. For
		// example, code 3 gives MODE (1) and DISTANCE (2). A code of 0 gives no values.
		EnumSet<LocationChangedFilter> res = EnumSet.noneOf(LocationChangedFilter.class);

		for (int code : codes) {
			for (LocationChangedFilter val : values()) {
				if (val.matches(code)) {
					res.add(val);
				}
			}
		}

		return res;
	}
}
