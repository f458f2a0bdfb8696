/*
 * Wifi event kinds, each holding the label published on the bus and a one-bit flag from its
 * ordinal.
 */
package io.belvovan.dart.wifi;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum WifiEvent {

	STATE_CHANGED("wifi:state:changed"), SSID_CHANGED("wifi:ssid:changed"), SCAN_COMPLETED(
			"wifi:scan:completed");

	private final int value;
	private final String label;

	private WifiEvent(String label) {
		this.label = label;
		// STATE_CHANGED gets 1, SSID_CHANGED gets 2 and SCAN_COMPLETED gets 4.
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

	public static final EnumSet<WifiEvent> parse(String... labels) {
		// Labels match ignoring case; null or unknown labels add nothing, so an empty result means
		// no label matched.
		EnumSet<WifiEvent> res = EnumSet.noneOf(WifiEvent.class);
		for (String label : labels)
			for (WifiEvent event : values())
				if (event.equals(label))
					res.add(event);
		return res;
	}

	public static final EnumSet<WifiEvent> parse(int... codes) {
		// Adds each event whose flag BitMask.matches any given code.
		EnumSet<WifiEvent> res = EnumSet.noneOf(WifiEvent.class);
		for (int code : codes)
			for (WifiEvent event : values())
				if (event.matches(code))
					res.add(event);
		return res;
	}

}
