/*
 * Forwards clicks on the elevated-road menu button to ElevatedCommand.onToggleClick, so all toggle
 * logic stays in the command. Each method first asks PatchProxy.isSupport whether a runtime patch
 * replaces it and, if so, returns through accessDispatch instead of running the body below.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 高架按钮的点击处理器
 */
public final class ElevatedClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final ElevatedCommand command;

    public ElevatedClickListener(ElevatedCommand command) {
        this.command = command;
    }

    /**
     * Static factory that ElevatedCommand.bind uses; with no active patch it wraps the given
     * command in a new listener.
     */
    public static View.OnClickListener create(ElevatedCommand command) {
        return PatchProxy.isSupport(new Object[]{command}, null, changeRedirect, true, "4fe83490f2c60e5f8b2773596cad2ebb", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{command}, null, changeRedirect, true, "4fe83490f2c60e5f8b2773596cad2ebb") : new ElevatedClickListener(command);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "c2ddc373b99d479d3d916d01fc11af75", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "c2ddc373b99d479d3d916d01fc11af75");
        } else {
            this.command.onToggleClick(view);
        }
    }
}
