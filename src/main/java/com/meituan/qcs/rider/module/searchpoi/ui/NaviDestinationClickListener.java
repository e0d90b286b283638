/*
 * Turns a dialog button click into a call to SearchPoiActivity.onNaviDestinationDialogClick,
 * passing the PoiLocation the listener was built with, the dialog and the button index.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.content.DialogInterface;

import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviDestinationClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are fixed at construction, so each listener is tied to one activity and one
     * location.
     */
    private final SearchPoiActivity activity;
    private final PoiLocation location;

    public NaviDestinationClickListener(SearchPoiActivity searchPoiActivity, PoiLocation poiLocation) {
        this.activity = searchPoiActivity;
        this.location = poiLocation;
    }

    /**
     * Returns a new listener on each call; no instance is shared between dialogs.
     */
    public static DialogInterface.OnClickListener create(SearchPoiActivity searchPoiActivity, PoiLocation poiLocation) {
        Object[] objArr = {searchPoiActivity, poiLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "03ab7d80fce1552e77923cf12c610abe", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "03ab7d80fce1552e77923cf12c610abe");
        }
        return new NaviDestinationClickListener(searchPoiActivity, poiLocation);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0d51cd553f58123ef742fad248d56c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0d51cd553f58123ef742fad248d56c8");
        } else {
            // The button index is passed through unchanged, so the activity decides which button
            // was pressed and what to do with the location.
            this.activity.onNaviDestinationDialogClick(this.location, dialogInterface, i);
        }
    }
}
