/*
 * Computes the great-circle distance in kilometres between two latitude/longitude points with the
 * haversine formula on a sphere of radius EARTH_RADIUS_KM, and shifts a coordinate by a fixed
 * transform in offsetCoordinate. Both are pure functions of their arguments once PatchProxy
 * declines to take over.
 */
package com.meituan.qcs.module.toolkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GeoUtils {

    /**
     * @param latCur 当前纬度
     * @param lngCur 当前经度
     * @param latPre 上一次纬度
     * @param lngPre 上一次经度
     * @return 计算两个点的距离(单位：公里)
     */
    public static double distanceKm(double latCur, double lngCur, double latPre, double lngPre) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(latCur), Double.valueOf(lngCur), Double.valueOf(latPre), Double.valueOf(lngPre)}, null, patchRedirect, true, "8ae0e9be51048deed36c2320fee34d06", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{Double.valueOf(latCur), Double.valueOf(lngCur), Double.valueOf(latPre), Double.valueOf(lngPre)}, null, patchRedirect, true, "8ae0e9be51048deed36c2320fee34d06")).doubleValue();
        }
        double radLatCur = latCur * Math.PI / 180.0;
        double radLatPre = latPre * Math.PI / 180.0;
        // Latitudes become radians first; the longitude difference is converted inline. Example:
        // two equator points one degree of longitude apart give asin(sin 0.5°) × 2 × 6378.137 ≈
        // 111.32 km.
        return Math.asin(Math.sqrt(Math.pow(Math.sin((radLatCur - radLatPre) / 2.0), 2.0)
                + Math.cos(radLatCur) * Math.cos(radLatPre) * Math.pow(Math.sin((lngCur - lngPre) * Math.PI / 180.0 / 2.0), 2.0)))
                * 2.0 * EARTH_RADIUS_KM;
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 地球半径千米数
     */
    private static final double EARTH_RADIUS_KM = 6378.137D;

    /**
     * 偏移坐标, 返回 {纬度, 经度}
     */
    public static double[] offsetCoordinate(double lat, double lng) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(lat), Double.valueOf(lng)}, null, patchRedirect, true, "4e7128b626cb4001f1e29dc3b26d739a", 4611686018427387904L)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{Double.valueOf(lat), Double.valueOf(lng)}, null, patchRedirect, true, "4e7128b626cb4001f1e29dc3b26d739a");
        }
        // Treats (lat, lng) as a plane point in polar form, nudges its radius and angle by small
        // sine and cosine terms, then converts back and adds fixed shifts. Example: (0, 0) gives
        // radius 0 and angle 3.0E-6, so the result is {0.006, 0.0065}.
        double sqrt = Math.sqrt((lat * lat) + (lng * lng)) + (Math.sin(lat * 52.35987755982988d) * 2.0E-5d);
        double atan2 = Math.atan2(lat, lng) + (Math.cos(lng * 52.35987755982988d) * 3.0E-6d);
        return new double[]{(sqrt * Math.sin(atan2)) + 0.006d, (sqrt * Math.cos(atan2)) + 0.0065d};
    }
}
