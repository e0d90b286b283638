/*
 * Click handler that retries face detection: it marks the fragment's action as in progress and
 * calls restartDetection on the fragment reached through its FaceDetectionCallback. Unlike
 * StopPreviewTask, it neither dismisses a dialog nor stops the camera preview first, and it runs
 * on the click's own thread rather than posting. Patch checks for this class and for the callback
 * come first.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements View.OnClickListener {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the fragment field of this callback is used, and the callback is the target of the
     * second patch check.
     */
    private final FaceDetectionCallback callback;

    public RetryClickListener(final FaceDetectionCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Factory. A patch registered for this static method returns its own listener instead of a new
     * one.
     */
    public static View.OnClickListener create(final FaceDetectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "b0e340ea10c25f979b8726799a0ef0ee", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "b0e340ea10c25f979b8726799a0ef0ee");
        }
        return new RetryClickListener(callback);
    }
    
    private static View.OnClickListener createInstance(final FaceDetectionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "4ebfe694766a31c893f7d67900786162", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "4ebfe694766a31c893f7d67900786162");
        }
        return new RetryClickListener(callback);
    }
    
    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8768629deb19ae5c89353ed1a11ac209", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8768629deb19ae5c89353ed1a11ac209");
            return;
        }
        // The callback-side redirect takes just the view. If it runs, the flag and the detection
        // are left as they were.
        if (PatchProxy.isSupport(new Object[]{view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "779926d936ac74e1eeece4aaabdaa7cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "779926d936ac74e1eeece4aaabdaa7cc");
            return;
        }
        // The flag is set to true before restartDetection, so restart code that reads it sees an
        // action under way. This listener never clears the flag.
        this.callback.fragment.actionInProgress = true;
        FaceDetectionLoginFragment.restartDetection(this.callback.fragment);
    }
}
