/*
 * Callbacks that report the outcome of a login attempt and of an SMS send, added to
 * ActivityLoadingView's loading behaviour.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.libcore.ui.ActivityLoadingView;
import com.meituan.epassport.modules.login.model.User;

public interface LoginResultView extends ActivityLoadingView {
    void onLoginSuccess(User user);

    void onLoginFailed(Throwable throwable);

    void onSendSmsSuccess();

    void onSendSmsFailed(Throwable throwable);
}
