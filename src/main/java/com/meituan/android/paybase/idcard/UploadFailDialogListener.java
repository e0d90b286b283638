/*
 * Binds an OcrCapturePreviewActivity and an int code to a dialog button. A click calls the
 * activity's onUploadFailCancelClicked with the stored code first and the clicked dialog second.
 * Both factories and onClick start with a guard that asks PatchProxy.isSupport about the call,
 * using the static redirect field and the arguments. When support is reported, accessDispatch
 * handles the call in place of the default body.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UploadFailDialogListener implements BasePayDialog.PayDialogListener {
    public static ChangeQuickRedirect redirect;
    private final OcrCapturePreviewActivity activity;
    /**
     * Captured when the listener is built and final afterwards, so every click reports the code
     * the listener was created with.
     */
    private final int code;

    public UploadFailDialogListener(OcrCapturePreviewActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public static BasePayDialog.PayDialogListener create(OcrCapturePreviewActivity activity, int code) {
        // The int is boxed with Integer.valueOf because the guard takes its arguments as an Object
        // array.
        Object[] objArr = new Object[]{activity, Integer.valueOf(code)};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "96ff677bff501204e1eae84851184ec2", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "96ff677bff501204e1eae84851184ec2");
        }
        return new UploadFailDialogListener(activity, code);
    }

    private static BasePayDialog.PayDialogListener createCached(OcrCapturePreviewActivity activity, int code) {
        Object[] objArr = new Object[]{activity, Integer.valueOf(code)};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "3b8a9e8b85f277a60a9ba49892081259", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "3b8a9e8b85f277a60a9ba49892081259");
        }
        return new UploadFailDialogListener(activity, code);
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0aafdcab9d1177388b636a96a3e182f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0aafdcab9d1177388b636a96a3e182f3");
        } else {
            this.activity.onUploadFailCancelClicked(this.code, dialog);
        }
    }
}
