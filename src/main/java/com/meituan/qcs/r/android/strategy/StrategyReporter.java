/*
 * Sends one model-view analytics event against the activity ActivityTracker reports as topmost. It
 * does this only when the given context's package name equals the main app's package, and does
 * nothing otherwise.
 */
package com.meituan.qcs.r.android.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 埋点上传工具类
 */
public final class StrategyReporter {
    public static ChangeQuickRedirect patchRedirect;

    public static void reportIfMainApp(Context application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, patchRedirect, true, "9a417ff9c220d430dccf36560c390ca2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, patchRedirect, true, "9a417ff9c220d430dccf36560c390ca2");
            return;
        }
        // TextUtils.equals accepts null, so a null package name simply returns early.
        if (!TextUtils.equals("com.meituan.qcs.r.android", application.getPackageName())) {
            return;
        }

        // The event uses whatever ActivityTracker currently reports as the top activity, together
        // with two fixed identifiers for this event.
        PageStatistics.sendModelView(ActivityTracker.getInstance().getTopActivity(), "b_qcs_mpc6pvvz_mv", "c_qcs_v09obexb");
    }
}
