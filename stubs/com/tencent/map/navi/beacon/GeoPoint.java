// Stand-in for the Tencent navigation SDK's com.tencent.map.navi.beacon.GeoPoint (SDK not in the tree).
package com.tencent.map.navi.beacon;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A coordinate in micro-degrees (degrees x 1e6). */
public class GeoPoint {

    private int latitudeE6;

    private int longitudeE6;

    public GeoPoint() {
    }

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public LatLng toLatLng() {
        return new LatLng(latitudeE6 / 1e6, longitudeE6 / 1e6);
    }

    public void setLatitudeE6(int latitudeE6) {
        this.latitudeE6 = latitudeE6;
    }

    public void setLongitudeE6(int longitudeE6) {
        this.longitudeE6 = longitudeE6;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoPoint)) {
            return false;
        }
        GeoPoint p = (GeoPoint) o;
        return latitudeE6 == p.latitudeE6 && longitudeE6 == p.longitudeE6;
    }

    @Override
    public int hashCode() {
        return 31 * latitudeE6 + longitudeE6;
    }

    @Override
    public String toString() {
        return latitudeE6 + "," + longitudeE6;
    }
}
