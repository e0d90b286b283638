/*
 * Tile layer overlay with transparency and an int layer index, kept alongside the float z-index
 * from Overlay.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface TileOverlay2 extends Overlay {
    int getLayerIndex();

    void setTransparency(float transparency);

    void setLayerIndex(int layerIndex);

    @Override
    void setVisible(boolean visible);

    float getTransparency();

    @Override
    void setZIndex(float zIndex);

    @Override
    boolean isVisible();

    @Override
    float getZIndex();

    @Override
    String getId();

    @Override
    void remove();
}
