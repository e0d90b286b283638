/*
 * Filled polygon overlay defined by a list of LatLng vertices, with stroke and fill styling and a
 * hit test for a point.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public interface Polygon2 extends Overlay {

    List<LatLng> getPoints();

    /**
     * Vertices are replaced as a whole list; this interface has no per-index edit such as
     * Polyline2 offers.
     */
    void setPoints(@NonNull List<LatLng> points);

    void setStrokeWidth(float width);

    float getStrokeWidth();

    void setStrokeColor(int color);

    int getStrokeColor();

    void setFillColor(int color);

    int getFillColor();

    boolean contains(@NonNull LatLng point);

    @Override
    void setVisible(boolean visible);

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
