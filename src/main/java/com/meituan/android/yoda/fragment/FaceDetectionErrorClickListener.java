/*
 * Click handler that holds a fragment, a text string and an Error, and on each click hands all
 * three, together with the clicked view, to FaceDetectionLoginFragment.onErrorClick. Unlike the
 * callback-based listeners, it keeps the fragment directly and has one patch check, for its own
 * onClick only. create is the factory, and the handling itself lives in the fragment's static
 * method.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionErrorClickListener implements View.OnClickListener {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment passed as the first argument to onErrorClick. It is held directly rather than
     * reached through a FaceDetectionCallback.
     */
    private final FaceDetectionLoginFragment fragment;
    /**
     * Text and error are kept from construction and forwarded unchanged on every click.
     */
    private final String text;
    private final Error error;

    public FaceDetectionErrorClickListener(final FaceDetectionLoginFragment fragment, final String text, final Error error) {
        this.fragment = fragment;
        this.text = text;
        this.error = error;
    }
    
    /**
     * Builds the listener with arguments in constructor order. A matching patch returns its own
     * listener instead.
     */
    public static View.OnClickListener create(final FaceDetectionLoginFragment fragment, final String text, final Error error) {
        if (PatchProxy.isSupport(new Object[]{fragment, text, error}, null, changeQuickRedirect, true, "d719c7ac49819cd2ec140f7bb4c525e3", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment, text, error}, null, changeQuickRedirect, true, "d719c7ac49819cd2ec140f7bb4c525e3");
        }
        return new FaceDetectionErrorClickListener(fragment, text, error);
    }
    
    private static View.OnClickListener createInstance(final FaceDetectionLoginFragment fragment, final String text, final Error error) {
        if (PatchProxy.isSupport(new Object[]{fragment, text, error}, null, changeQuickRedirect, true, "3159450fe019c9475ec991cc70a3290d", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment, text, error}, null, changeQuickRedirect, true, "3159450fe019c9475ec991cc70a3290d");
        }
        return new FaceDetectionErrorClickListener(fragment, text, error);
    }
    
    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ac62c44a3ff322ba062e8beb90385fc8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ac62c44a3ff322ba062e8beb90385fc8");
            return;
        }
        // All click behavior is delegated. The argument order fragment, text, error, view must
        // match onErrorClick's parameters.
        FaceDetectionLoginFragment.onErrorClick(this.fragment, this.text, this.error, view);
    }
}
