/*
 * Adapts a map SDK circle to the shared Circle2 interface by forwarding each call to the wrapped
 * circle. LatLng values are converted by MapSdkConverter in both directions. Identity follows the
 * wrapped circle: equals and hashCode both delegate to it.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.interfaces.Circle2;
import com.meituan.qcs.android.map.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Circle;

/**
 * 地图 SDK 圆形的适配类，将其适配为通用的 Circle2 接口
 */
public final class MeituanCircle implements Circle2 {

    private final MeituanMapImpl map;
    private final Circle circle;

    public MeituanCircle(MeituanMapImpl map, @NonNull Circle circle) {
        this.map = map;
        this.circle = circle;
    }

    @Override
    public void setCenter(@NonNull LatLng latLng) {
        // The shared LatLng is converted to the SDK's own type before it is handed over, and
        // getCenter converts back.
        circle.setCenter(MapSdkConverter.toSankuaiLatLng(latLng));
    }

    @Override
    public LatLng getCenter() {
        return MapSdkConverter.toLatLng(circle.getCenter());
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
    public void setFillColor(int color) {
        circle.setFillColor(color);
    }

    @Override
    public int getFillColor() {
        return circle.getFillColor();
    }

    @Override
    public void setZIndex(int index) {
        circle.setZIndex(index);
    }

    @Override
    public int getZIndex() {
        // The SDK value is narrowed with a cast, which truncates toward zero, so 2.7 gives 2.
        return (int) circle.getZIndex();
    }

    @Override
    public void setVisible(boolean visible) {
        circle.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return circle.isVisible();
    }

    @Override
    public boolean contains(LatLng latLng) {
        // A null point answers false without reaching the converter.
        return latLng != null && circle.contains(MapSdkConverter.toSankuaiLatLng(latLng));
    }

    @Override
    public void remove() {
        circle.remove();
    }

    @Override
    public String getId() {
        return circle.getId();
    }

    @Override
    public <T> T getOriginalObj() {
        // This is an unchecked cast. The caller's T must be the SDK Circle type or one of its
        // supertypes, or the caller's assignment throws ClassCastException.
        return (T) circle;
    }

    @Override
    public boolean equals(Object o) {
        // Two adapters made for the same SDK circle compare equal. hashCode uses that same circle,
        // so the equals and hashCode contract holds in hash sets and maps.
        return o instanceof MeituanCircle && circle.equals(((MeituanCircle) o).circle);
    }

    @Override
    public int hashCode() {
        return circle.hashCode();
    }
}
