package io.belvovan.dart.lib;

import io.belvovan.dart.api.Data;

/**
 * Base of the Dart data: keeps the seeds mask so readers know which fields were asked for, and
 * the TIMESTAMP seed (bit 1 in every seed enum) that no Dart maps itself.
 */
public class DataImpl implements Data {
	private static final int TIMESTAMP = 1;

	public final int seeds;

	public final Long timestamp;

	public DataImpl(int seeds) {
		this.seeds = seeds;
		// The clock is read only when bit 1 is set in seeds: seeds 17 takes a timestamp, seeds 16
		// leaves it null.
		this.timestamp = BitMask.matches(TIMESTAMP, seeds) ? System.currentTimeMillis() : null;
	}
}
