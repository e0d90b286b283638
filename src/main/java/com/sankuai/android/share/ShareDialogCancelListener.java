/*
 * Forwards a dismiss signal from DismissAwareDialog.cancel to ShareDialog, marking it completed
 * and starting its animated exit instead of closing it at once.
 */
package com.sankuai.android.share;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareDialogCancelListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShareDialog dialog;

    public ShareDialogCancelListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "96b19b2e4c2f3edef7205b9c146d4917", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "96b19b2e4c2f3edef7205b9c146d4917");
            return;
        }
        // The flag is set first so that when the slide-out ends and onDismiss fires, the
        // DismissListener sees completed as true.
        ShareDialog.markCompleted(dialog, true);
        dialog.animateOut();
    }
}
