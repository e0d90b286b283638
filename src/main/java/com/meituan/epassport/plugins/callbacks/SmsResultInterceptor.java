/*
 * Provides context-taking handlers for an SMS result, a user login by SMS, an error and a failure.
 * Each returns false and reads neither its context nor its other argument.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;

public final class SmsResultInterceptor {
    public static ChangeQuickRedirect patchRedirect;


    /**
     * A null result still gives false.
     */
    public final boolean handleSmsResult(FragmentActivity context, SendSmsResult result) {
        return false;
    }

    public final boolean handleSmsUserLogin(FragmentActivity context, User user) {
        return false;
    }

    public final boolean handleSmsResultError(FragmentActivity context, Throwable e) {
        return false;
    }

    public final boolean handleSmsResultFailure(FragmentActivity context, Throwable e) {
        return false;
    }
}
