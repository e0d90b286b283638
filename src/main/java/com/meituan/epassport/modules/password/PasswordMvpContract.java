/*
 * Contract between one password presenter and its view. The presenter side holds the login and
 * part key, checks the account, sends and checks SMS codes, submits a new password and cancels
 * requests. The view side reacts with code countdowns, moving to the next page, a finish dialog, a
 * masked phone or an account list, and supplies its host activity.
 */
package com.meituan.epassport.modules.password;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.modules.password.model.PhoneInfo;

public interface PasswordMvpContract {

    interface Presenter {
        void setLogin(String login);

        void setPartKey(String partKey);

        void startPasswordVerify(String partKey, String login);

        void sendPasswordSms(boolean showProgress);

        void sendPasswordSmsTo(String prokey, String mobile);

        void verifyPasswordSms(String code);

        void submitNewPassword(String password);

        void submitNewPasswordByCode(String password);

        void sendSmsCodeToMobile(String mobile, String internationalCode);

        void verifySmsCodeWithMobile(String code, String mobile, String internationalCode);

        void cancelRequests();
    }

    interface View2 extends BaseView {
        void countdownSmsCode();

        void countdownSmsPassword();

        void showNextPager();

        void showFinishDialog();

        void getMaskPhoneSuccess(PhoneInfo result);

        FragmentActivity getFragmentActivity();

        void showAccountList(AccInfo result);
    }
}
