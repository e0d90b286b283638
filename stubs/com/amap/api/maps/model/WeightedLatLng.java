// Stand-in for the AMap SDK class com.amap.api.maps.model.WeightedLatLng (not served by any registry).
package com.amap.api.maps.model;

/** A point of a heat map with its weight. */
public class WeightedLatLng {

    public final LatLng latLng;
    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity;
    }
}
