// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** A heat-map point with its weight. */
public final class WeightedLatLng {

    public final LatLng latLng;
    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity;
    }
}
