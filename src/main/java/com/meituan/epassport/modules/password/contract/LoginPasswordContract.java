package com.meituan.epassport.modules.password.contract;

import android.support.v4.app.FragmentActivity;

public interface LoginPasswordContract {

    /**
     * Code-check failures go to handleFailure, code-send failures to showError.
     */
    interface View2 extends PasswordBaseView {
        void resetCountdown();

        void handleFailure(Throwable e);

        void showError(Throwable e);

        void proceedToNext();

        FragmentActivity getHostActivity();
    }

    interface Presenter {
        void unsubscribe();

        void submitSmsCode(String intercode, String mobile);

        /**
         * Checks the code that was sent to the phone.
         */
        void requestVerifySmsCode(String intercode, String mobile, String smsCode);

        void requestNgVerifySmsCode(String intercode, String mobile, String smsCode);
    }
}
