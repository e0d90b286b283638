/*
 * Forwards dialog button clicks to PickFragment.onArriveDialogClick, passing the dialog and the
 * button value through unchanged. The fragment is fixed when the listener is built, so one
 * listener serves a single fragment.
 */
package com.meituan.qcs.r.module.onroad.ui.pick;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PickFragment fragment;

    /**
     * Static factory; unless PatchProxy redirects it, it returns a new listener bound to the given
     * fragment.
     */
    public static DialogInterface.OnClickListener createClickListener(PickFragment pickFragment) {
        Object[] objArr = {pickFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "755aa6d8fece2139afa5ca4ae3894fe6", 4611686018427387904L) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "755aa6d8fece2139afa5ca4ae3894fe6") : new PickDialogClickListener(pickFragment);
    }

    public PickDialogClickListener(PickFragment pickFragment) {
        this.fragment = pickFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A PatchProxy redirect replaces the forward entirely, so in that case the fragment is not
        // called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "195ec05040961d16039778961aa49306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "195ec05040961d16039778961aa49306");
        } else {
            // The int is whatever the dialog reports for the pressed button, for example
            // DialogInterface.BUTTON_POSITIVE, which is -1; no branching on it happens here.
            this.fragment.onArriveDialogClick(dialogInterface, i);
        }
    }
}
