/*
 * Provides seven final handlers across the login and logout flow. Each returns false regardless of
 * its context, user or throwable.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;

public final class LoginInterceptor {
    public static ChangeQuickRedirect patchRedirect;


    public final boolean handleLoginStart(FragmentActivity context) {
        return false;
    }

    /**
     * The user argument is not read, so a null user also yields false.
     */
    public final boolean handleLoginSuccess(FragmentActivity context, User user) {
        return false;
    }

    public final boolean handleLoginError(FragmentActivity context, Throwable e) {
        return false;
    }

    public final boolean handleLogout(FragmentActivity context) {
        return false;
    }

    public final boolean handleLogoutError(FragmentActivity context, Throwable e) {
        return false;
    }

    public final boolean handleCancel(FragmentActivity context) {
        return false;
    }

    public final boolean handleBack(FragmentActivity context) {
        return false;
    }
}
