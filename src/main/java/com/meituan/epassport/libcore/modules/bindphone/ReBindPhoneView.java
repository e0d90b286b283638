/*
 * Declares the callbacks for a phone-number change screen, on top of ActivityLoadingView: business
 * info, SMS codes sent for the old and new phone, old-phone verification, the bind result and
 * separate error callbacks.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.libcore.ui.ActivityLoadingView;
import com.meituan.epassport.modules.bindphone.model.BizInfoResult;

import java.util.Map;

/**
 * 更换手机号 View
 */
public interface ReBindPhoneView extends ActivityLoadingView {

    void showBizInfo(BizInfoResult result);

    /**
     * Takes the area code as a String, unlike the int interCode in BindPhoneCallbackView.
     */
    void showBindPhoneResult(String interCode, String mobile);

    void showBizInfoParams(Map<String, String> attachedParams, String type);

    void onOldSmsCodeSent();

    void onVerifyError(Throwable e);

    void onSmsCodeSent();

    void onCheckError(Throwable e);

    void onOldPhoneVerified();

    void onOldSmsCodeError(Throwable e);

    void onBindPhoneError(Throwable e);

    void onUnbindError(Throwable e);
}
