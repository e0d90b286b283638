/*
 * Click listener for the retry dialog that keeps the OnRoadActivity and the retryable flag given
 * at creation. On each click it forwards that flag, the dialog and the clicked button's which
 * value to the activity's _lambda$showRetryDialog$15, unless PatchProxy reports a redirect, in
 * which case the call goes to accessDispatch instead.
 */
package com.meituan.qcs.r.module.onroad.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重试弹框的点击回调，交给OnRoadActivity处理
 */

public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held for the listener's lifetime; all click handling is done by this activity.
     */
    private final OnRoadActivity activity;
    private final boolean retryable;

    public RetryDialogListener(OnRoadActivity activity, boolean retryable) {
        this.activity = activity;
        this.retryable = retryable;
    }

    /**
     * Returns the listener typed as a plain OnClickListener; on a redirect the returned object
     * comes from accessDispatch rather than a new instance.
     */
    public static DialogInterface.OnClickListener create(OnRoadActivity activity, boolean retryable) {
        // retryable is packed as a Byte, 1 for true and 0 for false, for the redirect check.
        Object[] objArr = {activity, Byte.valueOf(retryable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1ceaf3a9e13eac7eb1e8ddac9a9c741c", 4611686018427387904L) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1ceaf3a9e13eac7eb1e8ddac9a9c741c") : new RetryDialogListener(activity, retryable);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5edca746a42614a089ea24b0b95e2df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5edca746a42614a089ea24b0b95e2df");
        } else {
            // which is forwarded unchanged, so the activity can tell which dialog button was
            // pressed.
            this.activity._lambda$showRetryDialog$15(this.retryable, dialog, which);
        }
    }
}
