/*
 * Packages a call to an IdCardOcrDemoActivity's finishRequestFailed as a Runnable, so the call can
 * be passed on and run later. The create factory and run each check PatchProxy.isSupport with the
 * static redirect field first. When that reports support, accessDispatch handles the call and the
 * default body is skipped.
 */
package com.meituan.android.paybase.idcard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestExceptionRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final IdCardOcrDemoActivity activity;

    public RequestExceptionRunnable(IdCardOcrDemoActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(IdCardOcrDemoActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "431b2642ad0cc7f9d5ec861d690ab79e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "431b2642ad0cc7f9d5ec861d690ab79e");
        }
        return new RequestExceptionRunnable(activity);
    }

    private static Runnable createCached(IdCardOcrDemoActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "9550ac221dad67a29c2575fb32946c7d", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "9550ac221dad67a29c2575fb32946c7d");
        }
        return new RequestExceptionRunnable(activity);
    }

    @Override
    public final void run() {
        // run takes no arguments, so an empty array is passed to the guard.
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9a454fe4953988ce014a47f6ac2b96c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9a454fe4953988ce014a47f6ac2b96c9");
        } else {
            // The activity method runs on whichever thread executes this Runnable; the Runnable
            // itself adds no thread switch.
            this.activity.finishRequestFailed();
        }
    }
}
