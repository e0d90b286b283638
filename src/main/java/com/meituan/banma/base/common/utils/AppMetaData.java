/*
 * Reads one value from the application's manifest meta-data and never returns null: a missing key
 * or any failure yields an empty string instead.
 */
package com.meituan.banma.base.common.utils;

import android.content.Context;

import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppMetaData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object readMetaData(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = AppMetaData.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a2d801155e29f3996185491012cbfeae", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a2d801155e29f3996185491012cbfeae");
        }
        Object obj = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which fills metaData. The value keeps its
            // manifest type, such as Integer or Boolean, so callers must check it before casting.
            obj = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.get(str);
        } catch (Exception e) {
            LogUtils2.error("getMetaData", e.toString());
        }
        // A missing key and a caught exception give the same result; the exception is only logged.
        return obj == null ? "" : obj;
    }
}
