/*
 * Chooses an external map app for navigation and starts it with a deep-link URI built from the end
 * point and, for some apps, the start point. resolveAppType falls back to the built-in Inner type
 * when the choice is null or not installed, and launchNavigation dispatches to one builder per
 * app. Each builder strips '&' from place names, appends values unencoded, and catches any launch
 * exception after printing its stack trace.
 */
package com.meituan.qcs.r.navigation.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.r.navigation.NavigationAppType;

/**
 * 第三方APP导航启动工具类
 *
 */
public final class NaviAppLauncher {

    /**
     * Call this before launchNavigation: a null or uninstalled choice becomes Inner, which
     * launchNavigation does not start.
     */
    static public NavigationAppType resolveAppType(NavigationAppType def) {
        if (def == null || !isAppAvailable(def))
            return NavigationAppType.Inner;
        return def;
    }

    private static boolean isAppAvailable(NavigationAppType type) {
        // && binds tighter than ||, so each external type counts only with its install check,
        // while Inner is always available.
        return NavigationAppType.Inner.equals(type)
                || NavigationAppType.GaoDe.equals(type) && AppInfo.isAutonaviInstalled()
                || NavigationAppType.Baidu.equals(type) && AppInfo.isBaiduMapInstalled()
                || NavigationAppType.Tencent.equals(type) && AppInfo.isTencentMapInstalled();
    }

    /**
     * 拉起导航APP
     */
    static public boolean launchNavigation(Context context, NavigationAppType type, LatLng startPoint, LatLng endPoint, String startPoiName, String endPoiName) {
        // startPoint and the names may be null here; the GaoDe branch never uses the start, and
        // the other builders return silently when it is null.
        if (context == null || type == null || endPoint == null) {
            return false;
        }
        // true only means an external branch was taken; the builders return nothing and catch
        // their own failures, so a failed start still reports true. Inner and any other type
        // return false.
        switch (type) {
            case GaoDe:
                launchAmapNavi(context, "示例出行司机端", endPoiName, endPoint, "0", "2");
                return true;
            case Baidu:
                launchBaiduNavi(context, startPoiName, endPoiName, startPoint, endPoint);
                return true;
            case Tencent:
                launchQqNavi(context, startPoiName, endPoiName, startPoint, endPoint);
                return true;
            default:
                return false;
        }
    }

    /**
     * 高德地图APP 按终点导航
     *
     * @param context           用于启动的 Context
     * @param sourceApplication 调起高德地图导航功能的应用名称
     * @param poiName           POI 名称
     * @param coordinate        终点经纬度
     * @param dEV               传给高德的 dev 参数
     * @param style             传给高德的 style 参数
     */
    static public void launchAmapNavi(Context context, String sourceApplication, String poiName, LatLng coordinate, String dEV, String style) {
        if (coordinate == null) {
            return;
        }
        String lat = String.valueOf(coordinate.latitude);
        String lon = String.valueOf(coordinate.longitude);

        // Removing '&' keeps the name from splitting the query into extra parameters; a null name
        // becomes empty and the poiname parameter is then omitted.
        poiName = poiName == null ? "" : poiName.replaceAll("&", "");
        StringBuilder uri = new StringBuilder();
        uri.append("androidamap://navi?sourceApplication=").append(sourceApplication);
        if (!TextUtils.isEmpty(poiName)) {
            poiName = poiName.replaceAll("&", "");
            uri.append("&poiname=").append(poiName);
        }
        // Coordinates go out as given, without conversion, followed by the caller's dev and style
        // strings.
        uri.append("&lat=").append(lat).append("&lon=").append(lon)
                .append("&dev=").append(dEV).append("&style=").append(style);
        try {
            Intent intent = new Intent(
                    "android.intent.action.VIEW",
                    android.net.Uri.parse(uri.toString()));

            // With the package fixed, a missing app makes startActivity throw, which the catch
            // below prints and ignores.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 百度地图 驾驶导航
     */
    static public void launchBaiduNavi(Context context, String startName, String endName, LatLng fromPoint, LatLng toPoint) {
        if (fromPoint == null || toPoint == null) {
            return;
        }
        // Only this builder converts the points, through convertCoordinate; the Tencent builder
        // sends raw coordinates.
        LatLng from = convertCoordinate(fromPoint.latitude, fromPoint.longitude);
        LatLng to = convertCoordinate(toPoint.latitude, toPoint.longitude);

        String fromLat = String.valueOf(from.latitude);
        String fromLng = String.valueOf(from.longitude);
        String toLat = String.valueOf(to.latitude);
        String toLng = String.valueOf(to.longitude);
        startName = startName == null ? "" : startName.replaceAll("&", "");
        endName = endName == null ? "" : endName.replaceAll("&", "");
        StringBuilder uri = new StringBuilder();
        uri.append("baidumap://map/direction?origin=latlng:")
                .append(fromLat).append(",").append(fromLng).append("|name:").append(startName)
                .append("&destination=latlng:").append(toLat).append(",").append(toLng)
                .append("|name:").append(endName)
                .append("&mode=driving")
                .append("&src=com.meituan.qcs.r.navigation");
        try {
            // Only the data URI is set on the intent; a launch failure is printed and otherwise
            // ignored.
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri.toString()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 腾讯地图 驾驶导航
     */
    static public void launchQqNavi(Context context, String startName, String endName, LatLng fromPoint, LatLng toPoint) {
        if (fromPoint == null || toPoint == null) {
            return;
        }
        String fromLat = String.valueOf(fromPoint.latitude);
        String fromLng = String.valueOf(fromPoint.longitude);
        String toLat = String.valueOf(toPoint.latitude);
        String toLng = String.valueOf(toPoint.longitude);
        // Names go into from and to with '&' removed; coordinates are the caller's values in
        // latitude,longitude order.
        startName = startName == null ? "" : startName.replaceAll("&", "");
        endName = endName == null ? "" : endName.replaceAll("&", "");
        StringBuilder uri = new StringBuilder();
        uri.append("qqmap://map/routeplan?")
                .append("type=drive")
                .append("&from=").append(startName)
                .append("&fromcoord=").append(fromLat).append(",").append(fromLng)
                .append("&to=").append(endName)
                .append("&tocoord=").append(toLat).append(",").append(toLng)
                .append("&referer=trydriver");
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri.toString()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //gcj02 坐标转百度 bd09 坐标
    private static LatLng convertCoordinate(double latitude, double longitude) {
        // X_PI scales the inputs of the small sine and cosine corrections; the point is turned
        // into polar form, adjusted, turned back and shifted by fixed offsets. Input and output
        // are both latitude, longitude pairs.
        double X_PI = 3.14159265358979324 * 3000.0 / 180.0;
        double z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * X_PI);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * X_PI);
        double tencentLng = z * Math.cos(theta) + 0.0065;
        double tencentLat = z * Math.sin(theta) + 0.006;
        return new LatLng(tencentLat, tencentLng);
    }
}
