/*
 * Turns a dialog button click into a call to SearchPoiActivity.onCloseDialogClicked, passing the
 * dialog and the button index unchanged.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiCloseClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchPoiActivity activity;

    public PoiCloseClickListener(SearchPoiActivity searchPoiActivity) {
        this.activity = searchPoiActivity;
    }

    /**
     * Returns a new listener on each call, bound to the given activity.
     */
    public static DialogInterface.OnClickListener create(SearchPoiActivity searchPoiActivity) {
        Object[] objArr = {searchPoiActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8841f81c304a57133528cd2a270ff17f", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8841f81c304a57133528cd2a270ff17f");
        }
        return new PoiCloseClickListener(searchPoiActivity);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "012b5b6305ea83143b62ec895e97f59e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "012b5b6305ea83143b62ec895e97f59e");
        } else {
            // No state of its own: the choice of which button closes what rests entirely with the
            // activity.
            this.activity.onCloseDialogClicked(dialogInterface, i);
        }
    }
}
