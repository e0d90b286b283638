package com.meituan.epassport.modules.password;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.modules.password.model.PhoneInfo;

/**
 * Contract between one password presenter and its view, taking plain phone, account and code
 * strings instead of a params map.
 */
public interface PasswordMvpContract {

    interface Presenter {
        void getMaskPhone(String phone);

        void getAccountInfo(String phone);

        void verifyCode(String phone, String code);

        void resetPassword(String mobile, String password, String code);

        void findPassword(String account, String mobile);

        /**
         * Lets the view drive the presenter's loading state directly.
         */
        void setLoading(boolean isLoading);

        void checkPhone(String phone, String code);

        void sendSmsCode(String phone);

        void checkAccount(String account);

        void getAccountList(String phone);

        /**
         * Called when the view goes away so pending requests stop delivering results.
         */
        void unsubscribe();

    }

    /**
     * Callbacks the presenter uses to step the view through code entry, countdowns and the final
     * dialog.
     */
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
