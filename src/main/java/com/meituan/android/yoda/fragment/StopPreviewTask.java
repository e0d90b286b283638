/*
 * Runnable that resets face detection: it dismisses the fragment's dialog, clears
 * actionInProgress, stops the camera preview and then calls restartDetection. PreviewClickListener
 * posts it to the fragment's handler. Two patch checks, one for this class and one keyed on the
 * callback, run first, and either one ends the task before the fragment is touched.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StopPreviewTask implements Runnable {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is reached through this callback, and the callback is also the target of the
     * second patch check.
     */
    private final FaceDetectionCallback callback;

    public StopPreviewTask(final FaceDetectionCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Factory used by PreviewClickListener. A patch for this method may return a different
     * Runnable.
     */
    public static Runnable create(final FaceDetectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "4e9437088d72c4055c70ca76f674684f", 4611686018427387904L)) {
            return (Runnable)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "4e9437088d72c4055c70ca76f674684f");
        }
        return new StopPreviewTask(callback);
    }
    
    private static Runnable createInstance(final FaceDetectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "c2c0990ace0ae2e6da55243b6ffb5111", 4611686018427387904L)) {
            return (Runnable)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "c2c0990ace0ae2e6da55243b6ffb5111");
        }
        return new StopPreviewTask(callback);
    }
    
    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43e162428f38d7ef73ad78f6ebf4628c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43e162428f38d7ef73ad78f6ebf4628c");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this.callback, FaceDetectionCallback.changeQuickRedirect, false, "e2691d25ec636bc1019e6d81587a2474", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this.callback, FaceDetectionCallback.changeQuickRedirect, false, "e2691d25ec636bc1019e6d81587a2474");
            return;
        }
        // The steps run in a fixed order: dialog closed, flag cleared, preview stopped, detection
        // restarted.
        FaceDetectionLoginFragment fragment = this.callback.fragment;
        FaceDetectionLoginFragment.getDialog(fragment).dismiss();
        fragment.actionInProgress = false;
        // Unlike the start in CameraStartPreviewTask, stopPreview is not wrapped in a try block.
        // An exception here propagates and skips restartDetection below.
        FaceDetectionLoginFragment.getCamera(fragment).stopPreview();
        // restartDetection runs only after stopPreview has returned normally.
        FaceDetectionLoginFragment.restartDetection(fragment);
    }
}
