/*
 * Adapts a DialogInterface click into a call on the ConfirmationDialog the listener was built for.
 * The dialog framework calls onClick, which hands the owning ConfirmationDialog, the clicked
 * DialogInterface and the button id to the static ConfirmationDialog.onSettingsClick. That dialog
 * reference is the only state.
 */
package com.meituan.android.paybase.idcard.widgets;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击监听器。
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The ConfirmationDialog that owns the button, which is distinct from the DialogInterface
     * passed to onClick.
     */
    private final ConfirmationDialog dialog;

    public DialogClickListener(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each call returns a new listener unless patchRedirect supplies a redirect through
     * PatchProxy, whose result is returned instead.
     */
    public static DialogInterface.OnClickListener create(ConfirmationDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "f1a242e604f8d9ffb262ec0922ab1ae5", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "f1a242e604f8d9ffb262ec0922ab1ae5");
        }
        return new DialogClickListener(dialog);
    }

    private static DialogInterface.OnClickListener obtain(ConfirmationDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "be9d277d0c5cdb0a9c48bc389f6cb8dd", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "be9d277d0c5cdb0a9c48bc389f6cb8dd");
        }
        return new DialogClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, patchRedirect, false, "7c3b0d64594792b353f3014060adf201", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, patchRedirect, false, "7c3b0d64594792b353f3014060adf201");
            return;
        }
        // The parameter dialog shadows the field, so this.dialog is needed to pass both the stored
        // ConfirmationDialog and the clicked interface.
        ConfirmationDialog.onSettingsClick(this.dialog, dialog, which);
    }
}
