/*
 * Describes the visible map area by four corner LatLngs, near and far each with left and right,
 * plus a LatLngBounds2.
 */
package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;

/**
 * 地图可见区域
 */
public interface VisibleRegion2 extends OriginalObjectHolder {

    LatLng getNearLeft();
    LatLng getNearRight();

    LatLng getFarLeft();
    LatLng getFarRight();

    LatLngBounds2 getLatLngBounds();
}
