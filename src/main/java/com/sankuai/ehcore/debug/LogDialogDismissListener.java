/*
 * Shared dismiss listener that DebugLogDialog.show attaches when it builds a dialog with no cached
 * one. On dismiss it asks DebugLogDialog to drop the cached dialog, so the next show constructs a
 * new one.
 */
package com.sankuai.ehcore.debug;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogDialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One stateless instance serves every dialog, so getInstance never allocates.
     */
    private static final LogDialogDismissListener INSTANCE = new LogDialogDismissListener();

    public static DialogInterface.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = LogDialogDismissListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1378b55de0a105997fbcc6028962a34f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1378b55de0a105997fbcc6028962a34f");
            return;
        }
        DebugLogDialog.resetInstance(dialog);
    }
}
