/*
 * Holds four values until run, then hands them to a static notify helper. Creation goes through
 * create and execution through run, and each first checks the static hook so a patch can stand in
 * at either step.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that forwards its four captured values to
 * FaceDetectionVerifyListener.performNotifyYodaResponse when run, so the work can be posted to
 * another thread or queue.
 */
public final class FaceDetectionLoginTask implements Runnable {
    /**
     * Shared static hook consulted by create, obtain and run before their own logic.
     */
    public static ChangeQuickRedirect redirect;
    private final FaceDetectionVerifyListener callback;
    private final String requestCode;
    /**
     * Both codes are String, so swapping them at a call site compiles but sends each into the
     * other's slot.
     */
    private final String responseCode;
    /**
     * Stored by reference; element changes made before run are seen by the notification.
     */
    private final FaceDetectionInfo[] faceDetectionInfos;

    public FaceDetectionLoginTask(FaceDetectionVerifyListener callback, String requestCode, String responseCode, FaceDetectionInfo[] faceDetectionInfos) {
        this.callback = callback;
        this.requestCode = requestCode;
        this.responseCode = responseCode;
        this.faceDetectionInfos = faceDetectionInfos;
    }

    public static Runnable create(FaceDetectionVerifyListener callback, String requestCode, String responseCode, FaceDetectionInfo[] faceDetectionInfos) {
        Object[] objArr = {callback, requestCode, responseCode, faceDetectionInfos};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // On the patched path the returned object is cast to Runnable. On the unpatched path the
        // task is built from the four arguments with no null checks.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b5c844764c39baa9c4ef067dec421cb7", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b5c844764c39baa9c4ef067dec421cb7") : new FaceDetectionLoginTask(callback, requestCode, responseCode, faceDetectionInfos);
    }

    private static Runnable obtain(FaceDetectionVerifyListener callback, String requestCode, String responseCode, FaceDetectionInfo[] faceDetectionInfos) {
        Object[] objArr = {callback, requestCode, responseCode, faceDetectionInfos};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Mirrors create, but is checked against a different PatchProxy string.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "36799818adf88d0629b9a4c13fb8be15", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "36799818adf88d0629b9a4c13fb8be15") : new FaceDetectionLoginTask(callback, requestCode, responseCode, faceDetectionInfos);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When a patch claims run, no notification is sent from here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7eb9068f40616f630c620b9afd591f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7eb9068f40616f630c620b9afd591f9");
        } else {
            // Order follows performNotifyYodaResponse's parameters: callback, request code,
            // response code, infos.
            FaceDetectionVerifyListener.performNotifyYodaResponse(this.callback, this.requestCode, this.responseCode, this.faceDetectionInfos);
        }
    }
}
