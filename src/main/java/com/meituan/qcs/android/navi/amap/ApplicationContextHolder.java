/*
 * Captures the application Context once and hands it to LaneIconRenderer.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;

import com.meituan.qcs.android.navi.amap.util.LaneIconRenderer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 导航SDK自身的 Application Context 定位器
 */

public final class ApplicationContextHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true only after a non-null application context is passed on; until then, each
     * initialize call tries again.
     */
    private static boolean initialized = false;


    public static void initialize(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "53483a50abe25d2ad191eb6d0580f69b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "53483a50abe25d2ad191eb6d0580f69b");
        } else if (!initialized && context != null) {
            // The caller's context is replaced by its application context, so an Activity passed
            // in is not what LaneIconRenderer receives.
            Context appContext = context.getApplicationContext();

            if (appContext != null) {
                // Set before setAppContext runs, so the flag is already true when LaneIconRenderer
                // receives the context.
                initialized = true;

                setAppContext(appContext);
            }
        }
    }

    private static void setAppContext(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0e7c39721ac8a42af802d5ef2b4cb1ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0e7c39721ac8a42af802d5ef2b4cb1ea");
            return;
        }

        LaneIconRenderer.setContext(context);
    }
}
