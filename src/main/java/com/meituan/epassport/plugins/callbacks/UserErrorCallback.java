/*
 * Supplies user and error callbacks with empty bodies, so both calls return without effect
 * whatever user or throwable is passed.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;

public final class UserErrorCallback {
    public static ChangeQuickRedirect patchRedirect;

    public final void onUser(FragmentActivity context, User user) {
    }

    public final void onError(FragmentActivity context, Throwable e) {

    }
}
