// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

/** The four corners of the part of the map the view shows, and the box that holds them. */
public final class VisibleRegion {

    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }
}
