/*
 * Caches the device id from AMapNavi.getDeviceId in a static field. The SDK is queried only while
 * the field is null, and later calls return the stored value unless PatchProxy takes over the call
 * first.
 */
package com.meituan.qcs.android.navi.amap.util;

import android.content.Context;
import android.support.annotation.Keep;

import com.amap.api.navi.AMapNavi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class InnerUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String sId;

    public static String getId(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1c376dc9f399f2730c835eaa44421435", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "1c376dc9f399f2730c835eaa44421435");
        }
        // If the SDK returns null, the cache stays empty and the next call queries the SDK again.
        if (sId == null) {
            sId = AMapNavi.getDeviceId(context);
        }
        return sId;
    }
}
