/*
 * Turns an OcrCapturePreviewActivity into a dialog button listener whose click hands the clicked
 * dialog to the activity's onBackPressedConfirmHandsHold. Construction goes through create, which,
 * like onClick, first asks PatchProxy.isSupport about the call using the static redirect field.
 * When that reports support, accessDispatch supplies the result and the default body is skipped.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackPressedDismissListener implements BasePayDialog.PayDialogListener {
    public static ChangeQuickRedirect redirect;
    private final OcrCapturePreviewActivity activity;

    public BackPressedDismissListener(OcrCapturePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance on every call that is not redirected, so each dialog gets its own
     * listener bound to the given activity.
     */
    public static BasePayDialog.PayDialogListener create(OcrCapturePreviewActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "04975d6591c44d9e7b7b69fae3bfadd8", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "04975d6591c44d9e7b7b69fae3bfadd8");
        }
        return new BackPressedDismissListener(activity);
    }

    private static BasePayDialog.PayDialogListener createCached(OcrCapturePreviewActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "e9644c04d2d07443cdf2ad68cccbf21d", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "e9644c04d2d07443cdf2ad68cccbf21d");
        }
        return new BackPressedDismissListener(activity);
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dce6caeb574ccd9d251aa06ca810ef19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "dce6caeb574ccd9d251aa06ca810ef19");
        } else {
            // This only forwards the click; any dismissal of the dialog happens inside the
            // activity method.
            this.activity.onBackPressedConfirmHandsHold(dialog);
        }
    }
}
