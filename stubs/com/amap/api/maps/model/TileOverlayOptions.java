// Stand-in for the AMap SDK class com.amap.api.maps.model.TileOverlayOptions (not served by any registry).
package com.amap.api.maps.model;

/** How a layer of tiles is to be made. */
public class TileOverlayOptions {

    HeatmapTileProvider tileProvider;
    float zIndex;
    boolean visible = true;

    public TileOverlayOptions tileProvider(HeatmapTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
