/*
 * Makes an OcrCapturePreviewActivity usable as a dialog button listener: a click forwards the
 * clicked dialog to the activity's onUploadFailRetryClicked. The create factory and onClick each
 * begin by checking PatchProxy.isSupport with their arguments and the static redirect field. If
 * support is reported, accessDispatch handles the call and the normal body does not run.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UploadFailDismissListener implements BasePayDialog.PayDialogListener {
    /**
     * One static field for the whole class, read by every guarded call of every instance.
     */
    public static ChangeQuickRedirect redirect;
    private final OcrCapturePreviewActivity activity;

    public UploadFailDismissListener(OcrCapturePreviewActivity activity) {
        this.activity = activity;
    }

    public static BasePayDialog.PayDialogListener create(OcrCapturePreviewActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "c8db01ef6ae3fa9bf672347ad83583f0", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "c8db01ef6ae3fa9bf672347ad83583f0");
        }
        return new UploadFailDismissListener(activity);
    }

    private static BasePayDialog.PayDialogListener createCached(OcrCapturePreviewActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "45f5e4653545a6a832465b9f3699948e", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "45f5e4653545a6a832465b9f3699948e");
        }
        return new UploadFailDismissListener(activity);
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0ef8c0c3efc8aa6b64f3447bbf07e64f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0ef8c0c3efc8aa6b64f3447bbf07e64f");
        } else {
            // Unlike UploadFailDialogListener, no code is passed along; only the dialog goes to
            // the activity.
            this.activity.onUploadFailRetryClicked(dialog);
        }
    }
}
