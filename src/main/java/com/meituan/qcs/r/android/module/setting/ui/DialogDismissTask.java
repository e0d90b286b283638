/*
 * A Runnable that dismisses one dialog when it runs. applyMode posts it to an option view, so the
 * mode dialog closes after the click handling has finished.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The dialog to close, fixed at construction.
     */
    private final Dialog dialog;

    public DialogDismissTask(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Factory called from applyMode. An active hot-fix patch can return a different Runnable
     * instead.
     */
    public static Runnable create(Dialog dialog2) {
        Object[] objArr = {dialog2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e3f7c1ab920be926e893508cc9e689da", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e3f7c1ab920be926e893508cc9e689da");
        }
        DialogDismissTask dialogDismissTask = new DialogDismissTask(dialog2);
        return dialogDismissTask;
    }

    /**
     * Dismisses the dialog unless a patch takes over. Because it is posted through View.post, it
     * runs on the UI thread.
     */
    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eefc8998851cc641f95a63b67e0169a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eefc8998851cc641f95a63b67e0169a2");
        } else {
            this.dialog.dismiss();
        }
    }
}
