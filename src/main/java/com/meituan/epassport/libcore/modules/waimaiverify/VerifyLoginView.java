/*
 * Defines the callbacks the verify screen receives for login and SMS-sending results, on top of
 * ActivityLoadingView.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.ui.ActivityLoadingView;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;

public interface VerifyLoginView extends ActivityLoadingView {
    void onLoginError(Throwable e);

    void onLoginSuccess(User user);

    void onSendSmsError(Throwable e);

    void onSendSmsSuccess(SendSmsResult sendSmsResult);
}
