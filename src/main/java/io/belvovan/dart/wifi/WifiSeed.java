/*
 * Selectable wifi data fields, each with a label, the class of its value and a one-bit flag from
 * its ordinal. The wifi skeleton tests these flags to decide which readings go into WifiData.
 */
package io.belvovan.dart.wifi;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum WifiSeed implements Seed {

	/**
	 * Declaration order sets the flags: TIMESTAMP 1, AUTHENTICATION 2, BSSID 4, FREQUENCY 8, RSSI
	 * 16, SSID 32 and STATE 64.
	 */
	TIMESTAMP("timestamp", Long.class), AUTHENTICATION("authentication",
			WifiAuthentication.class), BSSID("bssid", String.class), FREQUENCY(
			"frequency", Double.class), RSSI("rssi", Double.class), SSID("ssid",
			String.class), STATE("state", WifiState.class);

	private final int value;
	private final String label;
	private final Class type;

	private WifiSeed(String label, Class type) {
		this.label = label;
		this.type = type;
		this.value = 1 << this.ordinal();
	}

	public final int value() {
		return value;
	}

	public final Class type() {
		return type;
	}

	public final boolean matches(int value) {
		return BitMask.matches(this.value, value);
	}

	@SuppressWarnings("deprecation")
	public final boolean equals(String label) {
		return this.label.equalsIgnoreCase(label);
	}

	public final String toString() {
		return label;
	}

	/**
	 * Collects seeds whose label equals any given label ignoring case; unknown labels are skipped.
	 */
	public static final EnumSet<WifiSeed> parse(String... labels) {
		EnumSet<WifiSeed> res = EnumSet.noneOf(WifiSeed.class);
		for (String label : labels)
			for (WifiSeed seed : values())
				if (seed.equals(label))
					res.add(seed);
		return res;
	}

	/**
	 * Adds each seed whose flag BitMask.matches any given code.
	 */
	public static final EnumSet<WifiSeed> parse(int... codes) {
		EnumSet<WifiSeed> res = EnumSet.noneOf(WifiSeed.class);
		for (int code : codes)
			for (WifiSeed seed : values())
				if (seed.matches(code))
					res.add(seed);
		return res;
	}

}
