package com.meituan.android.common.locate.geofence.model;

import android.location.Location;

/** A fence area: valid or not, whether a point lies in it, and equality by {@link #onCompare}. */
public abstract class GeoShape {
    public abstract boolean isValid();

    public abstract boolean isInFence(GeoPoint geoPoint, boolean ignoreAccuracy);

    public abstract boolean onCompare(Object obj);

    /** A fix lies in the fence as the point it stands for does; no fix lies in any fence. */
    public boolean isInFence(Location location, boolean ignoreAccuracy) {
        return location != null && isInFence(new GeoPoint(location), ignoreAccuracy);
    }

    @Override
    public boolean equals(Object obj) {
        return onCompare(obj);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
