/*
 * Defers a single call, NewImgSelectionVerifyFragment.getTipText on the captured fragment, until
 * the Runnable is run. It carries no other data, so repeated runs repeat the same call. Creation
 * and run are each routed through the PatchProxy check on patchRedirect.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImgSelectionRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The only captured state. It is passed explicitly to the static helper when run executes.
     */
    private final NewImgSelectionVerifyFragment fragment;

    public ImgSelectionRunnable(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment) {
        this.fragment = newImgSelectionVerifyFragment;
    }

    /**
     * Redirectable static factory. By default it returns a new instance bound to the given
     * fragment.
     */
    public static Runnable create(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment}, null, patchRedirect, true, "c4b531d47d0ec23eb2edd2c7ef422bd2", 4611686018427387904L)) {
            return new ImgSelectionRunnable(newImgSelectionVerifyFragment);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment}, null, patchRedirect, true, "c4b531d47d0ec23eb2edd2c7ef422bd2");
    }

    private static Runnable instantiate(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment}, null, patchRedirect, true, "80465d759ba170fcac4bf1e6f9fd1f9d", 4611686018427387904L)) {
            return new ImgSelectionRunnable(newImgSelectionVerifyFragment);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment}, null, patchRedirect, true, "80465d759ba170fcac4bf1e6f9fd1f9d");
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Run takes no parameters, so an empty argument array is sent, with this as the instance
        // receiver.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "44bbed4fe36b6987b22de0be9ee31228", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "44bbed4fe36b6987b22de0be9ee31228");
            return;
        }
        // Delegates to the fragment's static helper, which receives the fragment as an explicit
        // argument.
        NewImgSelectionVerifyFragment.getTipText(this.fragment);
    }
}
