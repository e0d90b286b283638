// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/** How a heat overlay is to be made: its points, layering and visibility. */
public final class HeatOverlayOptions {

    final List<LatLng> points = new ArrayList<>();
    float zIndex;
    boolean visible = true;

    public HeatOverlayOptions points(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        return this;
    }

    public HeatOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public HeatOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
