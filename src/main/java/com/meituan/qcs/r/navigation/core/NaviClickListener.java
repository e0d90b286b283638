/*
 * Turns a view click into a navigation action on a NaviAideImpl. It first calls
 * reRouteIfLastFailed on the navigation manager. It then passes the click on to the menu's
 * tertiary click listener when one is set. Each method first lets PatchProxy take over through a
 * registered redirect, and skips its body when one does.
 */
package com.meituan.qcs.r.navigation.core;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The target whose navigationManager and config are read on each click.
     */
    private final NaviAideImpl arg$1;

    public NaviClickListener(NaviAideImpl naviAideImpl) {
        this.arg$1 = naviAideImpl;
    }

    public static View.OnClickListener lambdaFactory$(NaviAideImpl naviAideImpl) {
        Object[] args = {naviAideImpl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "863c9fb85ccbd628a0738ac11d82bf9e", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true, "863c9fb85ccbd628a0738ac11d82bf9e");
        }
        return new NaviClickListener(naviAideImpl);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9ec0141af8fee3768b92732baac28a53", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9ec0141af8fee3768b92732baac28a53");
            return;
        }
        NaviAideImpl naviAideImpl = this.arg$1;
        Object[] implArgs = {view};
        ChangeQuickRedirect implRedirect = NaviAideImpl.quickRedirect;
        // Checked after this class's own redirect, with the NaviAideImpl instance as target, so
        // either hook can skip the body.
        if (PatchProxy.isSupport(implArgs, naviAideImpl, implRedirect, false, "73260fdcf39ae116c1506680927368c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(implArgs, naviAideImpl, implRedirect, false, "73260fdcf39ae116c1506680927368c0");
            return;
        }
        naviAideImpl.navigationManager.reRouteIfLastFailed();
        // The getter is called twice, once for the null check and once for the call.
        if (naviAideImpl.config.menuSettings.getTertiaryClickListener() != null) {
            naviAideImpl.config.menuSettings.getTertiaryClickListener().onClick(view);
        }
    }
}
