/*
 * Exposes a NaviTrafficProgressBar as a menu view, the view type TrafficBarMenuCommand casts to
 * when binding. setViewVisible is empty, so day and night switching leaves the bar unchanged.
 */
package com.meituan.qcs.r.navigation.componentview.menu.menuview;

import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.navi.NaviTrafficProgressBar;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficBarMenuView implements MenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NaviTrafficProgressBar trafficBar;

    public TrafficBarMenuView(NaviTrafficProgressBar bar) {
        Object[] v = new Object[]{bar};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "a879fff9a6d9ae91ad76079120225f92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "a879fff9a6d9ae91ad76079120225f92");
            return;
        }
        // A null bar returns early and leaves trafficBar null, so getView returns null and
        // TrafficBarMenuCommand.bind skips attaching and styling.
        if (bar == null) {
            return;
        }
        this.trafficBar = bar;
    }

    @Override
    @Nullable
    public View getView() {
        return this.trafficBar;
    }

    @Override
    public void setViewVisible(boolean isNightMode) {
    }
}
