/*
 * Wraps a dialog built on demand by a DialogFactory as a push task. A task whose version string
 * parsed to null skips ordering and shows or hides at once. A versioned task goes through the
 * class-wide queue, which decides whether it shows now, waits or is dropped. Any close of the
 * dialog comes back through onDismiss to dismiss, so the queue learns of it.
 */
package com.meituan.qcs.rider.module.push;

import android.app.Dialog;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogTask extends PushTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by every DialogTask, so dialogs rank only against other dialogs and never against
     * snackbars.
     */
    static TaskQueue<DialogTask> queue = new TaskQueue<>();

    private Dialog dialog;
    private DialogFactory factory;

    public DialogTask(String version, DialogFactory factory) {
        super(version);
        if (PatchProxy.isSupport(new Object[]{version, factory}, this, changeQuickRedirect, false, "2f0533b7da93b06e963e75abebb689d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{version, factory}, this, changeQuickRedirect, false, "2f0533b7da93b06e963e75abebb689d6");
            return;
        }
        this.factory = factory;
    }

    public final boolean enqueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90c7fd64eeb52bf5eedf5289d4f02575", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90c7fd64eeb52bf5eedf5289d4f02575")).booleanValue();
        }
        // Unversioned tasks cannot be ranked, because offer reads the version code, so they skip
        // the queue and always return true.
        if (this.version == null) {
            show();
            return true;
        } else {
            return queue.offer(this);
        }
    }

    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63edef1024eb7727a7e4648fbb0484d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63edef1024eb7727a7e4648fbb0484d6");
        } else if (this.version == null) {
            hide();
        } else {
            // finish hides the dialog, removes the task and shows the new head; a second call for
            // the same task, as can follow when hide closes the dialog and the listener fires,
            // removes nothing further.
            queue.finish(this);
        }
    }

    @Override
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c619b7b6ba25bbb2c65019d864e85c97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c619b7b6ba25bbb2c65019d864e85c97");
            return;
        }
        Dialog dialog = this.dialog;
        // A dialog already on screen is kept, so calling show again, as finish does on the head,
        // does nothing; otherwise a fresh dialog is built.
        if (dialog == null || !dialog.isShowing()) {
            DialogFactory dialogFactory = this.factory;
            if (dialogFactory == null) {
                return;
            }
            this.dialog = dialogFactory.create();
            Dialog dialog2 = this.dialog;
            if (dialog2 != null) {
                // Attached to each new dialog so any close, including one by the user, reaches
                // onDismiss and then dismiss.
                dialog2.setOnDismissListener(DialogDismissListener.create(this));
                this.dialog.show();
            }
        }
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "ad1cde85fd37a371a1c4ddf3b70e180b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "ad1cde85fd37a371a1c4ddf3b70e180b");
        } else {
            dismiss();
        }
    }

    @Override
    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d25058868d2e677e97bf56a867c0853c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d25058868d2e677e97bf56a867c0853c");
            return;
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface DialogFactory {
        Dialog create();
    }
}
