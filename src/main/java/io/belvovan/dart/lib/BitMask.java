package io.belvovan.dart.lib;

/**
 * Bit rule of the dart enums: a value matches a mask when its bit is set in the mask.
 */
public final class BitMask {
	private BitMask() {
	}

	/**
	 * Value 4 matches mask 6 but not mask 3; a mask of 0 matches nothing.
	 */
	public static boolean matches(int value, int mask) {
		return (value & mask) != 0;
	}
}
