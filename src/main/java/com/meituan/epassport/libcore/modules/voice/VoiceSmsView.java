/*
 * Screen contract that adds callbacks for SMS sent, login success and the two error cases to
 * ActivityLoadingView's loading control; each callback takes the result object or Throwable.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.libcore.ui.ActivityLoadingView;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;

public interface VoiceSmsView extends ActivityLoadingView {
    void showSmsSent(SendSmsResult result);

    void showLoginSuccess(User user);
    void showLoginError(Throwable error);

    void showSmsError(Throwable error);

}
