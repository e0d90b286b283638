/*
 * Wraps the OCR demo activity in a Runnable whose run calls finishNotAuthenticated, so that step
 * can be posted or scheduled like any other task. Only the activity reference is stored. The
 * factories and run each let PatchProxy intercept the call before the default body runs.
 */
package com.meituan.android.paybase.idcard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DemoRequestSuccessRunnable implements Runnable {
    /**
     * Static hook that PatchProxy reads before each guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final IdCardOcrDemoActivity demoActivity;

    public DemoRequestSuccessRunnable(final IdCardOcrDemoActivity idCardOcrDemoActivity) {
        demoActivity = idCardOcrDemoActivity;
    }

    /**
     * Returns a Runnable from the patch when one handles the call, otherwise one bound to the demo
     * activity.
     */
    public static Runnable create(final IdCardOcrDemoActivity idCardOcrDemoActivity) {
        Object[] objArr = {idCardOcrDemoActivity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b7686d242acf3c081cecb6172d3dc5c2", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b7686d242acf3c081cecb6172d3dc5c2");
        }
        return new DemoRequestSuccessRunnable(idCardOcrDemoActivity);
    }

    /**
     * Same result as create, reached through a separate PatchProxy check.
     */
    private static Runnable createDeferred(final IdCardOcrDemoActivity idCardOcrDemoActivity) {
        Object[] objArr = {idCardOcrDemoActivity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7ddb53029c1759e99b41cfd6830862ce", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7ddb53029c1759e99b41cfd6830862ce");
        }
        return new DemoRequestSuccessRunnable(idCardOcrDemoActivity);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ae2853b96c18579c57d11ff288856cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ae2853b96c18579c57d11ff288856cd");
        } else {
            demoActivity.finishNotAuthenticated();
        }
    }
}
