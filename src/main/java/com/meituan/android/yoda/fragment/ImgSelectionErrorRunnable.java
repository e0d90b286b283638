/*
 * Holds a fragment and an Error and, when run, calls
 * NewImgSelectionVerifyFragment.showErrorAndNotifyOf with them. It differs from the retry runnable
 * only in which static helper of the fragment it reaches. Every path is gated by PatchProxy on the
 * shared patchRedirect.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImgSelectionErrorRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction, so running the same object twice reports the same error both times.
     */
    private final Error error;
    private final NewImgSelectionVerifyFragment fragment;

    /**
     * Captures the references without checking them. Any null is passed straight on to the
     * fragment helper when run executes.
     */
    public ImgSelectionErrorRunnable(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        this.fragment = newImgSelectionVerifyFragment;
        this.error = error2;
    }

    /**
     * Redirectable factory. When no redirect applies, it builds a new instance from the two
     * arguments.
     */
    public static Runnable create(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "b88191e7a3dbe73e93f8f95752111d27", 4611686018427387904L)) {
            return new ImgSelectionErrorRunnable(newImgSelectionVerifyFragment, error2);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "b88191e7a3dbe73e93f8f95752111d27");
    }

    private static Runnable instantiate(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "152f8050384f054de160e514401daaed", 4611686018427387904L)) {
            return new ImgSelectionErrorRunnable(newImgSelectionVerifyFragment, error2);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "152f8050384f054de160e514401daaed");
    }

    @Override // java.lang.Runnable
    public final void run() {
        // An empty argument array plus this as receiver identifies an instance call with no
        // parameters.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5a4431e2eb2e3d40674da07267f5dcdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5a4431e2eb2e3d40674da07267f5dcdb");
            return;
        }
        // The whole effect of running this object lies in the fragment helper. Nothing here
        // changes state.
        NewImgSelectionVerifyFragment.showErrorAndNotifyOf(this.fragment, this.error);
    }
}
