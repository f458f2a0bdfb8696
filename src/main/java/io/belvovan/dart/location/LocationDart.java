package io.belvovan.dart.location;

import io.belvovan.dart.api.Dart;
import io.belvovan.dart.api.Token;

import java.util.Map;

/**
 * The location Dart description
 */
public interface LocationDart extends Dart<LocationData> {
	/**
	 * Dart name
	 */
	String NAME = "location";

	/**
	 * Active mode constant
	 */
	int ACTIVE = LocationMode.ACTIVE.value();

	/**
	 * Passive mode constant
	 */
	int PASSIVE = LocationMode.PASSIVE.value();

	/**
	 * GPS source constant
	 */
	int GPS = LocationSource.GPS.value();

	/**
	 * Network source constant
	 */
	int NETWORK = LocationSource.NETWORK.value();

	/**
	 * Unknown source constant
	 */
	int UNKNOWN = LocationSource.UNKNOWN.value();

	/**
	 * Gets accuracy in meter.
	 *
	 * @return the accuracy
	 */
	Double accuracy();

	/**
	 * Gets altitude in meter.
	 *
	 * @return the altitude
	 */
	Double altitude();

	/**
	 * Gets the bearing in degree.
	 * Bearing is the horizontal direction of travel of this device and is not related to the device orientation.
	 *
	 * @return the bearing
	 */
	Double bearing();

	/**
	 * Gets latitude in decimal degree
	 *
	 * @return the latitude
	 */
	Double latitude();

	/**
	 * Gets longitude in decimal degree
	 *
	 * @return the longitude
	 */
	Double longitude();

	/**
	 * Checks if the location mode matches the provided mode
	 *
	 * @param mask the bitmask of location mode to match
	 * @return true if this location mode matches mask, otherwise false
	 */
	boolean isMode(int mask);

	/**
	 * Retrieves the location mode
	 * The location mode explains which provider is used to acquire the current
	 * {@link android.location.Location}.
	 * The following modes are used: active and passive.
	 * See {@link LocationMode} for details
	 *
	 * @return the location mode name to match (see {@link LocationMode})
	 */
	String mode();

	/**
	 * Checks if the location source matches the provided source
	 *
	 * @param mask the bitmask of location source to match
	 * @return true if this location source matches mask, otherwise false
	 */
	boolean isSource(int mask);

	/**
	 * Retrieves the location source
	 * See {@link LocationSource} for details
	 *
	 * @return the location source name to match (see {@link LocationSource})
	 */
	String source();

	/**
	 * Gets speed in meter per second.
	 *
	 * @return the speed
	 */
	Double speed();

	/**
	 * Observe location changes and return accepted locations.
	 * Locations are only returned if they match {@link LocationChangedFilter} values.
	 *
	 * @param filter the filters (see {@link LocationChangedFilter}) and associated values
	 * @param callback the callback to notify
	 * @return a token to stop observing
	 */
	Token onLocationChanged(Map<LocationChangedFilter, Object> filter, Object callback);
}
