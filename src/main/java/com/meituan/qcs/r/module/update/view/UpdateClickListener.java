/*
 * Click handler for the update button; it passes the Dialog and clicked view to
 * UpdateDialog.onUpdate, which dismisses the dialog, clears the showing flag and starts the SDK
 * update check.
 */
package com.meituan.qcs.r.module.update.view;

import android.app.Dialog;
import android.view.View;

public final class UpdateClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private final UpdateDialog owner;

    public UpdateClickListener(UpdateDialog owner,Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UpdateDialog updateDialog, Dialog dialog) {
        return new UpdateClickListener(updateDialog,dialog);
    }

    @Override
    public final void onClick(View v) {
        this.owner.onUpdate(dialog,v);
    }
}
