/*
 * Holds a latitude, a longitude and an accuracy, and validates the coordinates when constructed.
 * All three constructors reach the three-argument one. It stores the values and throws
 * IllegalArgumentException when LocationUtils.locCorrect rejects them. The two-argument form uses
 * accuracy 0.0, and the Location form takes the fix's coordinates and its float accuracy. equals
 * and hashCode look at the coordinates only, so two points differing just in accuracy are equal.
 */
package com.meituan.android.common.locate.geofence.model;

import android.location.Location;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GeoPoint {
    public static ChangeQuickRedirect changeQuickRedirect;
    private double accuracy;
    private double latitude;
    private double longitude;

    public GeoPoint(double latitude, double longitude, double accuracy) throws IllegalArgumentException {
        Object[] objArr = {new Double(latitude), new Double(longitude), new Double(accuracy)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3f07e8b178f1d26567856995b43d98dd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f07e8b178f1d26567856995b43d98dd");
            return;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        // The fields are assigned first because isValid() reads them, so a point with rejected
        // coordinates never leaves the constructor.
        if (!isValid()) {
            throw new IllegalArgumentException("illegal latitude or longitude");
        }
    }

    public GeoPoint(double latitude, double longitude) throws IllegalArgumentException {
        // The delegated constructor's validation runs before the PatchProxy check below, so bad
        // coordinates throw either way.
        this(latitude, longitude, 0.0);
        Object[] objArr = {new Double(latitude), new Double(longitude)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6a751398f768237c54b5d5097426219f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a751398f768237c54b5d5097426219f");
        }
    }

    public GeoPoint(Location location) {
        // A null Location throws NullPointerException here before any check runs, and the float
        // accuracy is widened to double.
        this(location.getLatitude(), location.getLongitude(), (double) location.getAccuracy());
        Object[] objArr = {location};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6f85a5d959d0f3066ffc9fa9684e4478",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f85a5d959d0f3066ffc9fa9684e4478");
        }
    }

    public final boolean isValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4f4e73ec585fbe2dcb060358aa9a526f",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "4f4e73ec585fbe2dcb060358aa9a526f")).booleanValue();
        }
        return LocationUtils.locCorrect(this.latitude, this.longitude);
    }

    public double getLatitude() {
        return this.latitude;
    }

    /**
     * Plane-style accessors: X is longitude and Y is latitude, so a point reads as (x, y) = (lng,
     * lat).
     */
    public final double getY() {
        return this.latitude;
    }

    public final double getX() {
        return this.longitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0. equals uses ==, which treats the two zeros as equal, but
        // their bit patterns differ; without this step, equal points could hash differently.
        long lat = Double.doubleToLongBits(this.latitude + 0.0);
        long lng = Double.doubleToLongBits(this.longitude + 0.0);
        // Each 64-bit pattern is folded to 32 bits by XORing its high half onto its low half, and
        // the two results are combined as 31 * lat + lng. Accuracy is left out, matching equals.
        return 31 * (int) (lat ^ (lat >>> 32)) + (int) (lng ^ (lng >>> 32));
    }

    /**
     * equals compares the same coordinates that hashCode uses, so equal points land in the same
     * bucket of hash-based collections.
     */
    @Override
    public boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean result = false;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "21a2dc34299ab0abc014640aa0e0cbb5",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "21a2dc34299ab0abc014640aa0e0cbb5")).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj instanceof GeoPoint) {
                // Plain == on doubles: 0.0 and -0.0 compare equal, and a NaN coordinate never
                // matches, so such a point equals only itself through the identity check above.
                if (getLatitude() == ((GeoPoint) obj).getLatitude()
                        && getLongitude() == ((GeoPoint) obj).getLongitude()) {
                    result = true;
                }
                return result;
            }
            return false;
        }
    }
}
