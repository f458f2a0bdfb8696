/*
 * Wifi authentication methods, each with a text label and a one-bit flag from its ordinal, so WEP
 * is 1 and WPA_PSK is 2.
 */
package io.belvovan.dart.wifi;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum WifiAuthentication {

	WEP("WEP"), WPA_PSK("WPA_PSK");

	private final int value;
	private final String label;

	private WifiAuthentication(String label) {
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
		// Overloads equals for a String label, separately from Object.equals; a null label
		// compares false.
		return this.label.equalsIgnoreCase(label);
	}

	public final String toString() {
		return label;
	}

	/**
	 * Returns the first case-insensitive match, so "wpa_psk" gives WPA_PSK, while null or unknown
	 * labels give null.
	 */
	public static final WifiAuthentication parse(String label) {
		for (WifiAuthentication wifiAuthentication : values())
			if (wifiAuthentication.equals(label))
				return wifiAuthentication;
		return null;
	}

	public static final EnumSet<WifiAuthentication> parse(int... codes) {
		EnumSet<WifiAuthentication> res = EnumSet
				.noneOf(WifiAuthentication.class);
		for (int code : codes)
			for (WifiAuthentication wifiAuthentication : values())
				if (wifiAuthentication.matches(code))
					res.add(wifiAuthentication);
		return res;
	}

}
