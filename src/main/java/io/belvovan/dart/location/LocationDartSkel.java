package io.belvovan.dart.location;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.api.Token;
import io.belvovan.dart.lib.DartImpl;
import io.belvovan.dart.lib.EventBus;
import io.belvovan.dart.lib.EventFilter;
import io.belvovan.dart.lib.Tokens;
import io.belvovan.dart.lib.events.EventListenerTriggered;

import java.util.Map;
import java.util.Set;

/**
 * The location Dart implementation
 */
public abstract class LocationDartSkel extends DartImpl<LocationData> implements LocationDart {
	/**
	 * Dart {@link EventBus} communication bus
	 */
	private final EventBus bus;

	/**
	 * Observed locations tokens
	 */
	private Tokens<LocationChangedFilter> locationChanged;

	/**
	 * Creates an instance
	 *
	 * @param bus the {@link EventBus} communication bus
	 * @param fields the available seeds
	 */
	public LocationDartSkel(EventBus bus, Set<? extends Seed> fields) {
		// The listener is built inside the constructor by calling an abstract method. The subclass
		// runs it before its own fields are initialized, so it must not depend on them.
		super(LocationDart.class, fields);
		this.bus = bus;
		// This field must be set before any call to onLocationChanged or stop. Both methods
		// dereference it without a null check.
		this.locationChanged = new Tokens<>(bus, initLocationChangedListener());
	}

	/**
	 * Gets accuracy in meter.
	 *
	 * @return the accuracy
	 */
	@Override
	public Double accuracy() {
		return null;
	}

	/**
	 * Gets altitude in meter.
	 *
	 * @return the altitude
	 */
	@Override
	public Double altitude() {
		return null;
	}

	/**
	 * Gets the bearing in degree.
	 * Bearing is the horizontal direction of travel of this device and is not related to the device orientation.
	 *
	 * @return the bearing
	 */
	@Override
	public Double bearing() {
		return null;
	}

	/**
	 * Gets latitude in decimal degree
	 *
	 * @return the latitude
	 */
	@Override
	public Double latitude() {
		return null;
	}

	/**
	 * Gets longitude in decimal degree
	 *
	 * @return the longitude
	 */
	@Override
	public Double longitude() {
		return null;
	}

	/**
	 * Checks if the location mode matches the provided mode
	 *
	 * @param mask the bitmask of location mode to match
	 * @return true if this location mode matches mask, otherwise false
	 */
	@Override
	public boolean isMode(int mask) {
		// Without the MODE seed, mode() cannot be relied upon, so this returns false before
		// parsing.
		if (!available(LocationSeed.MODE.value()))
			return false;

		// LocationMode.parse returns null for an unrecognized or null label, which matches no
		// mask, as with the base mode() returning null.
		LocationMode mode = LocationMode.parse(mode());
		return mode != null && mode.matches(mask);
	}

	/**
	 * Retrieves the location mode
	 * The location mode explains which provider is used to acquire the current
	 * {@link android.location.Location}.
	 * The following modes are used: active and passive.
	 * See {@link LocationMode} for details
	 *
	 * @return the location mode name to match (see {@link LocationMode})
	 */
	@Override
	public String mode() {
		return null;
	}

	/**
	 * Checks if the location source matches the provided source
	 *
	 * @param mask the bitmask of location source to match
	 * @return true if this location source matches mask, otherwise false
	 */
	@Override
	public boolean isSource(int mask) {
		// Without the SOURCE seed, source() cannot be relied upon, so this returns false before
		// parsing.
		if (!available(LocationSeed.SOURCE.value()))
			return false;

		// LocationSource.parse returns null for an unrecognized or null label, which matches no
		// mask, as with the base source() returning null.
		LocationSource source = LocationSource.parse(source());
		return source != null && source.matches(mask);
	}

	/**
	 * Retrieves the location source
	 * See {@link LocationSource} for details
	 *
	 * @return the location source name to match (see {@link LocationSource})
	 */
	@Override
	public String source() {
		return null;
	}

	/**
	 * Gets speed in meter per second.
	 *
	 * @return the speed
	 */
	@Override
	public Double speed() {
		return null;
	}

	/**
	 * Inits listener for location changed events
	 *
	 * @return the listener
	 */
	public abstract Tokens.TokensListener<LocationChangedFilter> initLocationChangedListener();

	/**
	 * Observe location changes and return accepted locations.
	 * Locations are only returned if they match {@link LocationChangedFilter} values.
	 *
	 * @param filter the filters (see {@link LocationChangedFilter}) and associated values
	 * @param callback the callback to notify
	 * @return a token to stop observing
	 */
	@Override
	public Token onLocationChanged(Map<LocationChangedFilter, Object> filter, Object callback) {
		// The filter map pairs each LocationChangedFilter with a value of that filter's type().
		// The returned token is what the caller uses to stop observing.
		return locationChanged.register(callback, EventFilter.<LocationChangedFilter>withValues(filter));
	}

	/**
	 * Maps a seeds bitmask to matching <code>LocationData</code> object
	 *
	 * @param accepted the bitmask of requested seeds
	 * @return <code>LocationData</code> containing values
	 */
	@Override
	public LocationData map(int accepted) {
		// Only the seeds whose bits are set in accepted are read. The rest stay null. For example,
		// accepted = 48 (LATITUDE 16 | LONGITUDE 32) fills only latitude and longitude. TIMESTAMP
		// (bit 1) is not mapped to any field here.
		return new LocationData(
				accepted,
				LocationSeed.ACCURACY.matches(accepted) ? accuracy() : null,
				LocationSeed.ALTITUDE.matches(accepted) ? altitude() : null,
				LocationSeed.BEARING.matches(accepted) ? bearing() : null,
				LocationSeed.LATITUDE.matches(accepted) ? latitude() : null,
				LocationSeed.LONGITUDE.matches(accepted) ? longitude() : null,
				LocationSeed.MODE.matches(accepted) ? mode() : null,
				LocationSeed.SOURCE.matches(accepted) ? source() : null,
				LocationSeed.SPEED.matches(accepted) ? speed() : null
		);
	}

	/**
	 * Publish an event on the message bus
	 *
	 * @param event the event to publish
	 * @param dataClass the data class
	 * @param filters the filters used to filter the event
	 */
	public final void publish(LocationEvent event, LocationData dataClass, EventFilter filters) {
		// The event is published under its string label, not its bitmask.
		bus.publish(EventListenerTriggered.build(event.toString(), dataClass, filters));
	}

	/**
	 * Stops all activities of this Dart and release used resources
	 */
	public void stop() {
		// This ends every observation registered through onLocationChanged.
		locationChanged.stop();
	}
}
