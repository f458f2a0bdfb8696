/*
 * Fieldless data payload for timer events, built with a zero seed mask.
 */
package io.belvovan.dart.timer;

import io.belvovan.dart.lib.DataImpl;

public final class TimerData extends DataImpl {

	public TimerData() {
		super(0);
	}

}
