package com.sankuai.meituan.mapsdk.tencentadapter;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.interfaces.Polygon2;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;

import java.util.List;

/** Adapts a Tencent map polygon to the SDK's Polygon2. */
public final class TencentPolygonAdapter implements Polygon2 {

    private final Polygon polygon;
    private final TencentMTMap map;

    public TencentPolygonAdapter(@NonNull Polygon polygon, TencentMTMap map) {
        this.polygon = polygon;
        this.map = map;
    }

    @Override
    public List<LatLng> getPoints() {
        return CoordinateConverter.toLatLngs(polygon.getPoints());
    }

    @Override
    public void setPoints(@NonNull List<LatLng> points) {
        polygon.setPoints(CoordinateConverter.toTencentLatLngs(points));
    }

    @Override
    public void setStrokeWidth(float width) {
        polygon.setStrokeWidth(width);
    }

    @Override
    public float getStrokeWidth() {
        return polygon.getStrokeWidth();
    }

    @Override
    public void setStrokeColor(int color) {
        polygon.setStrokeColor(color);
    }

    @Override
    public int getStrokeColor() {
        return polygon.getStrokeColor();
    }

    @Override
    public void setFillColor(int color) {
        polygon.setFillColor(color);
    }

    @Override
    public int getFillColor() {
        return polygon.getFillColor();
    }

    @Override
    public boolean contains(@NonNull LatLng point) {
        return polygon.contains(CoordinateConverter.toTencentLatLng(point));
    }

    @Override
    public void setVisible(boolean visible) {
        polygon.setVisible(visible);
    }

    @Override
    public void setZIndex(float zIndex) {
        polygon.setZIndex(zIndex);
    }

    @Override
    public boolean isVisible() {
        return polygon.isVisible();
    }

    @Override
    public float getZIndex() {
        return polygon.getZIndex();
    }

    @Override
    public String getId() {
        return polygon.getId();
    }

    @Override
    public void remove() {
        polygon.remove();
        if (map != null && map.getOverlayKeeper() != null) {
            map.getOverlayKeeper().removeOverlay(this);
        }
    }
}
