/*
 * Click handler for the cancel button that passes the clicked view and the Dialog it belongs to on
 * to UpdateDialog.onCancel, which dismisses it and clears the showing flag.
 */
package com.meituan.qcs.r.module.update.view;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final UpdateDialog owner;

    public CancelClickListener(UpdateDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UpdateDialog updateDialog, Dialog dialog) {
        return new CancelClickListener(updateDialog,dialog);
    }

    @Override
    public final void onClick(View v) {
        this.owner.onCancel(dialog,v);
    }
}
