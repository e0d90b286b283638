/*
 * Implements a popup gate whose canShow answer is fixed at false, while canHide is first offered
 * to a live patch through PatchProxy and otherwise comes from the popupOpen flag of the remote
 * config held by HornConfigFetcher.
 */
package com.meituan.qcs.r.android.moduleconfig.popup;

import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupController;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupModuleConfigImpl implements PopupController.PopupGate {
    /**
     * Static hook read by canHide and handed to PatchProxy to decide whether a patch answers the
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean canShow() {
        // canShow has no patch check, so it returns false whatever the config or patch state.
        return false;
    }

    @Override
    public final boolean canHide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A live patch, when installed, answers instead of the remote config; otherwise hiding is
        // allowed only while popupOpen is true.
        return PatchProxy.isSupport(objArr, this, redirect, false, "4ace3d3dd1317da460290ab3942be871", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "4ace3d3dd1317da460290ab3942be871")).booleanValue()
                : HornConfigFetcher.getInstance().getConfig().popupOpen;
    }
}
