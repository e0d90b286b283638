/*
 * Adapts a map SDK heat layer to the shared HeatOverlay2 interface. Points are read from the SDK
 * layer and converted, while the radius is taken from the options kept at construction. Removal
 * goes to the SDK layer.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.interfaces.HeatOverlay2;
import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;

import java.util.List;

/**
 * 地图 SDK 热力图的适配类，将其适配为通用的 HeatOverlay2 接口；半径取自创建它的选项。
 */
public final class MeituanHeatOverlay implements HeatOverlay2 {

    private final MeituanMapImpl map;
    private final HeatOverlay heatOverlay;
    private final HeatMapOptions options;

    public MeituanHeatOverlay(MeituanMapImpl map, @NonNull HeatOverlay heatOverlay, HeatMapOptions options) {
        this.map = map;
        this.heatOverlay = heatOverlay;
        this.options = options;
    }

    @Nullable
    @Override
    public List<LatLng> getData() {
        List<com.sankuai.meituan.mapsdk.maps.model.LatLng> points = heatOverlay.getPoints();
        // When the SDK has no point list, the answer is null, not an empty list.
        return points == null ? null : MapSdkConverter.toLatLngList(points);
    }

    @Override
    public int getRadius() {
        // The radius is not read back from the SDK layer. It is whatever the creation options
        // held, and 0 when no options were given.
        return options == null ? 0 : options.getRadius();
    }

    /** Takes the heat layer off the map (the map's clear does this for its last heat layer). */
    public void removeOverlay() {
        heatOverlay.remove();
    }

    @Override
    public void remove() {
        // This delegates so that removal through the interface and through removeOverlay has the
        // same effect.
        removeOverlay();
    }

    @Override
    public String getId() {
        return heatOverlay.getId();
    }

    @Override
    public <T> T getOriginalObj() {
        return (T) heatOverlay;
    }
}
