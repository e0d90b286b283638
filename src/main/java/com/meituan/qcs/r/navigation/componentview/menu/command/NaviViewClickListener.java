/*
 * Forwards clicks on the navigation-view menu button to NaviViewCommand.onToggleClick. Both the
 * factory and onClick first check PatchProxy.isSupport and, when a patch is active, run the
 * patched version through accessDispatch instead.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final NaviViewCommand command;

    public NaviViewClickListener(NaviViewCommand command) {
        this.command = command;
    }

    /**
     * NaviViewCommand.bind calls this to get the listener for the bound view; unpatched, it wraps
     * the command in a new instance.
     */
    public static View.OnClickListener create(NaviViewCommand command) {
        return PatchProxy.isSupport(new Object[]{command}, null, changeRedirect, true, "e65329fdf01529dd211b0e96c7881824", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{command}, null, changeRedirect, true, "e65329fdf01529dd211b0e96c7881824") : new NaviViewClickListener(command);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "97e3908c86fd01c10012af57f6e9e873", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "97e3908c86fd01c10012af57f6e9e873");
        } else {
            this.command.onToggleClick(view);
        }
    }
}
