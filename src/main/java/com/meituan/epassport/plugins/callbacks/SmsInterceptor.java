/*
 * Provides SMS handlers for a sent result, a user, an error and a failure. None of them takes a
 * context, and each ignores its argument and returns false.
 */
package com.meituan.epassport.plugins.callbacks;

import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;

public final class SmsInterceptor {
    public static ChangeQuickRedirect patchRedirect;


    public final boolean handleSmsSent(SendSmsResult result) {
        return false;
    }

    public final boolean handleSmsUser(User user) {
        return false;
    }


    public final boolean handleSmsError(Throwable e) {
        return false;
    }

    public final boolean handleSmsFailure(Throwable e) {
        return false;
    }
}
