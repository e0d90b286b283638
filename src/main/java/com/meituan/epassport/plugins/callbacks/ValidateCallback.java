/*
 * Default validation callback that CallbackRegistry.getValidateCallback installs when none is
 * registered. Each of its four account and phone success and failure hooks shows one fixed toast
 * and ignores the User or Throwable it receives. putBehavior stores an int under the "Behavior"
 * key in an Intent's extras.
 */
package com.meituan.epassport.plugins.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.R;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 账号手机号验证回调。
 */
public final class ValidateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity serves only as the toast host. The message comes from StringUtils.getString3
     * rather than the activity's resources, and the activity is not finished, unlike in
     * RegisterCallback2.
     */
    public final void onAccountValidateSuccess(FragmentActivity fragmentActivity, User user) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, user}, this, changeQuickRedirect, false, "a5f647a46c5e8406f7c4be87589bb5da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, user}, this, changeQuickRedirect, false, "a5f647a46c5e8406f7c4be87589bb5da");
        } else {
            ToastUtils2.showSafely(fragmentActivity, StringUtils.getString3(R.string.epassport_account_validate_success));
        }
    }

    /**
     * Every account failure shows the same text, whatever Throwable is passed.
     */
    public final void onAccountValidateFailure(FragmentActivity fragmentActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, th}, this, changeQuickRedirect, false, "c0bae51fc26aca4d3c50bf11c505f150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, th}, this, changeQuickRedirect, false, "c0bae51fc26aca4d3c50bf11c505f150");
        } else {
            ToastUtils2.showSafely(fragmentActivity, StringUtils.getString3(R.string.epassport_account_validate_failed));
        }
    }

    /**
     * Same shape as the account hook: a fixed toast, with the User ignored.
     */
    public final void onPhoneValidateSuccess(FragmentActivity fragmentActivity, User user) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, user}, this, changeQuickRedirect, false, "c6b8f5d2753b3e608bea0f2b06bfd0d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, user}, this, changeQuickRedirect, false, "c6b8f5d2753b3e608bea0f2b06bfd0d5");
        } else {
            ToastUtils2.showSafely(fragmentActivity, StringUtils.getString3(R.string.epassport_phone_validate_success));
        }
    }

    /**
     * Every phone failure shows the same text, whatever Throwable is passed.
     */
    public final void onPhoneValidateFailure(FragmentActivity fragmentActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, th}, this, changeQuickRedirect, false, "54e1407e18019a33d67286314f3cf023", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, th}, this, changeQuickRedirect, false, "54e1407e18019a33d67286314f3cf023");
        } else {
            ToastUtils2.showSafely(fragmentActivity, StringUtils.getString3(R.string.epassport_phone_validate_failure));
        }
    }

    /**
     * Wraps the value in a new Bundle and merges it into the intent's existing extras. Other
     * extras are kept, while an earlier "Behavior" value is replaced. For example, i = 2 leaves
     * the extra "Behavior" set to 2. A null intent throws NullPointerException at putExtras.
     */
    public final void putBehavior(Intent intent, int i) {
        if (PatchProxy.isSupport(new Object[]{intent, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a291ba9b6ca1a3a69062979c87c27dba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a291ba9b6ca1a3a69062979c87c27dba");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("Behavior", i);
        intent.putExtras(bundle);
    }
}
