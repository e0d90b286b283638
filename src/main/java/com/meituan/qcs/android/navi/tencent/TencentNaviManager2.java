/*
 * Lazily initializes the TencentNavi SDK and holds one shared NaviContext, both under the class
 * lock that getInstance and reset share. SDK initialization runs at most once, but reset discards
 * only the NaviContext. The next getInstance call therefore builds a new NaviContext without
 * calling TencentNavi.init again.
 */
package com.meituan.qcs.android.navi.tencent;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.tencent.util.InnerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.map.navi.TencentNavi;

public final class TencentNaviManager2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile boolean initialized;
    private static volatile NaviContext instance;

    public static synchronized NaviContext getInstance(@NonNull Context context) {
        Context context2;
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dd0ed88ad519fbd82505b2993c0397a1", 4611686018427387904L)) {
            return (NaviContext) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dd0ed88ad519fbd82505b2993c0397a1");
        }
        if (!initialized) {
            // The flag is set before init runs, so if init throws, later calls do not retry it.
            initialized = true;
            TencentNavi.Config config = new TencentNavi.Config();
            config.setDeviceId(InnerUtils.getId(context));
            if (context.getApplicationContext() != null) {
                context2 = context.getApplicationContext();
            } else {
                context2 = context;
            }
            TencentNavi.init(context2, config);
        }
        if (instance == null) {
            // The singleton keeps the application context when there is one and falls back to the
            // caller's context otherwise.
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            instance = new NaviContext(context, TencentNaviView.statistics);
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }
}
