/*
 * Implements both abstract methods of AbstractPluginCallback with empty bodies, giving a callback
 * that ignores loaded users and exceptions.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyLoginCallback extends AbstractPluginCallback {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Does nothing with the user, whether or not it is null.
     */
    @Override
    public final void onUserLoaded(FragmentActivity context, User user) {

    }

    @Override
    public final void onException(FragmentActivity context, EpassportException exp) {

    }
}
