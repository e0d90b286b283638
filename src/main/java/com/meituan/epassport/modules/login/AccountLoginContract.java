/*
 * Declares what an account-password login screen must offer: starting a login from an
 * AccountLoginInfo, from a username and password, or from a full parameter set. It also covers the
 * countdown, progress-dialog setup, getting and setting the login type, showing server errors and
 * handling the result. The callback side reports an AccountLoginInfo result and completion.
 */
package com.meituan.epassport.modules.login;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.ErrorInfo;

public interface AccountLoginContract {
    interface AccountLoginView extends BaseView {

        void loginWithAccount(@NonNull final AccountLoginInfo loginInfo);

        void showCountdown(int count);

        void onLoginFailed(Throwable error);

        void onLoginSuccess(User user);

        void loginWithPassword(@NonNull final String username, @NonNull final String password
                , String partKey, @Nullable final String captcha);

        /**
         * The parameter order is login, partKey, verifyCode, captchaId, type, partType. All six
         * are Strings, so callers that pass positional arguments must keep exactly this order.
         */
        void loginWithParams(@NonNull final String login, @NonNull final String partKey
                , @NonNull final String verifyCode, @Nullable final String captchaId
                , @NonNull String type, @Nullable final String partType);

        boolean initProgressDialog();

        int getLoginType();

        void setLoginType(int loginType);

        void showServerError(ErrorInfo result);

        void saveUser(User user);
    }

    interface AccountLoginCallback {
        void onAccountLogin(AccountLoginInfo result);

        void onComplete();

    }
}
