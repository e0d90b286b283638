/*
 * Overlay made of LatLng points; getPoints is nullable, so check it before use, and getPointCount
 * gives the size as an int.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.Nullable;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public interface PointsOverlay extends Overlay {

    @Nullable
    List<LatLng> getPoints();

    int getPointCount();

}
