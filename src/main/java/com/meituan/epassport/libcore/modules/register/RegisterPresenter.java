package com.meituan.epassport.libcore.modules.register;

import com.meituan.epassport.libcore.ui.ProgressController;

/**
 * The register requests: the sign-up SMS code and the sign-up itself, on top of
 * ProgressController.
 */
public interface RegisterPresenter extends ProgressController {
    void sendSmsCode(int interCode, String mobile);

    /**
     * The order is login, area code, phone number, SMS code, password.
     */
    void signUp(String login, int interCode, String mobile, String smsCode, String password);
}
