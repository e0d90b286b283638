/*
 * Starts a third-party map app's navigation by building that app's URI-scheme string and firing an
 * intent that carries it. navigate picks one of three builders by app type. Its result only says
 * whether the type was handled, because each builder returns quietly on a null point and logs and
 * swallows any failure to start the activity. The Baidu path first converts both points with
 * toBaiduCoordinate. The AMap path uses only the target, together with fixed dev and style values.
 */
package com.meituan.qcs.r.plugins.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * app内打开第三方导航工具（百度、高德、腾讯）
 */
public final class NaviLauncher {
    /**
     * Passed to every PatchProxy check in this class; when isSupport answers true, accessDispatch
     * runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag under which start failures are logged.
     */
    private static final String TAG = "ThirdNaviAppUtils";

    public static boolean navigate(NavigationAppType appType, LatLng start, LatLng target, String startName, String targetName) {
        if (PatchProxy.isSupport(new Object[]{appType, start, target, startName, targetName}, null, changeQuickRedirect, true, "b362e5af323c89681d5e779e73464a47", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{appType, start, target, startName, targetName}, null, changeQuickRedirect, true, "b362e5af323c89681d5e779e73464a47");
        }
        // Returning here also avoids the NullPointerException a switch on a null enum would throw.
        if (appType == null) {
            return false;
        }
        boolean success = true;
        // Each builder adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context
        // starting an activity is not an Activity.
        Context context = AppContextHolder.appContext;
        switch (appType) {
            case Baidu:
                openBaiduNavi(context, startName,targetName, start, target);
                break;
            case GaoDe:
                // Only the target point and its name are passed; start and startName are not used
                // on this path.
                openGaodeNavi(context, "示例出行应用", targetName, target, "0", "2");
                break;
            case Tencent:
                openTencentNavi(context, startName, targetName, start, target);
                break;
            // Any other enum constant leaves success false without opening anything.
            default:
                success = false;
                break;
        }
        return success;
    }

    public static void openGaodeNavi(Context context, String sourceApplication, String poiname, LatLng pos, String dev, String t) {
        if (PatchProxy.isSupport(new Object[]{context, sourceApplication, poiname, pos, dev, t}, null,
                changeQuickRedirect, true, "092856c443867eb3a8e344590e70c029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, sourceApplication, poiname, pos, dev, t}, null,
                    changeQuickRedirect, true, "092856c443867eb3a8e344590e70c029");
            return;
        }
        // With no position there is no destination, so it returns without logging.
        if (pos == null) {
            return;
        }
        String lat = String.valueOf(pos.latitude);
        String lon = String.valueOf(pos.longitude);
        // Ampersands are removed so the name cannot split into extra query parameters; for example
        // "A&B" becomes "AB".
        if (poiname == null) {
            poiname = "";
        } else {
            poiname = poiname.replaceAll("&", "");
        }
        StringBuilder stringBuilder = new StringBuilder("androidamap://navi?sourceApplication=")
                .append(sourceApplication);
        // Appended only when non-empty, so a null name, turned into "" above, adds no poiname
        // parameter.
        if (!TextUtils.isEmpty(poiname)) {
            String name = poiname.replaceAll("&", "");
            stringBuilder.append("&poiname=").append(name);
        }
        // Example: target 39.9,116.4 with dev "0" and style "2" ends the URI with
        // &lat=39.9&lon=116.4&dev=0&style=2.
        stringBuilder.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev)
                .append("&style=").append(t);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString()));
            // Bound to one package; if it is not installed, startActivity throws
            // ActivityNotFoundException, which is caught and logged below.
            intent.setPackage("com.autonavi.minimap");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    public static void openBaiduNavi(Context context, String from, String to, LatLng cur, LatLng target) {
        if (PatchProxy.isSupport(new Object[]{context, from, to, cur, target}, null, changeQuickRedirect, true, "e2c1bebdd0f9bddb5c94dd2c053f8ab2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, from, to, cur, target}, null, changeQuickRedirect, true, "e2c1bebdd0f9bddb5c94dd2c053f8ab2");
        } else if (cur == null || target == null) {
            // 起点或终点为空时不调起导航
        } else {
            // Both points are converted before formatting; the Tencent path uses raw coordinates
            // instead.
            LatLng baiduLatLng = toBaiduCoordinate(cur.latitude, cur.longitude);
            LatLng baiduDestination = toBaiduCoordinate(target.latitude, target.longitude);
            String startLatitude = String.valueOf(baiduLatLng.latitude);
            String startLongitude = String.valueOf(baiduLatLng.longitude);
            String endLatitude = String.valueOf(baiduDestination.latitude);
            String endLongitude = String.valueOf(baiduDestination.longitude);
            // Null names become empty and ampersands are removed, as on the AMap path.
            if (from == null) {
                from = "";
            } else {
                from = from.replaceAll("&", "");
            }
            if (to == null) {
                to = "";
            } else {
                to = to.replaceAll("&", "");
            }
            StringBuilder stringBuilder = new StringBuilder("baidumap://map/direction?")
                    .append("origin=latlng:")
                    .append(startLatitude).append(",")
                    .append(startLongitude).append("|name:")
                    .append(from)
                    .append("&destination=latlng:")
                    .append(endLatitude).append(",")
                    .append(endLongitude).append("|name:")
                    .append(to)
                    .append("&mode=driving&src=com.example.qcs_r_flutter_plugins");
            try {
                // Only data is set, with no action or package, so the system picks the app by the
                // URI scheme. If nothing handles it, the exception is logged.
                Intent baiduIntent = new Intent();
                baiduIntent.setData(Uri.parse(stringBuilder.toString()));
                baiduIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(baiduIntent);
            } catch (Exception e) {
                Logger.error(TAG, e.toString());
            }
        }
    }

    public static void openTencentNavi(Context context, String startName, String destinationName,
                                       LatLng start, LatLng destination) {
        if (PatchProxy.isSupport(new Object[]{context, startName, destinationName, start, destination}, null, changeQuickRedirect, true, "87c25eef6466b866c93da251142f9416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, startName, destinationName, start, destination}, null, changeQuickRedirect, true, "87c25eef6466b866c93da251142f9416");
        } else if (start == null || destination == null) {
            // 起点或终点为空时不调起导航
        } else {
            // Coordinates go into the URI as given, with no conversion.
            String startLatitude = String.valueOf(start.latitude);
            String startLongitude = String.valueOf(start.longitude);
            String endLatitude = String.valueOf(destination.latitude);
            String endLongitude = String.valueOf(destination.longitude);
            if (startName == null) {
                startName = "";
            } else {
                startName = startName.replaceAll("&", "");
            }
            if (destinationName == null) {
                destinationName = "";
            } else {
                destinationName = destinationName.replaceAll("&", "");
            }
            StringBuilder stringBuilder = new StringBuilder("qqmap://map/routeplan?")
                    .append("type=drive&")
                    .append("from=")
                    .append(startName)
                    .append("&fromcoord=")
                    .append(startLatitude).append(",")
                    .append(startLongitude)
                    .append("&to=")
                    .append(destinationName)
                    .append("&tocoord=")
                    .append(endLatitude).append(",")
                    .append(endLongitude)
                    .append("&referer=trydriver");
            try {
                Intent tencentIntent = new Intent();
                tencentIntent.setData(Uri.parse(stringBuilder.toString()));
                tencentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tencentIntent);
            } catch (Exception e) {
                Logger.error(TAG, e.toString());
            }
        }
    }

    /**
     * Treats the point as x = longitude, y = latitude and takes its polar radius and angle with
     * small sine and cosine perturbations. It converts back and adds fixed offsets. Example: (0,
     * 0) gives z = 0 and theta = 0.000003, so the result is latitude 0.006, longitude 0.0065.
     */
    private static LatLng toBaiduCoordinate(double latitude, double longitude) {
        if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude)}, null, changeQuickRedirect, true, "a94ab6fc10ee3f5dc404954714f24025", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude)}, null, changeQuickRedirect, true, "a94ab6fc10ee3f5dc404954714f24025");
        }
        double x = longitude;
        double y = latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988); // 3000.0 * Math.PI / 180
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bdLongitude = z * Math.cos(theta) + 0.0065;
        double bdLatitude = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLatitude, bdLongitude);
    }
}
