/*
 * Declares the login actions a view can trigger: account-password login in two forms, sending an
 * SMS code, and mobile login with an SMS code.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.libcore.ui.ProgressController;

public interface LoginViewCallback extends ProgressController {
    void loginWithAccount(String pthd, String account, String password, int rememberPwd);

    void sendLoginSms(int interCode, String mobile);

    /**
     * Takes the same parameters as loginWithAccount, except partKey replaces pthd.
     */
    void loginWithAccountV2(String partKey, String account, String password, int rememberPwd);

    void loginWithMobile(int interCode, String mobile, String smsCode);
}
