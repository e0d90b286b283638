/*
 * Declares the SMS login contract. The view renders countdown ticks, the sent state and the login
 * outcome, and reports a behavior value. The presenter sends a verify code; logs in with phone and
 * SMS code, with a captcha, or with a full parameter set; and can reset.
 */
package com.meituan.epassport.modules.login;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.modules.login.model.User;

public interface LoginSmsContract {
    interface LoginSmsView extends BaseView {

        void countdown(int count);

        void smsAlreadySend();

        void loginSuccess(User user);

        void loginFailed(Throwable error);

        int getBehavior();
    }

    interface LoginSmsPresenter {
        void loginWithPhone(@NonNull final String phone, @NonNull final String smsCode, @NonNull final String partKey, @NonNull final String partType);

        /**
         * captchaId is the only nullable argument; mobile, partKey and partType are all marked
         * non-null.
         */
        void sendVerifyCode(@NonNull String mobile, @Nullable final String captchaId, @NonNull final String partKey, @NonNull final String partType);

        void loginWithParams(@NonNull final String login, @NonNull final String partKey
                , @NonNull final String verifyCode, @Nullable final String captchaId
                , @NonNull String type, @Nullable final String partType);

        void loginWithCaptcha(@NonNull final String mobile, @NonNull final String captchaId);

        void reset();
    }
}
