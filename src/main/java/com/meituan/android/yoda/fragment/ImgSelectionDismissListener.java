/*
 * Turns a fragment and two strings into a dialog dismiss callback that, when the dialog closes,
 * passes all three plus the dismissed dialog to NewImgSelectionVerifyFragment.notifyListenersOf.
 * The static factory and onDismiss each first ask PatchProxy whether patchRedirect takes over the
 * call, and only when it doesn't do they run their plain path.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImgSelectionDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Shared by every instance; each PatchProxy check is handed this value to decide whether the
     * call is redirected.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final String detail;
    private final NewImgSelectionVerifyFragment fragment;
    private final String label;

    public ImgSelectionDismissListener(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, String label, String detail) {
        this.fragment = newImgSelectionVerifyFragment;
        this.label = label;
        this.detail = detail;
    }

    /**
     * Callers use this instead of the constructor; it returns a new listener unless the redirect
     * supplies the result, which is then cast back to the listener type.
     */
    public static DialogInterface.OnDismissListener create(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, String label, String detail) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment, label, detail}, null, patchRedirect, true, "9bdb7192a3a9ac9026f60504fede40f4", 4611686018427387904L)) {
            return new ImgSelectionDismissListener(newImgSelectionVerifyFragment, label, detail);
        }
        return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment, label, detail}, null, patchRedirect, true, "9bdb7192a3a9ac9026f60504fede40f4");
    }

    private static DialogInterface.OnDismissListener instantiate(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, String label, String detail) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment, label, detail}, null, patchRedirect, true, "404381b0d2324068d097a94b960f6cc4", 4611686018427387904L)) {
            return new ImgSelectionDismissListener(newImgSelectionVerifyFragment, label, detail);
        }
        return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment, label, detail}, null, patchRedirect, true, "404381b0d2324068d097a94b960f6cc4");
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Unlike the factories, which pass null and true, this check passes this as the receiver
        // and false.
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, "95aa6865ec5f14117a25d0c4602a28c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, "95aa6865ec5f14117a25d0c4602a28c4");
            return;
        }
        // The three fields fixed at construction go, together with the dismissed dialog, into the
        // fragment's static handler; the listener holds no other state.
        NewImgSelectionVerifyFragment.notifyListenersOf(this.fragment, this.label, this.detail, dialogInterface);
    }
}
