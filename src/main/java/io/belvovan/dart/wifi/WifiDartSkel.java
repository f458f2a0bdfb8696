package io.belvovan.dart.wifi;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.api.Token;
import io.belvovan.dart.lib.DartImpl;
import io.belvovan.dart.lib.EventBus;
import io.belvovan.dart.lib.Tokens;
import io.belvovan.dart.lib.events.EventListenerTriggered;

import java.util.Set;

/**
 * Default providers return null; subclasses override those they can supply.
 */
public abstract class WifiDartSkel extends DartImpl<WifiData> implements
		WifiDart {

	private final EventBus bus;

	private Tokens<Void> stateChanged;

	private Tokens<Void> ssidChanged;

	private Tokens<Void> scanCompleted;

	public WifiDartSkel(EventBus bus, Set<? extends Seed> fields) {
		super(WifiDart.class, fields);
		this.bus = bus;

		// init listeners
		this.stateChanged = new Tokens<Void>(bus, this.initStateChangedListener());
		this.ssidChanged = new Tokens<Void>(bus, this.initSsidChangedListener());
		this.scanCompleted = new Tokens<Void>(bus, this.initScanCompletedListener());
	}

	@Override
	public boolean isAuthentication(int mask) {
		// Returns false when the seed is unavailable instead of reading the provider.
		if (!this.available(WifiSeed.AUTHENTICATION.value()))
			return false;
		// An unrecognised label, such as an open network's, parses to null and matches no mask.
		WifiAuthentication authentication = WifiAuthentication.parse(authentication());
		return authentication != null && authentication.matches(mask);
	}

	/**
	 * Provider of the wifi authentication method of the connected network
	 * 
	 * @return The wifi authentication method of the connected network
	 */
	@Override
	public String authentication() {
		return null;
	}

	/**
	 * Provider of the wifi access point's hardware MAC address of the connected
	 * network
	 * 
	 * @return The wifi access point's hardware MAC address of the connected
	 *         network
	 */
	@Override
	public String bssid() {
		return null;
	}

	/**
	 * Provider of the wifi frequency of the connected network
	 * 
	 * @return The wifi frequency of the connected network
	 */
	@Override
	public Double frequency() {
		return null;
	}

	/**
	 * Provider of the wifi signal strength of the connected network
	 * 
	 * @return The wifi signal strength of the connected network
	 */
	@Override
	public Double rssi() {
		return null;
	}

	/**
	 * Provider of the wifi service set identifier of the connected network
	 * 
	 * @return The wifi service set identifier of the connected network
	 */
	@Override
	public String ssid() {
		return null;
	}

	@Override
	public boolean isState(int mask) {
		// Same guard as isAuthentication, here for the state seed.
		if (!this.available(WifiSeed.STATE.value()))
			return false;
		// A null or unknown state() label, including the default provider's, matches no mask.
		WifiState state = WifiState.parse(state());
		return state != null && state.matches(mask);
	}

	/**
	 * Provider of the state of the wifi
	 * 
	 * @return The state of the wifi
	 */
	@Override
	public String state() {
		return null;
	}

	public abstract Tokens.TokensListener<Void> initStateChangedListener();

	@Override
	public Token onStateChanged(Object callback) {
		// A null filter means the callback receives every event of this kind.
		return stateChanged.register(callback, null);
	}

	public abstract Tokens.TokensListener<Void> initSsidChangedListener();

	@Override
	public Token onSsidChanged(Object callback) {
		return ssidChanged.register(callback, null);
	}

	public abstract Tokens.TokensListener<Void> initScanCompletedListener();

	@Override
	public Token onScanCompleted(Object callback) {
		return scanCompleted.register(callback, null);
	}

	@Override
	public WifiData map(int mask) {
		// Only providers whose seed bit is set in the mask are called; others stay null and the
		// mask is kept with the data.
		return new WifiData(mask,
				WifiSeed.AUTHENTICATION.matches(mask) ? authentication()
						: null, WifiSeed.BSSID.matches(mask) ? bssid() : null,
				WifiSeed.FREQUENCY.matches(mask) ? frequency() : null, WifiSeed.RSSI.matches(mask) ? rssi()
						: null, WifiSeed.SSID.matches(mask) ? ssid() : null,
				WifiSeed.STATE.matches(mask) ? state() : null);
	}

	/**
	 * Wifi events are published unfiltered, so every registered callback of that kind receives
	 * them.
	 */
	public final void publish(WifiEvent event, WifiData dataClass) {
		bus.publish(EventListenerTriggered.build(event.toString(), dataClass,
				null));
	}

	public void stop() {
		stateChanged.stop();
		ssidChanged.stop();
		scanCompleted.stop();
	}

}
