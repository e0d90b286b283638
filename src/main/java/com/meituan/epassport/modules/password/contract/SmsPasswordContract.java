package com.meituan.epassport.modules.password.contract;

import android.support.v4.app.FragmentActivity;

import java.util.Map;

public interface SmsPasswordContract {

    /**
     * Sending a code, checking a code and resetting each have their own error callback, so the
     * view can tell which step failed.
     */
    interface View2 extends PasswordBaseView {
        void showMessage(String msg);

        void showError(Throwable throwable);

        void showCountdown();

        void showSmsCodeError(Throwable throwable);

        void onPasswordReset();

        void showResetError(Throwable throwable);

        FragmentActivity getFragmentActivity();
    }

    interface Presenter {
        void unsubscribe();

        /**
         * Success should trigger showCountdown on the view.
         */
        void sendSmsCode(Map<String, String> params);

        /**
         * 校验短信验证码
         */
        void checkSmsCode(Map<String, String> params);

        /**
         * 重置密码
         */
        void resetPassword(Map<String, String> params);

    }
}
