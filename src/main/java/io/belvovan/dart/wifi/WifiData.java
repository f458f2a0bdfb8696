/*
 * Immutable snapshot of wifi readings, with the seed mask recording which fields were asked for.
 */
package io.belvovan.dart.wifi;

import io.belvovan.dart.lib.DataImpl;

public final class WifiData extends DataImpl {

	public final String authentication;

	public final String bssid;

	public final Double frequency;

	public final Double rssi;

	public final String ssid;

	public final String state;

	public WifiData(int seeds, String authentication, String bssid,
			Double frequency, Double rssi, String ssid, String state) {
		// The wifi skeleton's map fills only the fields whose seed bit is set and leaves the rest
		// null.
		super(seeds);
		this.authentication = authentication;
		this.bssid = bssid;
		this.frequency = frequency;
		this.rssi = rssi;
		this.ssid = ssid;
		this.state = state;
	}

}
