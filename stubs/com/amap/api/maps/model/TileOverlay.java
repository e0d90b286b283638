// Stand-in for the AMap SDK class com.amap.api.maps.model.TileOverlay (not served by any registry).
package com.amap.api.maps.model;

import java.util.List;

/** A layer of tiles over the map. */
public final class TileOverlay {

    private final List<TileOverlay> owner;
    private final String id;
    float zIndex;
    boolean visible;

    /** Made by the map, which keeps its tileOverlays in {@code owner}. */
    public TileOverlay(List<TileOverlay> owner, String id, TileOverlayOptions options) {
        this.owner = owner;
        this.id = id;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
