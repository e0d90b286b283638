/*
 * Turns a dialog button click into a call on SettingsActivity.onLogoutDialogClick, passing the
 * dialog and the clicked button index along unchanged. The listener keeps only the activity;
 * create builds it unless a Robust patch supplies a replacement, and a supported patch on onClick
 * takes over the click.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    // Robust hot-patch redirect; when a patch supports a method, the call is dispatched to it instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every click that no patch takes over.
     */
    private final SettingsActivity activity;

    public LogoutDialogListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    /**
     * Factory used to install the listener; a supported patch returns its own listener object
     * instead of a new one.
     */
    public static DialogInterface.OnClickListener create(SettingsActivity settingsActivity) {
        Object[] objArr = {settingsActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f5632fd077e1fd3ef117b2870f3b4ab9", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f5632fd077e1fd3ef117b2870f3b4ab9");
        }
        return new LogoutDialogListener(settingsActivity);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The int index is boxed so all arguments reach the patch dispatcher in one Object array.
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported patch replaces the forwarding entirely, so onLogoutDialogClick is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "935ee3f134124e7fe32c02ed10677c56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "935ee3f134124e7fe32c02ed10677c56");
        } else {
            this.activity.onLogoutDialogClick(dialogInterface, i);
        }
    }
}
