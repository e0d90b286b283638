/*
 * Declares the mobile login contract. The view exposes its login type, countdown hooks, failure
 * handling and two methods that take a User to save. The callback receives a mobile-login result,
 * a retrieve result and completion.
 */
package com.meituan.epassport.modules.login;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.User;

public interface MobileLoginContract {
    interface MobileLoginView extends BaseView {

        int getLoginType();

        void updateCodeCountDown(int count);

        /**
         * setCountdown stores the login type read back by getLoginType; updateCodeCountDown renders each tick.
         */
        void setCountdown(int count);

        void showCountdown(int count);

        void onLoginFailed(Throwable throwable);

        void saveUserInfo(User user);

        void setCountdownWork();

        void saveUser(User user);
    }

    interface MobileLoginCallback {
        void onMobileLogin(MobileLoginInfo result);

        void onRetrieve(RetrieveInfo result);

        void onComplete();
    }
}
