/*
 * Circle overlay described by a center LatLng and a double radius, with fill and stroke styling
 * and a hit test for a point; the Overlay members are restated unchanged.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public interface Circle2 extends Overlay {
    LatLng getCenter();

    void setCenter(@NonNull LatLng center);

    void setRadius(double radius);

    double getRadius();

    void setFillColor(int color);

    int getFillColor();

    void setStrokeWidth(float width);

    float getStrokeWidth();

    void setStrokeColor(int color);

    int getStrokeColor();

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
