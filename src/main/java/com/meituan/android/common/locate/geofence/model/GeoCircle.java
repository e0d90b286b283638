/*
 * Models a circular fence as a center point and a radius, and decides whether a location lies
 * inside it. The constructor stores both values and then throws if the radius is not positive.
 * isInFence measures the distance with LocationUtils.meterDistanceBetweenPoints and, unless told
 * to ignore accuracy, widens the test by the point's accuracy. onCompare treats two circles as
 * equal when their center coordinates and radii match exactly.
 */
package com.meituan.android.common.locate.geofence.model;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GeoCircle extends GeoShape {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GeoPoint center;
    private double radius;

    public GeoCircle(GeoPoint geoPoint, double radius) throws IllegalArgumentException {
        Object[] objArr = {geoPoint, new Double(radius)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1025e1b9b2cf79451b7637a9584b2d6c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1025e1b9b2cf79451b7637a9584b2d6c");
            return;
        }
        // Fields are assigned before isValid runs, because that check reads this.radius.
        this.center = geoPoint;
        this.radius = radius;
        if (!isValid()) {
            throw new IllegalArgumentException("illegal radius");
        }
    }

    @Override
    public final boolean isValid() {
        // A radius of 0 or less fails. GeoFenceOption.addGeoFence reads this at the moment a shape
        // is added.
        return this.radius > 0.0;
    }

    @Override
    public boolean isInFence(GeoPoint geoPoint, boolean ignoreAccuracy) {
        Object[] objArr = {geoPoint, new Byte(ignoreAccuracy ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f80a0a4f05a2acff676a7e9a552b8952",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "f80a0a4f05a2acff676a7e9a552b8952")).booleanValue();
        }
        double meterDistanceBetweenPoints = LocationUtils.meterDistanceBetweenPoints(this.center.getLatitude(),
                this.center.getLongitude(), geoPoint.getLatitude(), geoPoint.getLongitude());
        // The test is strict, so a point exactly one radius away is outside on this branch.
        boolean inside = meterDistanceBetweenPoints < this.radius;
        if (inside) {
            return true;
        }
        // Example with radius 100: at distance 250 with accuracy 180, 250 - 180 = 70 < 100, so the
        // result is inside. With accuracy 500 the tolerance is capped, giving 250 - 200 = 50,
        // still inside. At distance 350 with accuracy 500, 350 - 200 = 150, so the result is
        // outside.
        if (ignoreAccuracy) {
            return false;
        }
        // Allow the point's accuracy as tolerance, capped at 200 meters
        return meterDistanceBetweenPoints
                - (geoPoint.getAccuracy() > 200.0 ? 200.0
                        : geoPoint.getAccuracy()) < this.radius;
    }

    @Override
    public final boolean onCompare(Object obj) {
        boolean result = true;
        Object[] objArr = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "64d90ea48c0219b0f9f043b85df105e0",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "64d90ea48c0219b0f9f043b85df105e0")).booleanValue();
        } else if (obj == this) {
            return true;
        } else {
            if (obj instanceof GeoCircle) {
                GeoCircle geoCircle = (GeoCircle) obj;
                // The centers are compared with GeoPoint.equals, which ignores accuracy. The radii
                // must match exactly as doubles.
                if (!this.center.equals(geoCircle.center) || this.radius != geoCircle.radius) {
                    result = false;
                }
                return result;
            }
            // Any other object, including a different GeoShape subclass, never compares equal to a
            // circle.
            return false;
        }
    }

    public GeoPoint getCenter() {
        return this.center;
    }

    public void setCenter(GeoPoint geoPoint) {
        this.center = geoPoint;
    }

    public double getRadius() {
        return this.radius;
    }

    public void setRadius(double radius) {
        Object[] objArr = {new Double(radius)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "33a46d48a404c19d549d889fb5112a95",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33a46d48a404c19d549d889fb5112a95");
            return;
        }
        // Unlike the constructor, this does not check the radius, so isValid can return false
        // afterwards.
        this.radius = radius;
    }
}
