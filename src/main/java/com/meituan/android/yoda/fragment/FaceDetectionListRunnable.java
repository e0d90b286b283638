/*
 * Deferred delivery of face-detection results. It captures a raw List and a FaceDetectionInfo
 * array, and when run hands both to the static
 * FaceDetectionVerifyListener.dispatchFaceDetectionResponse. create builds it, letting an
 * installed patch supply the Runnable instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class FaceDetectionListRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Raw List kept by reference, not copied. Entries added or removed after creation but before
     * run are what the dispatch sees.
     */
    private final List listeners;
    /**
     * The array is shared the same way, so element changes made before run show through.
     */
    private final FaceDetectionInfo[] faceDetectionInfos;

    public FaceDetectionListRunnable(List listeners, FaceDetectionInfo[] faceDetectionInfos) {
        this.listeners = listeners;
        this.faceDetectionInfos = faceDetectionInfos;
    }

    public static Runnable create(List listeners, FaceDetectionInfo[] faceDetectionInfos) {
        Object[] objArr = {listeners, faceDetectionInfos};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch's result is cast to Runnable; otherwise a new task wraps the two arguments
        // without checking either for null.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3cce1593aec2ab5963a097941c5034be", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3cce1593aec2ab5963a097941c5034be") : new FaceDetectionListRunnable(listeners, faceDetectionInfos);
    }

    private static Runnable obtain(List listeners, FaceDetectionInfo[] faceDetectionInfos) {
        Object[] objArr = {listeners, faceDetectionInfos};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4ca41726c9dddb9249be62c1ed3c29dd", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4ca41726c9dddb9249be62c1ed3c29dd") : new FaceDetectionListRunnable(listeners, faceDetectionInfos);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // run takes no parameters, so PatchProxy gets an empty array. A patch that claims the call
        // replaces the dispatch completely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24145decd698da8890834bf3a04feb3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24145decd698da8890834bf3a04feb3a");
        } else {
            // Nothing is caught here, so any exception from the dispatch propagates to whichever
            // thread runs this task.
            FaceDetectionVerifyListener.dispatchFaceDetectionResponse(this.listeners, this.faceDetectionInfos);
        }
    }
}
