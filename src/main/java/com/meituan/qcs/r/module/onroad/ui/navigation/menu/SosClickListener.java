/*
 * Adapts a View click into a call on SosMenuItem.onSosClicked, so that SosMenuItem.bind can attach
 * it to its menu widget. The listener keeps the item it was built with and passes the clicked view
 * on unchanged.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation.menu;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SosClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SosMenuItem menuItem;

    /**
     * Static factory used by SosMenuItem.bind; unless PatchProxy redirects the call, it just
     * returns a new listener for the given item.
     */
    public static View.OnClickListener createClickListener(SosMenuItem sosMenuItem) {
        Object[] objArr = {sosMenuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2ab7ef1a3f8df677a972adf5c9476e67", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2ab7ef1a3f8df677a972adf5c9476e67") : new SosClickListener(sosMenuItem);
    }

    public SosClickListener(SosMenuItem sosMenuItem) {
        this.menuItem = sosMenuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23a72bc2813e91655ba617a618022114", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23a72bc2813e91655ba617a618022114");
        } else {
            // menuItem is dereferenced without a check, so the listener must be built with a
            // non-null item.
            this.menuItem.onSosClicked(view);
        }
    }
}
