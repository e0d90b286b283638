/*
 * Declares the two sides of sign-up: SignUpPresenter takes the phone number, interCode, SMS code
 * and password entered by the user, and SignUpView, which extends BaseView, receives the
 * next-page, success, failure, error and code-countdown callbacks.
 */
package com.meituan.epassport.modules.signup;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.modules.login.model.User;

public interface SignUpContract {

    interface SignUpPresenter {
        void checkPhoneNumber(String mobile, String interCode, String smsCode);

        void signUpWithCode(String smsCode, String mobile, String interCode);

        void sendMsgCode(String phone, String interCode);

        void checkMsgCode(String login, String password);

        void signUpWithPassword(String interCode, String mobile, String smsCode, String password);

        void onDestroy();
    }

    interface SignUpView extends BaseView {
        void showNextPager();

        void signUpSuccess(User user);

        void signUpFailure(Throwable throwable);

        void handleThrowable(Throwable throwable);

        void countdownMsgCode();
    }

}
