// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlay (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Rect;

import java.util.List;

/** An enlarged-junction picture shown over the map. */
public final class IntersectionOverlay {

    private final List<IntersectionOverlay> owner;
    private Rect bounds;
    private final byte[] data;

    /** Made by the map, which keeps its overlays in {@code owner}. */
    public IntersectionOverlay(List<IntersectionOverlay> owner, IntersectionOverlayOptions options) {
        this.owner = owner;
        this.bounds = options.bounds;
        this.data = options.data;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
