/*
 * Base for login screens that reports login outcomes through the login callback held in
 * AccountGlobal, or shows a retry toast when none is registered. For a weak password, a subclass
 * calls showCountdown with an action code; the code is kept in loginAction and ChangePwdActivity
 * is started for a result. When that activity returns RESULT_OK with a non-null intent,
 * onActivityResult reads the stored user and passes it to the callback that matches the saved
 * code. Each method first offers itself to PatchProxy and, when a redirect handles it, skips its
 * own body.
 */
package com.meituan.epassport.modules.login.view;

import android.app.Activity;
import android.content.Intent;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.dialog.FindAccountChoiceDialog;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.reset.password.ChangePwdActivity;
import com.meituan.epassport.network.errorhanding.ErrorConverter;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 登录基础页面
 */
public class BaseLoginFragment extends BaseFragment {
    /**
     * Patch hook checked by every method and the constructor; while it holds no redirect the
     * normal bodies run.
     */
    public static ChangeQuickRedirect quickRedirect;
    // 修改弱密码后要执行的操作
    private int loginAction;
    /**
     * Request code that lets onActivityResult recognise the result of the password change screen
     * started by showCountdown.
     */
    private static final int REQUEST_CHANGE_PWD = 1000;

    /**
     * Only stored by the setter here; the login screens that extend this class read it.
     */
    protected EPassportSDK.LoginBtnClickListener loginBtnClickListener;

    public final void setLoginBtnClickListener(EPassportSDK.LoginBtnClickListener loginBtnClickListener) {
        this.loginBtnClickListener = loginBtnClickListener;
    }

    public BaseLoginFragment() {
        // If a patch takes over the constructor, loginAction keeps its field default, which is
        // also 0.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c192694e216e45b7352980c962411f62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c192694e216e45b7352980c962411f62");
            return;
        }
        loginAction = 0;
    }


    /**
     * Reports a successful login for the given user to the registered login callback.
     */
    public final void saveUser(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, quickRedirect, false, "733780b522e80160b498dfbe061f3828", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, quickRedirect, false, "733780b522e80160b498dfbe061f3828");
            return;
        }

        EPassportSDK.ILoginCallback callback = AccountGlobal.INSTANCE.getLoginCallback();
        if (callback != null) {
            callback.onLoginSuccess(getActivity(), user);
        } else {
            // With no callback registered, the login cannot be completed, so the user only sees a
            // retry message.
            ToastUtils2.showSafely(getActivity(), StringUtils.getString3(R.string.epassport_login_failure_retry));
        }
    }

    public final void onLoginFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "183409a98169f42f78381dcf99d276db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "183409a98169f42f78381dcf99d276db");
            return;
        }

        EPassportSDK.ILoginCallback callback = AccountGlobal.INSTANCE.getLoginCallback();
        if (callback != null) {
            // The raw throwable is passed through ErrorConverter before it reaches the callback.
            callback.onLoginFailure(getActivity(), ErrorConverter.convert(throwable));
        } else {
            ToastUtils2.showSafely(getActivity(), StringUtils.getString3(R.string.epassport_login_failure_retry));
        }
    }

    /**
     * Remembers which action should follow a successful password change, then opens the change
     * screen flagged as coming from a weak password.
     */
    public final void showCountdown(int what) {
        if (PatchProxy.isSupport(new Object[]{what}, this, quickRedirect, false, "cbfa6ad8d7099bb8770522c907c0d22a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{what}, this, quickRedirect, false, "cbfa6ad8d7099bb8770522c907c0d22a");
            return;
        }

        // Must be set before the activity starts, because onActivityResult reads it when the
        // result comes back.
        loginAction = what;
        Intent intent = new Intent(getContext(), ChangePwdActivity.class);
        intent.putExtra("from_weak_pw", true);
        startActivityForResult(intent, REQUEST_CHANGE_PWD);
    }

    public final void showFindAccountDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d240c9d78949bc1e6694837b8fb68821", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d240c9d78949bc1e6694837b8fb68821");
            return;
        }

        // Shows the account recovery choice dialog on this fragment's fragment manager.
        FindAccountChoiceDialog.show(getFragmentManager());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, intent}, this, quickRedirect, false, "d696c81e1fe9759914a906a8cb6478c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, intent}, this, quickRedirect, false, "d696c81e1fe9759914a906a8cb6478c3");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent ends handling even when the result is RESULT_OK, so no callback runs.
        if (intent == null) {
            return;
        }

        // Code 0 finishes the login, 1 reports a successful account validation, and 2 hands the
        // user to the account callback; any other code does nothing.
        if (requestCode == REQUEST_CHANGE_PWD && resultCode == Activity.RESULT_OK) {
            switch (loginAction) {
                case 0:
                    // Clears the stored weak-password state before success is reported with the
                    // user loaded from AccountStorage.
                    AccountStorage.clearWeakPassword(getContext(), 0);

                    EPassportSDK.ILoginCallback callback = AccountGlobal.INSTANCE.getLoginCallback();
                    if (callback != null) {
                        callback.onLoginSuccess(getActivity(), AccountStorage.getUser(getContext()));
                    } else {
                        ToastUtils2.showSafely(getActivity(), StringUtils.getString3(R.string.epassport_login_failure_retry));
                    }
                    break;

                case 1:
                    // The validate callback from CallbackRegistry is called without a null check.
                    CallbackRegistry.getInstance().getValidateCallback().onAccountValidateSuccess(getActivity(), AccountStorage.getUser(getContext()));
                    break;

                case 2:
                    CallbackRegistry.getInstance().getAccountCallback().onUser(getActivity(), AccountStorage.getUser(getContext()));
                    break;
                default:
                    break;
            }

        }
    }

}
