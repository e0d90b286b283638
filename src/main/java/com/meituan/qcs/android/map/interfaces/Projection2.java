/*
 * Converts between screen Points and LatLng coordinates in both directions and exposes the current
 * visible region.
 */
package com.meituan.qcs.android.map.interfaces;

import android.graphics.Point;

import com.meituan.qcs.android.map.model.LatLng;

/**
 * 屏幕坐标和经纬度相互转化
 */
public interface Projection2 extends OriginalObjectHolder {

    /**
     * 地理坐标点 -> 屏幕坐标点
     */
    Point toScreenLocation(LatLng latLng);

    /**
     * 屏幕坐标点 -> 地理坐标点
     */
    LatLng fromScreenLocation(Point point);

    /**
     * The region comes back as four corner points plus bounds.
     */
    VisibleRegion2 getVisibleRegion();
}
