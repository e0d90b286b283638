package com.sankuai.meituan.mapsdk.tencentadapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.meituan.mapsdk.maps.interfaces.PointsOverlay;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlay;

import java.util.List;

/** Adapts a Tencent map heat overlay to the SDK's PointsOverlay. */
public final class TencentHeatOverlayAdapter implements PointsOverlay {

    private final HeatOverlay overlay;
    private final TencentMTMap map;

    public TencentHeatOverlayAdapter(@NonNull HeatOverlay overlay, TencentMTMap map) {
        this.overlay = overlay;
        this.map = map;
    }

    @Nullable
    @Override
    public List<LatLng> getPoints() {
        return CoordinateConverter.toLatLngs(overlay.getPoints());
    }

    @Override
    public int getPointCount() {
        return overlay.getPoints().size();
    }

    @Override
    public void setVisible(boolean visible) {
        overlay.setVisible(visible);
    }

    @Override
    public void setZIndex(float zIndex) {
        overlay.setZIndex(zIndex);
    }

    @Override
    public boolean isVisible() {
        return overlay.isVisible();
    }

    @Override
    public float getZIndex() {
        return overlay.getZIndex();
    }

    @Override
    public String getId() {
        return overlay.getId();
    }

    @Override
    public void remove() {
        overlay.remove();
        if (map != null && map.getOverlayKeeper() != null) {
            map.getOverlayKeeper().removeOverlay(this);
        }
    }
}
