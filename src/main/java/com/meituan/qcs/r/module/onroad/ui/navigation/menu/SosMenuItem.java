/*
 * Menu item that opens the SOS screen from the navigation menu. bind attaches a click listener to
 * the bound view. onSosClicked runs the item's execute step, then asks the ISosRouter found
 * through ServiceLocator to show SOS for the stored activity, passing the ongoing order id and the
 * current map mode as a string. sendSos repeats those steps, and isChecked always reports false.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation.menu;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.sos.api.ISosRouter;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SosMenuItem extends AbstractMenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity passed to showSos; when it is null, a click still runs execute() but opens nothing.
     */
    Activity activity;

    public SosMenuItem(int gestureCommand, Activity activity) {
        // Java requires the super call first, so gestureCommand reaches AbstractMenuItem before
        // the redirect check runs.
        super(gestureCommand);
        Object[] objArr = {Integer.valueOf(gestureCommand), activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c49264439ceadfb7ed92a5d67a7f8343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c49264439ceadfb7ed92a5d67a7f8343");
        } else {
            this.activity = activity;
        }
    }

    @Override // com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem
    public final void bind(@Nullable MenuView menuView, @NonNull MenuViewType menuViewType) {
        Object[] objArr = {menuView, menuViewType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1aa45535c4782b6618fd6728576558ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1aa45535c4782b6618fd6728576558ef");
            return;
        }
        // The base binding always runs. The listener is attached only when both the menu view and
        // its View exist, so a menu view built with a null ImageView gets no listener.
        super.bind(menuView, menuViewType);
        if (menuView == null || menuView.getView() == null) {
            return;
        }
        // Each bind sets a new listener built from this item, replacing whatever listener the view
        // had.
        menuView.getView().setOnClickListener(SosClickListener.createClickListener(this));
    }

    @Override // com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem
    public final boolean isChecked() {
        return false;
    }

    public final void onSosClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a422de4eda56ca709fdb05577332e222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a422de4eda56ca709fdb05577332e222");
            return;
        }
        // The rest of this method repeats the body of sendSos, and this second check uses the same
        // key as sendSos, so a redirect registered for sendSos also intercepts here.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "291b7392ee1c74b3263dc2e37a97edb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "291b7392ee1c74b3263dc2e37a97edb0");
            return;
        }
        // execute() runs before the activity check, so it happens even when no SOS screen can be
        // shown.
        execute();
        if (this.activity != null) {
            // If no ISosRouter is registered, the lookup yields null and the click ends after
            // execute().
            ISosRouter iSosRouter = ServiceLocator.getDefaultService(ISosRouter.class);
            if (iSosRouter != null) {
                // The map mode is converted with String.valueOf, so a mode of 1 is sent as "1".
                iSosRouter.showSos(this.activity, GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING), String.valueOf(NaviGlobalConfig.getInstance().getMapMode()));
            }
        }
    }

    /**
     * Same steps as the tail of onSosClicked: execute(), then show SOS only when both the activity
     * and the router are present.
     */
    private void sendSos() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "291b7392ee1c74b3263dc2e37a97edb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "291b7392ee1c74b3263dc2e37a97edb0");
            return;
        }
        execute();
        if (this.activity == null) {
            return;
        }
        ISosRouter iSosRouter = ServiceLocator.getDefaultService(ISosRouter.class);
        if (iSosRouter != null) {
            iSosRouter.showSos(this.activity, GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING), String.valueOf(NaviGlobalConfig.getInstance().getMapMode()));
        }
    }
}
