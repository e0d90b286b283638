package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.qcs.rider.navigation.componentview.map.MapPainter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Menu item (the reset button) that resets the navigation view to follow the car when its view is
 * clicked, and reports itself checked while that view is not visible.
 */
public final class NaviMenuCommand extends AbstractMenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    NaviView naviView;
    MapPainter mapComponent;

    // The menu type is fixed at 6; the id argument is not used.
    public NaviMenuCommand(int id, NaviView view, MapPainter mapComponent) {
        super(6);
        Object[] v = new Object[]{6, view, mapComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a PatchProxy patch is installed for this constructor, the patch runs instead and the
        // fields below stay unset.
        if (PatchProxy.isSupport(v, this, redirect, false, "868b6b6dd48c0e51a9fa38d43b9446a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "868b6b6dd48c0e51a9fa38d43b9446a3");
        } else {
            this.naviView = view;
            this.mapComponent = mapComponent;
        }
    }

    /**
     * Binds the view and, only when a view exists, routes its clicks to onMenuClicked; a null view
     * or null inner view is bound without a listener.
     */
    @Override
    public void bind(@Nullable MenuView menuView, @NonNull MenuViewType type) {
        Object[] v = new Object[]{menuView, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "f13ce8af7898c677908efccb6f23cc59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "f13ce8af7898c677908efccb6f23cc59");
        } else {
            super.bind(menuView, type);
            if (menuView != null && menuView.getView() != null) {
                menuView.getView().setOnClickListener(MenuClickListener.create(this));
            }

        }
    }

    /**
     * Click entry point; the view argument is not used beyond the patch dispatch.
     */
    public void onMenuClicked(View view) {
        Object[] v = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "70fc907978e646707d4e065ba5227040", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "70fc907978e646707d4e065ba5227040");
        } else {
            this.dismissNaviSettings();
        }
    }

    /**
     * execute() always runs first, even when there is no view setting to reset.
     */
    private void dismissNaviSettings() {
        Object[] v = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "21b46dc37bfdbd304cc823be74d8ffac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "21b46dc37bfdbd304cc823be74d8ffac");
        } else {
            this.execute();
            // The map painter recentres (destroy) only after the view setting was found and reset;
            // with no setting it is left alone.
            if (this.naviView != null && this.naviView.getNaviViewSetting() != null) {
                this.naviView.getNaviViewSetting().reset();
                if (this.mapComponent != null) {
                    this.mapComponent.destroy();
                }

            }
        }
    }

    /**
     * True when the bound view is INVISIBLE or GONE (visibility not 0, View.VISIBLE); false when
     * no view is bound.
     */
    @Override
    public boolean isChecked() {
        Object[] v = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(v, this, redirect, false, "ab7043c3dbe95e408345452061ee729e", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(v, this, redirect, false, "ab7043c3dbe95e408345452061ee729e") : this.menuView != null && this.menuView.getView() != null && this.menuView.getView().getVisibility() != 0;
    }
}
