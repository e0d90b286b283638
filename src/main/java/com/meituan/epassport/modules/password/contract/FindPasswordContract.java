package com.meituan.epassport.modules.password.contract;

import android.support.v4.app.FragmentActivity;

public interface FindPasswordContract {

    /**
     * Account check view: a sent code moves on to the next step, errors are shown.
     */
    interface View2 extends PasswordBaseView {
        void goToNextStep();

        void showError(Throwable e);

        FragmentActivity getHostActivity();
    }

    interface Presenter {
        void detach();

        /**
         * 校验账号
         */
        void submitVerification(String partKey, String login);
    }
}
