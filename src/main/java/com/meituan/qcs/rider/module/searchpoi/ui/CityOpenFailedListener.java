/*
 * Shared click listener for a dialog that hands the dialog and the clicked button index unchanged
 * to SelectCityActivity.dismissDialog, unless PatchProxy reports a replacement, in which case
 * accessDispatch runs instead.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CityOpenFailedListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener keeps no per-dialog state, so this one eagerly created object is what
     * getInstance returns to every caller.
     */
    private static final CityOpenFailedListener instance = new CityOpenFailedListener();

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b16a99b2d80c313fde35ef1f39ba9dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b16a99b2d80c313fde35ef1f39ba9dc");
        } else {
            SelectCityActivity.dismissDialog(dialogInterface, i);
        }
    }
}
