package com.meituan.android.paybase.idcard.widgets;

import android.content.DialogInterface;

/**
 * The confirmation dialog's cancel button: hands the click to ConfirmationDialog.onCancelClick,
 * which finishes the screen.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {
    private final ConfirmationDialog dialog;

    private FinishClickListener(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(ConfirmationDialog dialog) {
        return new FinishClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ConfirmationDialog.onCancelClick(this.dialog, dialogInterface, which);
    }
}
