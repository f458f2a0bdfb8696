package io.belvovan.dart.location;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

/**
 * Defines location modes (associated string) and matching bitmasks
 * <br/><br/>
 * See {@link LocationSeed#MODE} for details about location mode
 */
public enum LocationMode {
	/**
	 * Location retrieved using location provider
	 */
	ACTIVE("ACTIVE"),

	/**
	 * Location retrieved from system
	 */
	PASSIVE("PASSIVE");

	/**
	 * Associated bitmask value
	 */
	private final int value = 1 << ordinal();

	/**
	 * Associated string label
	 */
	private final String label;

	/**
	 * The bitmask is 1 << ordinal(): ACTIVE is 1 and PASSIVE is 2. These values feed the ACTIVE
	 * and PASSIVE constants in LocationDart, so reordering changes them too.
	 */
	LocationMode(String label) {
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
	public static final LocationMode parse(String label) {
		// The first label match ignoring case is returned. A null or unknown label falls through
		// to return null, so callers must check for null.
		for (LocationMode val : values()) {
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
	public static final EnumSet<LocationMode> parse(int... codes) {
		// A mask can select both modes. For example, code 3 yields ACTIVE and PASSIVE.
		EnumSet<LocationMode> res = EnumSet.noneOf(LocationMode.class);

		for (int code : codes) {
			for (LocationMode val : values()) {
				if (val.matches(code)) {
					res.add(val);
				}
			}
		}

		return res;
	}
}
