/*
 * Selectable timer data fields, each with a label, the class of its value and a one-bit flag from
 * its ordinal; TIMESTAMP holds a Long and has flag 1.
 */
package io.belvovan.dart.timer;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum TimerSeed implements Seed {

	TIMESTAMP("timestamp", Long.class);

	private final int value;
	private final String label;
	private final Class type;

	private TimerSeed(String label, Class type) {
		this.label = label;
		this.type = type;
		this.value = 1 << this.ordinal();
	}

	public final int value() {
		return value;
	}

	/**
	 * Reports the value class given at construction, which is Long for TIMESTAMP.
	 */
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
	 * Collects seeds whose label equals any given label ignoring case, so "TimeStamp" yields
	 * TIMESTAMP and unknown labels are skipped.
	 */
	public static final EnumSet<TimerSeed> parse(String... labels) {
		EnumSet<TimerSeed> res = EnumSet.noneOf(TimerSeed.class);
		for (String label : labels)
			for (TimerSeed seed : values())
				if (seed.equals(label))
					res.add(seed);
		return res;
	}

	/**
	 * Adds each seed whose flag BitMask.matches any given code.
	 */
	public static final EnumSet<TimerSeed> parse(int... codes) {
		EnumSet<TimerSeed> res = EnumSet.noneOf(TimerSeed.class);
		for (int code : codes)
			for (TimerSeed seed : values())
				if (seed.matches(code))
					res.add(seed);
		return res;
	}

}
