package com.meituan.epassport.libcore.modules.register;

import com.meituan.epassport.libcore.ui.ProgressController;

/**
 * The int is the area code and the first string the phone number in sendSmsCode4.
 */
public interface RegisterPresenter extends ProgressController {
    void sendSmsCode4(int i, String str);

    /**
     * The order is login, area code, phone number, SMS code, password.
     */
    void signUp(String login, int interCode, String mobile, String smsCode, String password);
}
