// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.HeatOverlay (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A heat overlay on a map: its points, layering and visibility. */
public final class HeatOverlay {

    private final List<HeatOverlay> owner;
    private final String id;
    private final List<LatLng> points;
    private float zIndex;
    private boolean visible;

    /** Made by the map, which keeps its heat overlays in {@code owner}. */
    public HeatOverlay(List<HeatOverlay> owner, String id, HeatOverlayOptions options) {
        this.owner = owner;
        this.id = id;
        this.points = new ArrayList<>(options.points);
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
