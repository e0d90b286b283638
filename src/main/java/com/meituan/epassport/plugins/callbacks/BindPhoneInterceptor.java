/*
 * Offers boolean handlers for the phone-binding steps and their errors, and every one returns
 * false. Because the methods are final, any call yields false whatever its arguments.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.modules.bindphone.model.BizInfoResult;
import com.meituan.robust.ChangeQuickRedirect;

public final class BindPhoneInterceptor {
    public static ChangeQuickRedirect patchRedirect;

    public BindPhoneInterceptor() {
    }

    /**
     * Returns false without reading the context.
     */
    public final boolean handleStart(FragmentActivity context) {
        return false;
    }

    public final boolean handleBizInfo(FragmentActivity context, BizInfoResult bizInfo) {
        return false;
    }

    /**
     * This handler and the four after it ignore the throwable, including null, and return false.
     */
    public final boolean handleError(FragmentActivity context, Throwable e) {
        return false;
    }

    public final boolean handleBindError(FragmentActivity context, Throwable e) {
        return false;
    }

    public final boolean handleUnbindError(FragmentActivity context, Throwable e) {
        return false;
    }

    public final boolean handleSkipError(FragmentActivity context, Throwable e) {
        return false;
    }

    public final boolean handleRetryError(FragmentActivity context, Throwable e) {
        return false;
    }
}
