/*
 * Turns navigation SDK and navigation app enum values into short string codes, returning "unknown"
 * for null or for any value not listed.
 */
package com.meituan.qcs.r.module.onroad.tools;

import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviTypeNames {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps AMAP to "gd" and TENCENT to "tc"; every other SDK type, and null, gives "unknown".
     */
    public static String sdkTypeCode(NaviSDKType naviSDKType) {
        Object[] objArr = {naviSDKType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9889a5578f1c78d8dca32b226a8d3a3c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9889a5578f1c78d8dca32b226a8d3a3c");
        } else if (naviSDKType == null) {
            return "unknown";
        } else {
            if (naviSDKType == NaviSDKType.AMAP) {
                return "gd";
            }
            return naviSDKType == NaviSDKType.TENCENT ? "tc" : "unknown";
        }
    }

    /**
     * Maps Inner, GaoDe, Baidu and Tencent to "BuiltInMap", "AMap", "BaiduMap" and "QQMap"
     * respectively, and null or any other app type to "unknown". A new enum value needs its own
     * branch here, or it is reported as "unknown".
     */
    public static String appTypeName(NavigationAppType navigationAppType) {
        Object[] objArr = {navigationAppType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5c5e1bf4b02b74af64b837b04ab86358", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5c5e1bf4b02b74af64b837b04ab86358");
        } else if (navigationAppType == null) {
            return "unknown";
        } else {
            if (navigationAppType == NavigationAppType.Inner) {
                return "BuiltInMap";
            }
            if (navigationAppType == NavigationAppType.GaoDe) {
                return "AMap";
            }
            if (navigationAppType == NavigationAppType.Baidu) {
                return "BaiduMap";
            }
            return navigationAppType == NavigationAppType.Tencent ? "QQMap" : "unknown";
        }
    }
}
