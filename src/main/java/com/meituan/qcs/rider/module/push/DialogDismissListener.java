/*
 * Adapts a DialogTask to the platform's dismiss callback: DialogTask.show attaches an instance
 * built by create to each new dialog, and each dismissal, whether by the user or through hide, is
 * passed to the task's onDismiss so the task can leave its queue.
 */
package com.meituan.qcs.rider.module.push;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DialogTask task;

    public DialogDismissListener(DialogTask task) {
        this.task = task;
    }

    public static DialogInterface.OnDismissListener create(DialogTask task) {
        // When PatchProxy reports a replacement for this method, accessDispatch runs it and the
        // code below is skipped.
        if (PatchProxy.isSupport(new Object[]{task}, null, changeQuickRedirect, true, "d75599f5303e34f279e95acdfc25564c", 4611686018427387904L)) {
            return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{task}, null, changeQuickRedirect, true,
                    "d75599f5303e34f279e95acdfc25564c");
        }
        return new DialogDismissListener(task);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "0ddf60792f270ee56f10ccb5e97244fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "0ddf60792f270ee56f10ccb5e97244fc");
        } else {
            this.task.onDismiss(dialogInterface);
        }
    }
}
