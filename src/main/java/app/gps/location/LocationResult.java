/*
 * Mutable record of one location fix passed between the provider and the manager. The defaults
 * mark an empty fix: fixType -1, bearing and phoneBearing -1, provider names "gps". copyFrom
 * copies every field, so the copy constructor and the manager's cache get independent objects that
 * share only string references. equals compares just position and bearing.
 */
package app.gps.location;

public final class LocationResult {
    public double accuracy = 0.0d;
    public double altitude = 0.0d;
    public double bearing = -1.0d;
    public boolean fromGps = true;
    public String fusionProvider = "gps";
    public String extra1 = null;
    public String extra2 = null;
    public String extra3 = null;
    /**
     * -1 means no usable fix; handleResult delivers only results whose fixType is 2.
     */
    public int fixType = -1;
    public int gpsRssi = 0;
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public String provider = "gps";
    public int providerType = 0;
    public double phoneBearing = -1.0d;
    public long timestamp = 0;
    public double velocity = 0.0d;
    public int motion = 0;
    public int gpsQuality = 0;
    public int deltaAngle = 0;
    public int deltaSpeed = 0;
    public int mainConfidence = 0;

    public LocationResult() {
    }

    /**
     * A null argument throws NullPointerException, because copyFrom reads its fields directly.
     */
    public LocationResult(LocationResult locationResult) {
        copyFrom(locationResult);
    }

    public final void copyFrom(LocationResult locationResult) {
        this.fixType = locationResult.fixType;
        this.latitude = locationResult.latitude;
        this.longitude = locationResult.longitude;
        this.altitude = locationResult.altitude;
        this.accuracy = locationResult.accuracy;
        this.bearing = locationResult.bearing;
        this.phoneBearing = locationResult.phoneBearing;
        this.gpsRssi = locationResult.gpsRssi;
        this.extra2 = locationResult.extra2;
        this.extra1 = locationResult.extra1;
        this.extra3 = locationResult.extra3;
        this.velocity = locationResult.velocity;
        this.timestamp = locationResult.timestamp;
        this.provider = locationResult.provider;
        this.fusionProvider = locationResult.fusionProvider;
        this.providerType = locationResult.providerType;
        this.motion = locationResult.motion;
        this.gpsQuality = locationResult.gpsQuality;
        this.deltaAngle = locationResult.deltaAngle;
        this.deltaSpeed = locationResult.deltaSpeed;
        this.mainConfidence = locationResult.mainConfidence;
        this.fromGps = locationResult.fromGps;
    }

    // Two results are equal when their coordinates match to 1e-6 degrees and their bearings match.
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof LocationResult) {
            LocationResult locationResult = (LocationResult) obj;
            // The int cast truncates toward zero: 31.2345678 and 31.2345672 both give 31234567 and
            // match, while 31.2345679 and 31.2345681 give 31234567 and 31234568 and differ
            // although they are closer.
            int latitudeE6 = (int) (locationResult.latitude * 1000000.0d);
            int longitudeE6 = (int) (locationResult.longitude * 1000000.0d);
            boolean sameLatitude = latitudeE6 == ((int) (this.latitude * 1000000.0d));
            boolean sameLongitude = longitudeE6 == ((int) (1000000.0d * this.longitude));
            // Bearings use exact equality, so two results that both keep the default -1 match.
            boolean sameBearing = locationResult.bearing == this.bearing;
            if (sameLatitude && sameLongitude && sameBearing) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final String toString() {
        // Lists twelve fields in a fixed order; the extras, phoneBearing, fromGps, motion and the
        // quality, delta and confidence fields are left out.
        return new StringBuffer("[LocationResult:").append(this.fixType + ",").append(this.latitude + ",").append(this.longitude + ",").append(this.altitude + ",").append(this.accuracy + ",").append(this.bearing + ",").append(this.velocity + ",").append(this.gpsRssi + ",").append(this.timestamp + ",").append(this.providerType + ",").append(this.fusionProvider + ",").append(this.provider + "]").toString();

    }
}
