/*
 * Pairs a position with a weight, rejecting a null position and replacing a negative weight with
 * 1.0.
 */
package com.meituan.qcs.android.map.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class WeightedLatLng2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LatLng amapLatLng;
    public final double intensity;

    public WeightedLatLng2(LatLng latLng, double weight) {
        if (latLng == null) {
            throw new IllegalArgumentException("latLng can not null");
        }
        this.amapLatLng = latLng;
        // A NaN weight also fails this test, so both -3 and NaN become 1.0, while 0 stays 0.
        if (weight >= 0) {
            this.intensity = weight;
        } else {
            this.intensity = 1.0;
        }
    }

    public WeightedLatLng2(LatLng latLng) {
        this(latLng, 1.0);
    }
}
