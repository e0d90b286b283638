package com.meituan.epassport.modules.password.contract;

import android.support.v4.app.FragmentActivity;

import java.util.Map;

public interface SmsPasswordContract {

    /**
     * Loading the masked phone, sending a code and checking a code each have their own error
     * callback, so the view can tell which step failed.
     */
    interface View2 extends PasswordBaseView {
        void showPhoneHint(String maskMobile);

        void onLoadError(Throwable throwable);

        void startCountdown();

        void onSendCodeError(Throwable throwable);

        void goToNext();

        void onVerifyError(Throwable throwable);

        FragmentActivity getHostActivity();
    }

    interface Presenter {
        void detach();

        /**
         * Success should trigger startCountdown on the view.
         */
        void requestSmsCode(Map<String, String> params);

        /**
         * 校验短信验证码
         */
        void submitSmsVerification(Map<String, String> params);

        /**
         * Loads the masked phone number shown in the hint.
         */
        void requestMaskedMobile(Map<String, String> params);

    }
}
