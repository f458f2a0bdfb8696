package io.belvovan.dart.location;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

/**
 * Defines location seeds (associated string and type) and matching bitmasks
 *
 * See {@link LocationData} for details
 */
public enum LocationSeed implements Seed {
	/**
	 * The device system time of the location.
	 */
	TIMESTAMP("timestamp", Long.class),

	/**
	 * The horizontal location accuracy in meters.
	 */
	ACCURACY("accuracy", Double.class),

	/**
	 * The location altitude in meters.
	 */
	ALTITUDE("altitude", Double.class),

	/**
	 * The bearing in degree.
	 * Bearing is the horizontal direction of travel of this device and is not related to the device orientation.
	 */
	BEARING("bearing", Double.class),

	/**
	 * The location latitude in decimal degree
	 */
	LATITUDE("latitude", Double.class),

	/**
	 * The location longitude in decimal degree
	 */
	LONGITUDE("longitude", Double.class),

	/**
	 * The location mode.
	 * The location mode explains which provider is used to acquire the current
	 * {@link android.location.Location}.
	 * The following modes are used: active and passive.
	 */
	MODE("mode", LocationMode.class),

	/**
	 * The location source (android specific)
	 */
	SOURCE("source", LocationSource.class),

	/**
	 * The location speed in meter per second.
	 */
	SPEED("speed", Double.class);

	/**
	 * Associated bitmask value
	 */
	private final int value = 1 << ordinal();

	/**
	 * Associated string label
	 */
	private final String label;

	/**
	 * Associated type class
	 */
	private final Class type;

	/**
	 * The bitmask is 1 << ordinal(), so TIMESTAMP is 1, ACCURACY 2, ALTITUDE 4, BEARING 8,
	 * LATITUDE 16, LONGITUDE 32, MODE 64, SOURCE 128 and SPEED 256. Inserting or reordering
	 * constants shifts every mask used by LocationData and LocationDartSkel.map.
	 */
	LocationSeed(String label, Class type) {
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
	 * @return associated type class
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
	public static final EnumSet<LocationSeed> parse(String... labels) {
		// Several labels can build one set. Repeated or differently cased labels collapse into one
		// entry, and unknown labels are ignored.
		EnumSet<LocationSeed> res = EnumSet.noneOf(LocationSeed.class);

		for (String label : labels) {
			for (LocationSeed val : values()) {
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
	public static final EnumSet<LocationSeed> parse(int... codes) {
		// A combined mask expands to all of its seeds. For example, 48 yields LATITUDE and
		// LONGITUDE. A code of 0 yields an empty set.
		EnumSet<LocationSeed> res = EnumSet.noneOf(LocationSeed.class);

		for (int code : codes) {
			for (LocationSeed val : values()) {
				if (val.matches(code)) {
					res.add(val);
				}
			}
		}

		return res;
	}
}
