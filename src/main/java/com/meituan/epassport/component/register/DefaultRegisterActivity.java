/*
 * Default registration screen that reports the result of a sign-up to whoever asked for it. A
 * sign-up callback held in AccountGlobal takes precedence, and the shared register callback from
 * CallbackRegistry is used only when none is set. The policy and privacy click hooks do nothing
 * here beyond a debug log. Each method first asks PatchProxy whether a replacement body is
 * registered through changeQuickRedirect and, if so, runs that instead of the code below.
 */
package com.meituan.epassport.component.register;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 默认注册页面
 *
 */
public class DefaultRegisterActivity extends AbsPrettyRegisterActivity {
    /**
     * Log tag used by the two click hooks.
     */
    private static final String TAG = "DefaultRegisterActivity";
    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPolicyClick() {
        // When a replacement is reported for this method, it handles the call and the debug log
        // below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "393556fd4561c7f852ccb6a1b16284b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "393556fd4561c7f852ccb6a1b16284b9");
            return;
        }
        Logger.logDebug(TAG, "onPolicyClick");
    }

    @Override
    public void onPrivacyClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ba9b2fc05ef28f8050da4e9d79329c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ba9b2fc05ef28f8050da4e9d79329c2");
            return;
        }
        Logger.logDebug(TAG, "onPrivacyClick");
    }

    @Override
    public void onSuccess(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "8af39c2a3551c02fbebc1358e3ca3540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "8af39c2a3551c02fbebc1358e3ca3540");
            return;
        }
        // Read once into a local so the null check and the call below use the same callback even
        // if AccountGlobal is updated in between.
        EPassportSDK.ISignUpCallback callback = AccountGlobal.INSTANCE.getSignUpCallback();
        if (callback != null) {
            callback.onSignUpSuccess(DefaultRegisterActivity.this, user);
            // The reset happens only on the branch that used the sign-up callback; the registry
            // path below leaves AccountGlobal untouched.
            AccountGlobal.INSTANCE.resetSignUpCallback(DefaultRegisterActivity.this);
        } else {
            // There is no null check here, so the registry's register callback must be non-null
            // whenever no sign-up callback is set, or this line throws a NullPointerException.
            CallbackRegistry.getInstance().getRegisterCallback().onRegisterSuccess(DefaultRegisterActivity.this, user);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "eceb63c3b2a35755705ccec4b68f2b1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "eceb63c3b2a35755705ccec4b68f2b1c");
            return;
        }
        // Same precedence as onSuccess: the sign-up callback, if set, gets the throwable and is
        // then reset; otherwise the registry's register callback receives it.
        EPassportSDK.ISignUpCallback callback = AccountGlobal.INSTANCE.getSignUpCallback();
        if (callback != null) {
            callback.onSignUpFailure(DefaultRegisterActivity.this, throwable);
            AccountGlobal.INSTANCE.resetSignUpCallback(DefaultRegisterActivity.this);
        } else {
            CallbackRegistry.getInstance().getRegisterCallback().onRegisterFailure(DefaultRegisterActivity.this, throwable);
        }
    }
}
