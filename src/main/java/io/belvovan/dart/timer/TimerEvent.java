/*
 * Timer event kinds, each holding the label used on the bus and a one-bit flag taken from its
 * ordinal.
 */
package io.belvovan.dart.timer;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum TimerEvent {

	EVERY("timer:every"), AT("timer:at"), ONCE("timer:once");

	private final int value;
	private final String label;

	private TimerEvent(String label) {
		this.label = label;
		// EVERY gets 1, AT gets 2 and ONCE gets 4, so reordering the constants changes these
		// flags.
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

	public static final EnumSet<TimerEvent> parse(String... labels) {
		EnumSet<TimerEvent> res = EnumSet.noneOf(TimerEvent.class);
		// Labels match ignoring case; null or unknown labels add nothing, and repeats collapse in
		// the set.
		for (String label : labels)
			for (TimerEvent event : values())
				if (event.equals(label))
					res.add(event);
		return res;
	}

	public static final EnumSet<TimerEvent> parse(int... codes) {
		EnumSet<TimerEvent> res = EnumSet.noneOf(TimerEvent.class);
		// Adds every event whose flag BitMask.matches any given code.
		for (int code : codes)
			for (TimerEvent event : values())
				if (event.matches(code))
					res.add(event);
		return res;
	}

}
