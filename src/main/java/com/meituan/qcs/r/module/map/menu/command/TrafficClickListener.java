/*
 * Forwards taps on the traffic menu view to its TrafficMenuItem, which toggles the map's traffic
 * layer. TrafficMenuItem.bind installs it through createClickListener, and onClick hands over the
 * tapped view so the item can flip that view's selected state.
 */
package com.meituan.qcs.r.module.map.menu.command;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TrafficMenuItem menuItem;

    public TrafficClickListener(TrafficMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public static View.OnClickListener createClickListener(TrafficMenuItem menuItem) {
        Object[] args = {menuItem};
        // Static method, so PatchProxy is asked with no instance and the static flag set; a
        // redirect may return a listener of its own.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "668373f0bfab455d8b1276bd95fdd065", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "668373f0bfab455d8b1276bd95fdd065");
        }
        return new TrafficClickListener(menuItem);
    }

    @Override
    public final void onClick(View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b12e35dbba96f90cd3b878e43d5033f5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b12e35dbba96f90cd3b878e43d5033f5");
            return;
        }
        menuItem.toggleTraffic(v);
    }
}
