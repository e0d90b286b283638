/*
 * Click handler for a face-detection error. It captures a callback, a request code and an Error,
 * and on click passes all three with the clicked view to the static
 * FaceDetectionVerifyListener.performErrorClick. Values are fixed at creation, so a given listener
 * reports the same request code and Error object on every click.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionErrorClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final FaceDetectionVerifyListener callback;
    private final String requestCode;
    /**
     * Held by reference, so performErrorClick sees whatever state this object has at click time.
     */
    private final Error error;

    public FaceDetectionErrorClickListener2(FaceDetectionVerifyListener callback, String requestCode, Error error) {
        this.callback = callback;
        this.requestCode = requestCode;
        this.error = error;
    }

    public static View.OnClickListener create(FaceDetectionVerifyListener callback, String requestCode, Error error) {
        Object[] objArr = {callback, requestCode, error};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // With a patch installed, the returned object is cast to View.OnClickListener. Without
        // one, a listener is built from the arguments as passed.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5f3dd3e374bd019164f9581c4dd4916e", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5f3dd3e374bd019164f9581c4dd4916e") : new FaceDetectionErrorClickListener2(callback, requestCode, error);
    }

    private static View.OnClickListener obtain(FaceDetectionVerifyListener callback, String requestCode, Error error) {
        Object[] objArr = {callback, requestCode, error};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Same construction as create, checked against a different PatchProxy string, so each can
        // be replaced on its own.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e88d440ef9a2b0911d5ca0fd70e22997", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e88d440ef9a2b0911d5ca0fd70e22997") : new FaceDetectionErrorClickListener2(callback, requestCode, error);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If a patch handles the click, performErrorClick is skipped entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec0a4cea7e321cdee141507e8a720677", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec0a4cea7e321cdee141507e8a720677");
        } else {
            // Argument order must match performErrorClick: callback, request code, error, then
            // view. The two objects could not be swapped silently, but the order still has to
            // match.
            FaceDetectionVerifyListener.performErrorClick(this.callback, this.requestCode, this.error, view);
        }
    }
}
