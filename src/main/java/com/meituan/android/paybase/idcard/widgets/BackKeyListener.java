package com.meituan.android.paybase.idcard.widgets;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the confirmation dialog: ConfirmationDialog.interceptBackKey decides whether
 * the key is consumed.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    private BackKeyListener() {
    }

    public static DialogInterface.OnKeyListener create() {
        return new BackKeyListener();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return ConfirmationDialog.interceptBackKey(dialogInterface, keyCode, event);
    }
}
