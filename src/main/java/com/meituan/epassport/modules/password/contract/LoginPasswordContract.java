package com.meituan.epassport.modules.password.contract;

import android.support.v4.app.FragmentActivity;

public interface LoginPasswordContract {

    /**
     * Login failures go to showLoginError, other failures to showError.
     */
    interface View2 extends PasswordBaseView {
        void showLoading();

        void showLoginError(Throwable e);

        void showError(Throwable e);

        void onLoginSuccess();

        FragmentActivity getFragmentActivity();
    }

    interface Presenter {
        void unsubscribe();

        void login(String account, String password);

        /**
         * Login that also carries a captcha answer.
         */
        void loginWithCaptcha(String account, String password, String captcha);

        void verifyLogin(String account, String password, String captcha);
    }
}
