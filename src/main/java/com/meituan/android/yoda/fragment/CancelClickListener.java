/*
 * Click handler that cancels the face detection flow: it closes the fragment's dialog, reports the
 * fragment's cancel status and passes its stored reason to the fragment's result listener.
 * Instances come from create with a FaceDetectionCallback and a reason, and onClick reaches the
 * fragment through the callback. Two patch checks run first, one for this listener and one keyed
 * on the callback. Either one ends the click before any fragment state changes.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements View.OnClickListener {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectionCallback callback;
    /**
     * Passed unchanged to onCancel. It is also among the arguments handed to the callback-side
     * patch, so a patch sees the same value.
     */
    private final String reason;

    public CancelClickListener(final FaceDetectionCallback callback, final String reason) {
        this.callback = callback;
        this.reason = reason;
    }
    
    public static View.OnClickListener create(final FaceDetectionCallback callback, final String reason) {
        if (PatchProxy.isSupport(new Object[]{callback, reason}, null, changeQuickRedirect, true, "d563ca0bbeac6d658344577b32db2901", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback, reason}, null, changeQuickRedirect, true, "d563ca0bbeac6d658344577b32db2901");
        }
        return new CancelClickListener(callback, reason);
    }
    
    private static View.OnClickListener createInstance(final FaceDetectionCallback callback, final String reason) {
        if (PatchProxy.isSupport(new Object[]{callback, reason}, null, changeQuickRedirect, true, "962f0f875c79d3dacf0dbad5c8b361e4", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback, reason}, null, changeQuickRedirect, true, "962f0f875c79d3dacf0dbad5c8b361e4");
        }
        return new CancelClickListener(callback, reason);
    }
    
    @Override
    public final void onClick(final View view) {
        // Patch check for this listener's own onClick. When a patch claims it, the dispatch
        // replaces the whole click handling.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6e77f84ea324d4f30848017acbe31f47", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6e77f84ea324d4f30848017acbe31f47");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{this.reason, view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "f040581240475837a7db35d1863b4650", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this.reason, view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "f040581240475837a7db35d1863b4650");
            return;
        }
        FaceDetectionLoginFragment fragment = this.callback.fragment;
        // actionInProgress is set to true around the dismiss call and cleared right after. Code
        // that reads the flag synchronously during dismiss therefore sees true, and after this
        // block the flag is false.
        fragment.actionInProgress = true;
        FaceDetectionLoginFragment.getDialog(fragment).dismiss();
        fragment.actionInProgress = false;
        // The status is reported before the listener is told, so the report happens even when no
        // result listener is set.
        FaceDetectionLoginFragment.reportStatus(fragment, fragment.cancelStatus);
        // A null resultListener only skips the notification; the dialog and status steps above
        // have already run.
        if (fragment.resultListener != null) {
            fragment.resultListener.onCancel(this.reason);
        }
    }
}
