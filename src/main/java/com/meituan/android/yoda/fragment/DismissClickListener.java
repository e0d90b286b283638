/*
 * Click handler that ends the face detection flow as a cancel: it closes the fragment's dialog,
 * clears actionInProgress, reports the cancel status and passes its stored reason to the result
 * listener's onCancel. Its steps match CancelClickListener, except that here actionInProgress is
 * only set to false and never set to true first. A patch redirect on this class and then one on
 * the callback are checked in that order, and either one stops the click early.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectionCallback callback;
    /**
     * Reason string handed to onCancel and also included in the callback-side patch arguments.
     */
    private final String reason;

    public DismissClickListener(final FaceDetectionCallback callback, final String reason) {
        this.callback = callback;
        this.reason = reason;
    }
    
    public static View.OnClickListener create(final FaceDetectionCallback callback, final String reason) {
        if (PatchProxy.isSupport(new Object[]{callback, reason}, null, changeQuickRedirect, true, "acb432d06e7b7070636d47363965d769", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback, reason}, null, changeQuickRedirect, true, "acb432d06e7b7070636d47363965d769");
        }
        return new DismissClickListener(callback, reason);
    }
    
    private static View.OnClickListener createInstance(final FaceDetectionCallback callback, final String reason) {
        if (PatchProxy.isSupport(new Object[]{callback, reason}, null, changeQuickRedirect, true, "b320950f44f71bafaaaf06864a3a9e0a", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback, reason}, null, changeQuickRedirect, true, "b320950f44f71bafaaaf06864a3a9e0a");
        }
        return new DismissClickListener(callback, reason);
    }
    
    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3c8d72c0d93aa3c2950f15aaf6a3d6e5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3c8d72c0d93aa3c2950f15aaf6a3d6e5");
            return;
        }
        // The callback-side redirect receives the reason and the view, in that order, so a patch
        // can run the whole dismiss path with the same inputs.
        if (PatchProxy.isSupport(new Object[]{this.reason, view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "2e10deb44a2e9bbcff2c271ea9c3f4a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this.reason, view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "2e10deb44a2e9bbcff2c271ea9c3f4a9");
            return;
        }
        FaceDetectionLoginFragment fragment = this.callback.fragment;
        // The dialog is dismissed first and the flag cleared after, so the fragment is marked idle
        // only once its dialog is gone.
        FaceDetectionLoginFragment.getDialog(fragment).dismiss();
        fragment.actionInProgress = false;
        // Uses cancelStatus, the same status the cancel listener reports, so both paths look
        // identical in the status report.
        FaceDetectionLoginFragment.reportStatus(fragment, fragment.cancelStatus);
        // With no listener, onCancel is not called, but the status report above has already
        // happened.
        if (fragment.resultListener != null) {
            fragment.resultListener.onCancel(this.reason);
        }
    }
}
