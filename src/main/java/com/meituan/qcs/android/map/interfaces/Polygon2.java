/*
 * Abstract polygon overlay with a point list, stroke, fill, z-order and visibility, plus a
 * contains test for a LatLng.
 */
package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.LatLng;

import java.util.List;

public interface Polygon2 extends OverlayElement {

    void setPoints(List<LatLng> points);
    List<LatLng> getPoints();
    void setStrokeWidth(float width);
    float getStrokeWidth();
    void setStrokeColor(int color);
    int getStrokeColor();
    void setFillColor(int color);
    int getFillColor();
    /**
     * The setter takes an int, but getZIndex returns a float.
     */
    void setZIndex(int index);
    float getZIndex();
    void setVisible(boolean visible);
    boolean isVisible();
    boolean contains(LatLng latLng);

    @Override
    void remove();

    @Override
    String getId();
}
