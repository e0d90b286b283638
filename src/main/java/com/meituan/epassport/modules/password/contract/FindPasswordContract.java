package com.meituan.epassport.modules.password.contract;

import android.support.v4.app.FragmentActivity;

public interface FindPasswordContract {

    /**
     * Account check view; only loading and errors are reported here.
     */
    interface View2 extends PasswordBaseView {
        void showLoading();

        void showError(Throwable e);

        FragmentActivity getFragmentActivity();
    }

    interface Presenter {
        void unsubscribe();

        /**
         * 校验账号
         */
        void verifyAccount(String account, String mobile);
    }
}
