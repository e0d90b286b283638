/*
 * Menu item that shows the map's traffic layer state and switches it on tap. bind makes the view's
 * selected flag mirror the map's traffic flag and sets a click listener built from this item,
 * while toggleTraffic reads that selected flag, flips the map and the view together, then
 * notifies. isChecked always reads the live map rather than a stored flag, so the map field and
 * the inherited menu view are the shared state.
 */
package com.meituan.qcs.r.module.map.menu.command;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficMenuItem extends AbstractMenuItem {
    /**
     * Consulted by every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    QcsMap map;

    public TrafficMenuItem(int commandId, @Nullable QcsMap map) {
        // the traffic item uses the given command id
        super(commandId);
        Object[] args = {commandId, map};
        // When PatchProxy reports support, the call goes to it and the body below is skipped, so
        // the map is not stored.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1776dd4ce3009612e4e762b01b9299b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1776dd4ce3009612e4e762b01b9299b6");
            return;
        }
        this.map = map;
    }

    @Override
    public final void bind(@Nullable MenuView menuView, @NonNull MenuViewType viewType) {
        Object[] args = {menuView, viewType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dc66698b509aa0ca106c8a269e95f44f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dc66698b509aa0ca106c8a269e95f44f");
            return;
        }
        super.bind(menuView, viewType);
        // Snapshot taken before binding; a notification is sent only if the item is visible and
        // the checked value differs afterwards.
        boolean stateChange = isChecked();
        if (null != menuView && null != menuView.getView() && null != map) {
            // The selected flag must match the map here, because toggleTraffic treats it as the
            // current traffic state.
            menuView.getView().setSelected(map.isTrafficEnabled());
            menuView.getView().setOnClickListener(TrafficClickListener.createClickListener(this));
        }
        if (isVisible() && stateChange != isChecked()) {
            notifyStateChanged(true, isChecked());
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        Object[] args = {visible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "57edbe75c6968098793ab987fc925f98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "57edbe75c6968098793ab987fc925f98");
            return;
        }
        // Compared before the view changes, so setVisible(true) on an already visible item updates
        // the view but notifies nothing.
        boolean needNotify = isVisible() != visible;
        if (null != menuView && null != menuView.getView()) {
            menuView.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (needNotify) {
            notifyStateChanged(visible, isChecked());
        }
    }

    @Override
    public final boolean isChecked() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0e9e4a1aebb8cb2a9f3e6e621516c5c4", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0e9e4a1aebb8cb2a9f3e6e621516c5c4");
        }
        return map != null && map.isTrafficEnabled();
    }

    void toggleTraffic(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1e5a625e9e6b20b8022e7836535386c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1e5a625e9e6b20b8022e7836535386c4");
            return;
        }
        execute();
        // Example: a selected view means traffic is on, so the map gets false, the view is
        // deselected and listeners get (true, false); with no map, only the notification happens.
        boolean selected = view.isSelected();
        if (map != null) {
            map.setTrafficEnabled(!selected);
            view.setSelected(!selected);
        }
        notifyStateChanged(true, isChecked());
    }
}
