/*
 * Converts between LatLng and screen positions, as an integer Point or a float PointF, and reports
 * the visible region.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;
import android.graphics.PointF;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

public interface Projection2 {

    Point toScreenLocation(LatLng latLng);

    LatLng fromScreenLocation(Point point);

    VisibleRegion getVisibleRegion();

    PointF toScreenPointF(LatLng latLng);
}
