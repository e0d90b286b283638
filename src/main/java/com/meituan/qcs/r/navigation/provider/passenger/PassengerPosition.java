/*
 * Holds one passenger location sample: a coordinate built from latitude and longitude, its
 * accuracy, and an optional timestamp. Constructors and hasPosition first ask PatchProxy whether a
 * runtime redirect is registered for them and, if so, return the dispatched result instead of
 * running their own body.
 */
package com.meituan.qcs.r.navigation.provider.passenger;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PassengerPosition {
    /**
     * Redirect target PatchProxy checks; while it stays null the guarded bodies run normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private double accuracy;
    private LatLng position;
    /**
     * Remains 0 when the three-argument constructor is used.
     */
    private long timestamp;

    public PassengerPosition(double latitude, double longitude, double accuracy) {
        Object[] objArr = {Double.valueOf(latitude), Double.valueOf(longitude), Double.valueOf(accuracy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect applies, the return skips these assignments, leaving position null and
        // accuracy 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77ff3055e6760fb9400b47c6b3003576", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77ff3055e6760fb9400b47c6b3003576");
            return;
        }
        this.position = new LatLng(latitude, longitude);
        this.accuracy = accuracy;
    }

    public PassengerPosition(double latitude, double longitude, double accuracy, long timestamp) {
        // Delegating first sets position and accuracy before the timestamp is added.
        this(latitude, longitude, accuracy);
        Object[] objArr = {Double.valueOf(latitude), Double.valueOf(longitude), Double.valueOf(accuracy), Long.valueOf(timestamp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "042e81c57964efeebe900daa12757e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "042e81c57964efeebe900daa12757e83");
            return;
        }
        this.timestamp = timestamp;
    }

    public final double getAccuracy() {
        return this.accuracy;
    }

    public final LatLng getPosition() {
        return this.position;
    }

    public final boolean hasPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0863df7766ef74066166b678238ad050", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0863df7766ef74066166b678238ad050")).booleanValue();
        }
        LatLng latLng = this.position;
        // A null coordinate or exactly (0.0, 0.0) counts as absent, so (0.0, 12.5) still returns
        // true.
        return (latLng == null || (latLng.longitude == 0.0d && this.position.latitude == 0.0d)) ? false : true;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
