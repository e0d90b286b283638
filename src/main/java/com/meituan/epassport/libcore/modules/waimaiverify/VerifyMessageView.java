package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.ui.ProgressController;

/**
 * The login requests of the verify screen (login SMS, mobile login, account login), on top of
 * progress control.
 */
public interface VerifyMessageView extends ProgressController {
    void sendLoginSms(int interCode, String mobile);

    void loginWithMobile(int interCode, String mobile, String smsCode);

    void loginWithAccount(String account, String password);

    void loginWithAccount(String partKey, String account, String password);
}
