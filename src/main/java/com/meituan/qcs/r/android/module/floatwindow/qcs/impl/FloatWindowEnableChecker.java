/*
 * Decides whether the float window may be shown, as the allowShow answer of a
 * FloatWindowPopup.ShowCondition. Each call reads shared singletons: the driver's login state, the
 * activity tracker's background flag, the default preference store and PopupController's current
 * popView.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.impl;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowPopup;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupController;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FloatWindowEnableChecker implements FloatWindowPopup.ShowCondition {
    public static ChangeQuickRedirect changeQuickRedirect;

    // The float window may show only in the background, with the switch on and the popup allowing it.
    @Override
    public final boolean allowShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When changeQuickRedirect holds a redirect for this method, PatchProxy returns its
        // Boolean and the checks below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a149738fbdd885d2d2800f9e885c01d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a149738fbdd885d2d2800f9e885c01d")).booleanValue();
        }
        // Any failing clause returns false. A missing switch preference counts as off, and a null
        // popView never blocks. So logged in, background, switch on, plus a popView whose canHide
        // is false, still gives false.
        if (!DriverManagerImpl.getInstance().getDriver().isLogin() || !ActivityTracker.getInstance().background || !PreferenceStore.getDefault().getBoolean("float_window_switch_key", false) || (PopupController.getInstance().popView != null && !PopupController.getInstance().popView.canHide())) {
            return false;
        }
        return true;
    }
}
