/*
 * Provides dismiss and dismiss-error handlers that ignore their arguments and always return false;
 * the class is final, so no subclass can change this.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;

public final class ErrorInterceptor {

    public static ChangeQuickRedirect patchRedirect;

    public final boolean handleDismiss(FragmentActivity context) {
        return false;
    }

    public final boolean handleDismissError(FragmentActivity context, Throwable e) {
        return false;
    }
}
