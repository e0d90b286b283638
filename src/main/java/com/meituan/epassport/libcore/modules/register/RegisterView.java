/*
 * Callbacks the register presenter calls on the main thread when an SMS-code or sign-up request
 * succeeds or fails.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.epassport.libcore.ui.ActivityLoadingView;
import com.meituan.epassport.modules.login.model.User;

public interface RegisterView extends ActivityLoadingView {
    void onSignUpFailure(Throwable th);

    void onSignUpSuccess(User user);

    void onSmsCodeFailure(Throwable th);

    void onSmsCodeSent();
}
