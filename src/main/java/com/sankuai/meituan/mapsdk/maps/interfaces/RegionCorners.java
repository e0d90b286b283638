/*
 * Four corner coordinates of a map region, named near and far, left and right, plus the region as
 * a LatLngBounds.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface RegionCorners {

    LatLng getNearLeft();

    LatLng getNearRight();

    LatLng getFarLeft();

    LatLng getFarRight();

    LatLngBounds getLatLngBounds();
}
