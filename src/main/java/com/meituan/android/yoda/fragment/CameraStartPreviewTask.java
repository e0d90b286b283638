/*
 * Runnable that restarts the camera preview of the fragment held by a FaceDetectionCallback and
 * records when the start was attempted. create builds the task. run first checks two patch
 * redirects, one on this class and one on the callback. If either one takes over the body, the run
 * ends before the camera is touched.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraStartPreviewTask implements Runnable {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the fragment field of this callback is read. The callback is also the target of the
     * second patch check in run.
     */
    private final FaceDetectionCallback callback;

    public CameraStartPreviewTask(final FaceDetectionCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Factory used to build the task. A patch registered for this static method returns its own
     * Runnable instead of a new instance.
     */
    public static Runnable create(final FaceDetectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "f0fdd253dfb1eb8406f5323e9ff7ccb1", 4611686018427387904L)) {
            return (Runnable)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "f0fdd253dfb1eb8406f5323e9ff7ccb1");
        }
        return new CameraStartPreviewTask(callback);
    }
    
    private static Runnable createInstance(final FaceDetectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "e8ccf174565fe2e367e91c84289cca7d", 4611686018427387904L)) {
            return (Runnable)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "e8ccf174565fe2e367e91c84289cca7d");
        }
        return new CameraStartPreviewTask(callback);
    }
    
    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da01eaabaf2f705a883dc2b4ecd17eed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da01eaabaf2f705a883dc2b4ecd17eed");
            return;
        }
        // This second redirect is keyed on the callback object and on FaceDetectionCallback's
        // redirect field, so a patch on the callback side can replace the whole start sequence.
        if (PatchProxy.isSupport(new Object[0], this.callback, FaceDetectionCallback.changeQuickRedirect, false, "2e4a534bec796e3344ce14115ff5c27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this.callback, FaceDetectionCallback.changeQuickRedirect, false, "2e4a534bec796e3344ce14115ff5c27b");
            return;
        }
        // A failing startPreview is only logged and the exception does not propagate, so
        // previewStartTime below is set whether or not the preview actually started.
        try {
            FaceDetectionLoginFragment.getCamera(this.callback.fragment).startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Milliseconds since the epoch, taken after startPreview returns or throws rather than
        // before the call.
        this.callback.fragment.previewStartTime = System.currentTimeMillis();
    }
}
