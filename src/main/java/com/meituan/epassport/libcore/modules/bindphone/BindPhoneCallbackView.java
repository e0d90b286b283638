package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.libcore.ui.ProgressController;

/**
 * The bind-phone requests: account info, SMS codes for the logged-in and the new phone, and
 * verification with or without binding, on top of ProgressController.
 */
public interface BindPhoneCallbackView extends ProgressController {
    void loadAccountInfo();

    void requestLoggedInCode(int interCode, String mobile);

    void verifyLoggedInCode(int interCode, String mobile, String smsCode);

    /**
     * forceBind is sent as the forcebind field, 1 to bind even when the phone is bound elsewhere.
     */
    void verifyAndBind(int interCode, String mobile, String smsCode, int forceBind);

    void requestNewPhoneCode(int interCode, String mobile);
}
