/*
 * Wifi connection states, each with an upper-case label and a one-bit flag from its ordinal:
 * CONNECTED is 1 and DISCONNECTED is 2.
 */
package io.belvovan.dart.wifi;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum WifiState {

	CONNECTED("CONNECTED"), DISCONNECTED("DISCONNECTED");

	private final int value;
	private final String label;

	private WifiState(String label) {
		this.label = label;
		this.value = 1 << this.ordinal();
	}

	public final int value() {
		return value;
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
	 * Matches ignoring case, so "connected" gives CONNECTED; null or unknown labels give null,
	 * which the wifi skeleton's isState treats as matching no mask.
	 */
	public static final WifiState parse(String label) {
		for (WifiState wifiState : values())
			if (wifiState.equals(label))
				return wifiState;
		return null;
	}

	/**
	 * Adds each state whose flag BitMask.matches any given code.
	 */
	public static final EnumSet<WifiState> parse(int... codes) {
		EnumSet<WifiState> res = EnumSet.noneOf(WifiState.class);
		for (int code : codes)
			for (WifiState wifiState : values())
				if (wifiState.matches(code))
					res.add(wifiState);
		return res;
	}

}
