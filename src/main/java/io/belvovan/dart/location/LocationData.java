package io.belvovan.dart.location;

import io.belvovan.dart.lib.DataImpl;

/**
 * The location data model, contains location information
 * <br/><br/>
 * See {@link LocationSeed} for details about seeds meaning
 */
public final class LocationData extends DataImpl {
	/**
	 * Updated location accuracy
	 */
	public final Double accuracy;

	/**
	 * Updated location altitude
	 */
	public final Double altitude;

	/**
	 * Updated location bearing
	 */
	public final Double bearing;

	/**
	 * Updated location latitude
	 */
	public final Double latitude;

	/**
	 * Updated location longitude
	 */
	public final Double longitude;

	/**
	 * Updated location mode
	 */
	public final String mode;

	/**
	 * Updated location source
	 */
	public final String source;

	/**
	 * Updated location speed
	 */
	public final Double speed;

	/**
	 * Creates a new location instance
	 *
	 * @param seeds    the bitmask of contained seeds
	 * @param accuracy the location accuracy
	 * @param altitude the location altitude
	 * @param bearing  the location bearing
	 * @param latitude the location latitude
	 * @param longitude the location longitude
	 * @param mode     the location mode
	 * @param source   the location source
	 * @param speed    the location speed
	 */
	public LocationData(int seeds, Double accuracy, Double altitude, Double bearing, Double latitude, Double longitude, String mode, String source, Double speed) {
		// The seeds bitmask records which fields were requested. A null field whose bit is set
		// means the value was requested but unavailable.
		super(seeds);
		// Every field is final, so an instance never changes after construction. Any field may be
		// null.
		this.accuracy = accuracy;
		this.altitude = altitude;
		this.bearing = bearing;
		this.latitude = latitude;
		this.longitude = longitude;
		this.mode = mode;
		this.source = source;
		this.speed = speed;
	}
}
