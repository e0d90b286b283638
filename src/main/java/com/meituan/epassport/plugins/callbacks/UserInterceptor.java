/*
 * Provides four handlers for loading a user, covering start, loaded, error and failure, and each
 * returns false. None reads its context or its other argument.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;

public final class UserInterceptor {
    public static ChangeQuickRedirect patchRedirect;


    public final boolean handleUserStart(FragmentActivity context) {
        return false;
    }

    public final boolean handleUserLoaded(FragmentActivity context, User user) {
        return false;
    }

    public final boolean handleUserError(FragmentActivity context, @Nullable Throwable e) {
        return false;
    }

    public final boolean handleUserFailure(FragmentActivity context, @Nullable Throwable e) {
        return false;
    }
}
