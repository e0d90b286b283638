/*
 * Maps between the Tencent LatLng and the SDK LatLng by copying latitude and longitude unchanged,
 * one point or a whole list at a time. A null point maps to null in both directions.
 */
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

    public static com.tencent.tencentmap.mapsdk.maps.model.LatLng toTencentLatLng(LatLng latLng) {
        return latLng == null ? null : new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * A null list gives an empty list, never null. Null entries become null entries, so the output
     * keeps the input's size and order.
     */
    public static java.util.List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> toTencentLatLngs(java.util.List<LatLng> latLngs) {
        java.util.List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> out = new java.util.ArrayList<>();
        if (latLngs != null) {
            for (LatLng latLng : latLngs) {
                out.add(toTencentLatLng(latLng));
            }
        }
        return out;
    }

    /**
     * The same rules apply in the other direction; for example, the list [p, null] gives [p',
     * null].
     */
    public static java.util.List<LatLng> toLatLngs(java.util.List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> latLngs) {
        java.util.List<LatLng> out = new java.util.ArrayList<>();
        if (latLngs != null) {
            for (com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng : latLngs) {
                out.add(toLatLng(latLng));
            }
        }
        return out;
    }
}
