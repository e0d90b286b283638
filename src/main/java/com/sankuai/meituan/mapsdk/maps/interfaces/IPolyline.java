package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * A polyline seen as an overlay that also has a layer index and a transparency.
 */
public interface IPolyline extends Overlay {

    int getLayerIndex();

    void setLayerIndex(int layerIndex);

    float getTransparency();

    void setTransparency(float transparency);
}
