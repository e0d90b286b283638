// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/** How a line is to be made: its points, colours, arrows and layering. */
public final class PolylineOptions {

    final List<LatLng> points = new ArrayList<>();
    int color = 0xFF0000FF;
    int eraseColor;
    float width = 9f;
    int lineType;
    boolean arrow;
    BitmapDescriptor arrowTexture;
    int arrowSpacing;
    int zIndex;
    int level = OverlayLevel.OverlayLevelAboveBuildings;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        if (points != null) {
            for (LatLng p : points) {
                this.points.add(p);
            }
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** The colour the part already travelled takes when the line is erased up to a point. */
    public PolylineOptions eraseColor(int eraseColor) {
        this.eraseColor = eraseColor;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions lineType(int lineType) {
        this.lineType = lineType;
        return this;
    }

    public PolylineOptions arrow(boolean arrow) {
        this.arrow = arrow;
        return this;
    }

    public PolylineOptions arrowTexture(BitmapDescriptor arrowTexture) {
        this.arrowTexture = arrowTexture;
        return this;
    }

    public PolylineOptions arrowSpacing(int arrowSpacing) {
        this.arrowSpacing = arrowSpacing;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions level(int level) {
        this.level = level;
        return this;
    }
}
