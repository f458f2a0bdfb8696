/*
 * Wifi dart contract, named "wifi": reads properties of the connected network, tests
 * authentication and state against masks, and registers callbacks for state, SSID and scan events.
 */
package io.belvovan.dart.wifi;

import io.belvovan.dart.api.Dart;
import io.belvovan.dart.api.Token;

public interface WifiDart extends Dart<WifiData> {

	public static final String NAME = "wifi";

	/**
	 * Both pairs reuse ordinal flags, so WEP and CONNECTED are both 1 and WPA_PSK and DISCONNECTED
	 * are both 2; pass each one only to its own test.
	 */
	public static final int WEP = WifiAuthentication.WEP.value();
	public static final int WPA_PSK = WifiAuthentication.WPA_PSK.value();

	public static final int CONNECTED = WifiState.CONNECTED.value();
	public static final int DISCONNECTED = WifiState.DISCONNECTED.value();

	public boolean isAuthentication(int mask);

	public String authentication();

	public String bssid();

	public Double frequency();

	public Double rssi();

	public String ssid();

	public boolean isState(int mask);

	public String state();

	public Token onStateChanged(Object callback);

	public Token onSsidChanged(Object callback);

	public Token onScanCompleted(Object callback);

}
