/*
 * Wraps a dialog click listener so the dialog is dismissed once the click is handled. onClick
 * forwards the wrapped listener, the dialog and the button to RecoverDialogs.handleClick. That
 * method runs the listener when it is non-null and then dismisses the dialog.
 */
package com.meituan.qcs.r.module.onroad.tools;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissingClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; handleClick then skips the call but still dismisses the dialog.
     */
    private final DialogInterface.OnClickListener listener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "810268fef1af43ee2fb0f63336833ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "810268fef1af43ee2fb0f63336833ce9");
        } else {
            RecoverDialogs.handleClick(this.listener, dialogInterface, i);
        }
    }

    public DismissingClickListener(DialogInterface.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * Static factory that RecoverDialogs.createRecoverDialog uses for its positive button; each
     * call returns a new wrapper.
     */
    public static DialogInterface.OnClickListener wrap(DialogInterface.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "244402730c1b3689899c8230dd752f3a", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "244402730c1b3689899c8230dd752f3a");
        }
        return new DismissingClickListener(onClickListener);
    }
}
