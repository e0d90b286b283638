/*
 * Adapts a NaviMenuCommand to Android's click listener. NaviMenuCommand.bind gets one from create
 * and sets it on its menu view, and each click then hands the clicked view to the command's
 * onMenuClicked. Both onClick and create first ask PatchProxy whether a redirect is registered
 * and, if so, dispatch through it instead of running their own body.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MenuClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final NaviMenuCommand command;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f028b253df15beb58d342546b8f77a70", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f028b253df15beb58d342546b8f77a70");
        } else {
            this.command.onMenuClicked(view);
        }
    }

    public MenuClickListener(NaviMenuCommand naviMenuCommand) {
        this.command = naviMenuCommand;
    }

    /**
     * Returns a new listener on each call unless a patch redirect supplies one.
     */
    public static View.OnClickListener create(NaviMenuCommand command) {
        Object[] objArr = {command};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "c90074ea4e2c282a520905b17bef2935", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "c90074ea4e2c282a520905b17bef2935");
        }
        return new MenuClickListener(command);
    }
}
