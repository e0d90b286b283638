/*
 * Adapts an OcrCapturePreviewActivity into a dialog button listener: a click forwards the clicked
 * dialog to the activity's onBackPressedConfirmIdCard. The factories and onClick share one guard.
 * PatchProxy.isSupport is checked with the static redirect field and the call's arguments, and
 * when it reports support, accessDispatch handles the call and the normal body is skipped.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackPressedDialogListener implements BasePayDialog.PayDialogListener {
    /**
     * Static and shared by all instances and both factories. Every guarded call consults it, so it
     * decides whether the default bodies run.
     */
    public static ChangeQuickRedirect redirect;
    private final OcrCapturePreviewActivity activity;

    public BackPressedDialogListener(OcrCapturePreviewActivity activity) {
        this.activity = activity;
    }

    public static BasePayDialog.PayDialogListener create(OcrCapturePreviewActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "666ff73a89da49f401c6ee765d69455f", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "666ff73a89da49f401c6ee765d69455f");
        }
        return new BackPressedDialogListener(activity);
    }

    private static BasePayDialog.PayDialogListener createCached(OcrCapturePreviewActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "d8fd053c137ee95253965edc654d101a", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "d8fd053c137ee95253965edc654d101a");
        }
        return new BackPressedDialogListener(activity);
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4e37a365f062071cae39157aaa48fc94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4e37a365f062071cae39157aaa48fc94");
        } else {
            // Closing the dialog is left to the activity method, since this listener does nothing
            // to the dialog itself.
            this.activity.onBackPressedConfirmIdCard(dialog);
        }
    }
}
