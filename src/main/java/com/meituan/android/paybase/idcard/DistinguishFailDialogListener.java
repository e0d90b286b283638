/*
 * Binds an OcrCapturePreviewActivity to a dialog button, so clicking it calls the activity's
 * onRetryCaptureClicked with the clicked dialog. Both factories and onClick begin with the same
 * guard: PatchProxy.isSupport is asked about the call with its arguments and the static redirect
 * field. If it reports support, accessDispatch produces the result and the default code does not
 * run.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DistinguishFailDialogListener implements BasePayDialog.PayDialogListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Set once at construction and never replaced, so every click on the same listener reaches the
     * same activity.
     */
    private final OcrCapturePreviewActivity activity;

    public DistinguishFailDialogListener(OcrCapturePreviewActivity activity) {
        this.activity = activity;
    }

    public static BasePayDialog.PayDialogListener create(OcrCapturePreviewActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "67ec891fd03d022eaebffe5b38742f3d", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "67ec891fd03d022eaebffe5b38742f3d");
        }
        return new DistinguishFailDialogListener(activity);
    }

    private static BasePayDialog.PayDialogListener createCached(OcrCapturePreviewActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "a90eeaef108f22ba12e22ed2f73c7258", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "a90eeaef108f22ba12e22ed2f73c7258");
        }
        return new DistinguishFailDialogListener(activity);
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "854e9dd240c1c8613053929a7ce6b6f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "854e9dd240c1c8613053929a7ce6b6f3");
        } else {
            // Nothing is done to the dialog here; whatever happens to it is up to the activity
            // method.
            this.activity.onRetryCaptureClicked(dialog);
        }
    }
}
