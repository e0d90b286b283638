/*
 * Packages one third-party verification result so it can be delivered later as a Runnable. The
 * callback and the two codes are captured at construction. When run, they are handed unchanged to
 * the static VerifyCallback.handleResult. The factories and run each check PatchProxy first and
 * dispatch to a registered replacement when one applies.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThirdPartyRunnable implements Runnable {
    /**
     * Redirector checked by every method here before its own body.
     */
    public static ChangeQuickRedirect redirector;
    private final ThirdPartyVerifyFragment.VerifyCallback callback;
    /**
     * Fixed at construction; run passes it as the second argument of handleResult, after the
     * callback.
     */
    private final String requestCode;
    private final String responseCode;

    public ThirdPartyRunnable(ThirdPartyVerifyFragment.VerifyCallback verifyCallback, String requestCode, String responseCode) {
        this.callback = verifyCallback;
        this.requestCode = requestCode;
        this.responseCode = responseCode;
    }

    /**
     * Builds the runnable unless a patch supplies one. Arguments are packed for PatchProxy in the
     * same order the constructor takes them, with the callback first.
     */
    public static Runnable create(ThirdPartyVerifyFragment.VerifyCallback verifyCallback, String requestCode, String responseCode) {
        Object[] objArr = {verifyCallback, requestCode, responseCode};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b3b04b6f5d59e5deaa981d51b266cf32", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b3b04b6f5d59e5deaa981d51b266cf32") : new ThirdPartyRunnable(verifyCallback, requestCode, responseCode);
    }

    private static Runnable createCopy(ThirdPartyVerifyFragment.VerifyCallback verifyCallback, String requestCode, String responseCode) {
        Object[] objArr = {verifyCallback, requestCode, responseCode};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4ed93341ad53eadc4ddb24d96e3c19a4", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4ed93341ad53eadc4ddb24d96e3c19a4") : new ThirdPartyRunnable(verifyCallback, requestCode, responseCode);
    }

    /**
     * handleResult runs on whichever thread calls run, using the values captured at construction.
     */
    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93f1abfb0bac030d01c1038c83f20e9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93f1abfb0bac030d01c1038c83f20e9b");
        } else {
            // The callback is passed as an argument to a static method rather than invoked
            // directly.
            ThirdPartyVerifyFragment.VerifyCallback.handleResult(this.callback, this.requestCode, this.responseCode);
        }
    }
}
