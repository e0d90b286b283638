/*
 * Mutable holder for one location fix, which WalkNavEngine turns into an engine input record.
 * Fields are public and have plain accessors, so either can be used. The defaults give a fix at
 * 0,0 whose provider and source name are both "gps".
 */
package app.navi.guidance;

public final class LocationFix {
	public double latitude = 0.0d;
	public double longitude = 0.0d;
	public double altitude = 0.0d;
	public float accuracy = 0.0f;
	/**
	 * Defaults to -1 rather than 0, so a bearing that was never set stays apart from a real
	 * heading of 0.
	 */
	public float bearing = -1.0f;
	public float speed = 0.0f;
	/**
	 * WalkNavEngine divides this by 1000 and truncates it when it builds the engine record, so
	 * 12345 becomes 12.
	 */
	public long time = 0;
	public int source = 0;
	public String provider = "gps";
	public String sourceName = "gps";
	
	public final double getLatitude() {
		return this.latitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	public final void setSource(int source) {
		this.source = source;
	}

	public final void setTime(long time) {
		this.time = time;
	}

	public final void setProvider(String provider) {
		this.provider = provider;
	}

	public final double getLongitude() {
		return this.longitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final void setBearing(float bearing) {
		this.bearing = bearing;
	}

	public final void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public final float getAccuracy() {
		return this.accuracy;
	}

	public final void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public final void setSpeed(float speed) {
		this.speed = speed;
	}

	public final float getBearing() {
		return this.bearing;
	}

	public final float getSpeed() {
		return this.speed;
	}

	public final long getTime() {
		return this.time;
	}

	public final int getSource() {
		return this.source;
	}

	public final String getProvider() {
		return this.provider;
	}

	public final String getSourceName() {
		return this.sourceName;
	}

	public final double getAltitude() {
		return this.altitude;
	}

	@Override
	public final String toString() {
		// Prints latitude, longitude, source, bearing, speed and time in that order; altitude,
		// accuracy, provider and source name are left out.
		return new StringBuffer().append("[" + this.latitude + ",")
				.append(this.longitude + ",")
				.append(this.source + ",")
				.append(this.bearing + ",")
				.append(this.speed + ",")
				.append(this.time + "]")
				.toString();
	}

}
