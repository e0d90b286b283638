/*
 * Runnable bound to one FaceDetectionVerifyListener; when run, it passes that listener to the
 * static FaceDetectionVerifyListener.performStopDetection. Construction goes through create, so a
 * patch can substitute the Runnable.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable holding only the FaceDetectionVerifyListener instance, calling runTask on it when run.
 */
public final class FaceDetectionRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Only captured state; it is set once in the constructor and never changed.
     */
    private final FaceDetectionVerifyListener callback;

    public FaceDetectionRunnable(FaceDetectionVerifyListener callback) {
        this.callback = callback;
    }

    public static Runnable create(FaceDetectionVerifyListener callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Patched path casts to Runnable; unpatched path wraps the callback, null included.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fe159134a8041bd008d0eecdd08f3bc1", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fe159134a8041bd008d0eecdd08f3bc1") : new FaceDetectionRunnable(callback);
    }

    private static Runnable obtain(FaceDetectionVerifyListener callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Mirrors create with its own PatchProxy string.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cad55c146ee923ad193fbefca30a94f6", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cad55c146ee923ad193fbefca30a94f6") : new FaceDetectionRunnable(callback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch that claims run means performStopDetection is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7940a65175bac27e93134845aad2dde5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7940a65175bac27e93134845aad2dde5");
        } else {
            // The callback is an argument, not the receiver, so no NullPointerException is raised
            // here for a null callback.
            FaceDetectionVerifyListener.performStopDetection(this.callback);
        }
    }
}
