/*
 * Provides init, init-error and init-failure handlers; each ignores its context and throwable and
 * returns false.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;

public final class InitInterceptor {
    public static ChangeQuickRedirect patchRedirect;

    public final boolean handleInit(FragmentActivity context) {
        return false;
    }

    /**
     * The error and failure handlers take the same arguments and both return false, so callers
     * cannot tell them apart by their results.
     */
    public final boolean handleInitError(FragmentActivity context, Throwable e) {
        return false;
    }

    public final boolean handleInitFailure(FragmentActivity context, Throwable e) {
        return false;
    }
}
