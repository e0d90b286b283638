/*
 * Adapts a FaceDetectionVerifyListener to View.OnClickListener. A click is handed, with the
 * clicked view, to the static FaceDetectionVerifyListener.performRetryClick. create is the entry
 * point and defers to an installed patch before constructing.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards the clicked view to FaceDetectionVerifyListener.handleClick.
 */
public final class FaceDetectionClickListener implements View.OnClickListener {
    /**
     * Static hook read by each method here; setting it affects every instance.
     */
    public static ChangeQuickRedirect redirect;
    private final FaceDetectionVerifyListener callback;

    public FaceDetectionClickListener(FaceDetectionVerifyListener callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(FaceDetectionVerifyListener callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch, when present, supplies the listener and its result is cast to
        // View.OnClickListener. Otherwise the callback is wrapped as given, with no null check.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e84855ef11b02a82ceb26798d8d56181", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e84855ef11b02a82ceb26798d8d56181") : new FaceDetectionClickListener(callback);
    }

    private static View.OnClickListener obtain(FaceDetectionVerifyListener callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "19ed8ff93b2ca97eecf21a1d2dcdd94b", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "19ed8ff93b2ca97eecf21a1d2dcdd94b") : new FaceDetectionClickListener(callback);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Reading redirect once into a local keeps the check and the dispatch on the same hook,
        // even if the field is reassigned between them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54e6c140ef0cb519020e5ebb69524770", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54e6c140ef0cb519020e5ebb69524770");
        } else {
            // The callback goes in as an argument, not as the receiver, so a null callback reaches
            // performRetryClick without failing here.
            FaceDetectionVerifyListener.performRetryClick(this.callback, view);
        }
    }
}
