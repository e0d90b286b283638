// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.LatLngBounds (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** The box between a south-west and a north-east corner. */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        if (point == null || southwest == null || northeast == null) {
            return false;
        }
        if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
            return false;
        }
        if (southwest.longitude <= northeast.longitude) {
            return point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
        }
        // The box crosses the 180th meridian.
        return point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return equal(southwest, other.southwest) && equal(northeast, other.northeast);
    }

    private static boolean equal(LatLng a, LatLng b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (southwest == null ? 0 : southwest.hashCode()) * 31 + (northeast == null ? 0 : northeast.hashCode());
    }
}
