/*
 * Holds a fragment and an Error until run is called, then hands both to
 * NewImgSelectionVerifyFragment.handleRetryOf. The fragment, not this class, decides what the
 * retry does with the error. Creation and run each consult PatchProxy with patchRedirect before
 * taking the built-in path.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImgSelectionErrorRetryRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final, so every run of this object passes the same error instance.
     */
    private final Error error;
    private final NewImgSelectionVerifyFragment fragment;

    /**
     * No work happens here. The call into the fragment is deferred until run.
     */
    public ImgSelectionErrorRetryRunnable(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        this.fragment = newImgSelectionVerifyFragment;
        this.error = error2;
    }

    /**
     * Static factory whose body can be replaced through PatchProxy. Its default result is a new
     * instance holding both arguments.
     */
    public static Runnable create(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "42d95b22a930f512052d777309d80c52", 4611686018427387904L)) {
            return new ImgSelectionErrorRetryRunnable(newImgSelectionVerifyFragment, error2);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "42d95b22a930f512052d777309d80c52");
    }

    private static Runnable instantiate(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "7e5ef235c53919a2f4e1e1dfbfa4a788", 4611686018427387904L)) {
            return new ImgSelectionErrorRetryRunnable(newImgSelectionVerifyFragment, error2);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "7e5ef235c53919a2f4e1e1dfbfa4a788");
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The argument array is empty because run takes no parameters. This is still passed as the
        // receiver, since run is an instance method.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e70f92bd44a83498c0ac72c9b6683fcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e70f92bd44a83498c0ac72c9b6683fcd");
            return;
        }
        // Delegates to a static helper on the fragment, with the fragment passed explicitly as the
        // first argument.
        NewImgSelectionVerifyFragment.handleRetryOf(this.fragment, this.error);
    }
}
