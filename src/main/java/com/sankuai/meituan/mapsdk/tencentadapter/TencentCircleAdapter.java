package com.sankuai.meituan.mapsdk.tencentadapter;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.interfaces.Circle2;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;

/** Adapts a Tencent map circle to the SDK's Circle2. */
public final class TencentCircleAdapter implements Circle2 {

    private final Circle circle;
    private final TencentMTMap map;

    public TencentCircleAdapter(@NonNull Circle circle, TencentMTMap map) {
        this.circle = circle;
        this.map = map;
    }

    @Override
    public LatLng getCenter() {
        return CoordinateConverter.toLatLng(circle.getCenter());
    }

    @Override
    public void setCenter(@NonNull LatLng center) {
        circle.setCenter(CoordinateConverter.toTencentLatLng(center));
    }

    @Override
    public void setRadius(double radius) {
        circle.setRadius(radius);
    }

    @Override
    public double getRadius() {
        return circle.getRadius();
    }

    @Override
    public void setFillColor(int color) {
        circle.setFillColor(color);
    }

    @Override
    public int getFillColor() {
        return circle.getFillColor();
    }

    @Override
    public void setStrokeWidth(float width) {
        circle.setStrokeWidth(width);
    }

    @Override
    public float getStrokeWidth() {
        return circle.getStrokeWidth();
    }

    @Override
    public void setStrokeColor(int color) {
        circle.setStrokeColor(color);
    }

    @Override
    public int getStrokeColor() {
        return circle.getStrokeColor();
    }

    @Override
    public boolean contains(@NonNull LatLng point) {
        return circle.contains(CoordinateConverter.toTencentLatLng(point));
    }

    @Override
    public void setVisible(boolean visible) {
        circle.setVisible(visible);
    }

    @Override
    public void setZIndex(float zIndex) {
        circle.setZIndex(zIndex);
    }

    @Override
    public boolean isVisible() {
        return circle.isVisible();
    }

    @Override
    public float getZIndex() {
        return circle.getZIndex();
    }

    @Override
    public String getId() {
        return circle.getId();
    }

    @Override
    public void remove() {
        circle.remove();
        if (map != null && map.getOverlayKeeper() != null) {
            map.getOverlayKeeper().removeOverlay(this);
        }
    }
}
