package com.meituan.qcs.android.map.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Where the camera of a map looks: the target point, the zoom level, the tilt and the bearing in
 * degrees.
 */
public final class CameraModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraModel(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "CameraModel{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }
}
