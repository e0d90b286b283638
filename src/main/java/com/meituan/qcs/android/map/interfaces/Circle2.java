/*
 * Abstract circle overlay whose center, radius, stroke, fill, z-order and visibility each come as
 * a setter and getter pair. The contains method tests a LatLng against the circle, and remove and
 * getId are inherited from OverlayElement.
 */
package com.meituan.qcs.android.map.interfaces;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.model.LatLng;

/**
 * 地图圆形覆盖物抽象
 */
public interface Circle2 extends OverlayElement {

    void setCenter(@NonNull LatLng latLng);
    LatLng getCenter();
    void setRadius(double radius);
    double getRadius();
    void setStrokeWidth(float width);
    float getStrokeWidth();
    void setStrokeColor(int color);
    int getStrokeColor();
    void setFillColor(int color);
    int getFillColor();
    /**
     * Z-index is an int both ways here, whereas Polygon2 reads it back as a float.
     */
    void setZIndex(int index);
    int getZIndex();
    void setVisible(boolean visible);
    boolean isVisible();
    boolean contains(LatLng latLng);
    @Override
    void remove();
    @Override
    String getId();
}
