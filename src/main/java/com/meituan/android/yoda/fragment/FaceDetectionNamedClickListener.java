/*
 * Click handler that pairs a callback with a request code. On click it passes both, plus the
 * clicked view, to the static FaceDetectionVerifyListener.performCancelClick. Like the other
 * listeners in this package, create and onClick first ask PatchProxy whether a patch takes over.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionNamedClickListener implements View.OnClickListener {
    /**
     * Static and therefore shared; assigning it changes behaviour for every instance of this
     * listener.
     */
    public static ChangeQuickRedirect redirect;
    private final FaceDetectionVerifyListener callback;
    /**
     * Fixed at creation; every click sends this same code.
     */
    private final String requestCode;

    public FaceDetectionNamedClickListener(FaceDetectionVerifyListener callback, String requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public static View.OnClickListener create(FaceDetectionVerifyListener callback, String requestCode) {
        Object[] objArr = {callback, requestCode};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch result is cast to View.OnClickListener; otherwise a listener wraps both
        // arguments unchecked.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7c2a2dd4b1d7676fc9950daa158e4a87", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7c2a2dd4b1d7676fc9950daa158e4a87") : new FaceDetectionNamedClickListener(callback, requestCode);
    }

    private static View.OnClickListener obtain(FaceDetectionVerifyListener callback, String requestCode) {
        Object[] objArr = {callback, requestCode};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Same construction under a separate PatchProxy string.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "20e9361538447d269bd4cd8d82395bae", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "20e9361538447d269bd4cd8d82395bae") : new FaceDetectionNamedClickListener(callback, requestCode);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The view is passed in objArr so a patch handling the click still receives it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be396c526ee24ea517e61660250a4e47", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be396c526ee24ea517e61660250a4e47");
        } else {
            // Nothing is called on the callback directly, so a null callback is handed through
            // unchanged.
            FaceDetectionVerifyListener.performCancelClick(this.callback, this.requestCode, view);
        }
    }
}
