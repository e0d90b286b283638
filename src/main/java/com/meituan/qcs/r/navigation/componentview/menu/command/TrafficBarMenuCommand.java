/*
 * Menu item of type 4 that, on bind, treats the menu view as a NaviTrafficProgressBar, attaches it
 * to the navigation view and styles it with five traffic colours from app resources. It never
 * reports itself checked. The constructor and bind first offer the call to PatchProxy and return
 * right after a redirect, skipping their own body.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.NaviTrafficProgressBar;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.entry.NaviColorScheme;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.qcs.r.navigation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficBarMenuCommand extends AbstractMenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private NaviView naviView;

    // The menu type is fixed at 4; the id argument is not used.
    public TrafficBarMenuCommand(int id, @Nullable NaviView naviView) {
        super(4);
        Object[] objArr = {4, naviView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "02cd67a0b4f55fd70ed24239b7aff9a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "02cd67a0b4f55fd70ed24239b7aff9a1");
            return;
        }
        this.naviView = naviView;
    }

    @Override
    public void bind(@Nullable MenuView menuView, @NonNull MenuViewType type) {
        Object[] objArr = {menuView, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8ad7ffc86ca7c50bc7bc9860d6d5d051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8ad7ffc86ca7c50bc7bc9860d6d5d051");
            return;
        }
        // The base bind runs before the null checks, so it happens even when the styling below is
        // skipped.
        super.bind(menuView, type);
        // naviView supplies both the Context for the colours and the attach target; if it or the
        // menu view is null, the bar stays unattached and unstyled.
        if (this.naviView != null && menuView != null && menuView.getView() != null) {
            // The cast expects the bound view to be a NaviTrafficProgressBar, as
            // TrafficBarMenuView returns; any other view type throws ClassCastException here.
            NaviTrafficProgressBar trafficView = (NaviTrafficProgressBar) menuView.getView();
            Context context = this.naviView.getContext();
            // Smooth maps to success, unknown to primary, jam to danger, very jammed to deep
            // danger and slow jam to warning.
            NaviColorScheme naviColorScheme = new NaviColorScheme.Builder().withSuccessColor(context.getResources().getColor(R.color.trafficSmooth)).withPrimaryColor(context.getResources().getColor(R.color.trafficUnknown)).withDangerColor(context.getResources().getColor(R.color.trafficJam)).withDeepDangerColor(context.getResources().getColor(R.color.trafficVeryJam)).withWarningColor(context.getResources().getColor(R.color.trafficSlowJam)).build();
            trafficView.attachTo(this.naviView);
            trafficView.setStyle(naviColorScheme);
        }
    }

    @Override
    public boolean isChecked() {
        return false;
    }
}
