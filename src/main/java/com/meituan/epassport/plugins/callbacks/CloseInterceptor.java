/*
 * Provides close and close-error handlers that ignore their arguments and return false; since they
 * are final, this result cannot be overridden.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;

public final class CloseInterceptor {
    public static ChangeQuickRedirect patchRedirect;

    public final boolean handleClose(FragmentActivity context) {
        return false;
    }

    public final boolean handleCloseError(FragmentActivity context, Throwable e) {
        return false;
    }
}
