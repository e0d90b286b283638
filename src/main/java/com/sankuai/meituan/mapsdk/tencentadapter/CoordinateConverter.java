package com.sankuai.meituan.mapsdk.tencentadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Converts Tencent map coordinates to the SDK's own LatLng; both are degrees in the same datum.
 */
public final class CoordinateConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CoordinateConverter() {
    }

    public static LatLng toLatLng(com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }
}
