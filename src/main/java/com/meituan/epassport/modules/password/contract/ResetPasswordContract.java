/*
 * Pairs a view told of success or an error with a presenter that changes or resets a password from
 * a parameter map and can cancel its requests.
 */
package com.meituan.epassport.modules.password.contract;

import java.util.Map;

public interface ResetPasswordContract {

    interface View2 extends PasswordBaseView {
        void onSuccess();

        void showError(Throwable e);
    }

    interface Presenter {
        void unsubscribe();

        /**
         * 修改密码
         */
        void resetPassword2(Map<String, String> params);


        /**
         * 重置密码
         */
        void findPassword(Map<String, String> params);
    }
}
