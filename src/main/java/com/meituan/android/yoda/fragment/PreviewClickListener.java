/*
 * Click handler that posts a StopPreviewTask, built from the same FaceDetectionCallback, to the
 * fragment's handler. The click itself returns at once, and the stop-and-restart runs later when
 * the handler processes the task. Patch checks for this class and then for the callback run first,
 * and either one ends the click without posting.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreviewClickListener implements View.OnClickListener {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same callback is reused for the posted StopPreviewTask, which reaches the fragment
     * through it.
     */
    private final FaceDetectionCallback callback;

    public PreviewClickListener(final FaceDetectionCallback callback) {
        this.callback = callback;
    }
    
    public static View.OnClickListener create(final FaceDetectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "3289beddaadda1c4c55d2046845e68ae", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "3289beddaadda1c4c55d2046845e68ae");
        }
        return new PreviewClickListener(callback);
    }
    
    private static View.OnClickListener createInstance(final FaceDetectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "3a5c028e708fc93f19a087f9765097a7", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "3a5c028e708fc93f19a087f9765097a7");
        }
        return new PreviewClickListener(callback);
    }
    
    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "5a1f40acc68636b633f505b1bc618bdb", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "5a1f40acc68636b633f505b1bc618bdb");
            return;
        }
        // The callback-side redirect receives only the view. If it runs, nothing is posted.
        if (PatchProxy.isSupport(new Object[]{view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "f428b7318fdb1d4266860327fdd9c630", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "f428b7318fdb1d4266860327fdd9c630");
            return;
        }
        // Posting instead of running StopPreviewTask directly defers the dialog dismiss, preview
        // stop and detection restart to the handler's thread. post returns without waiting for
        // that work.
        FaceDetectionLoginFragment.getHandler(this.callback.fragment).post(StopPreviewTask.create(this.callback));
    }
}
