/*
 * Default register callback that CallbackRegistry.getRegisterCallback installs when none is
 * registered. On success it shows a toast and closes the calling activity; on failure it shows a
 * toast and leaves the activity open.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.meituan.epassport.R;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用户注册回调
 */
public final class RegisterCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Has an empty body, so with this default any button passed in is left exactly as it was.
     */
    public final void setupButton(Button button) {
    }

    public final void onRegisterSuccess(FragmentActivity fragmentActivity, User user) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, user}, this, changeQuickRedirect, false, "89f65727fd9c67b0173754060ed0ae1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, user}, this, changeQuickRedirect, false, "89f65727fd9c67b0173754060ed0ae1d");
        } else {
            // The toast is shown before finish so that its text comes from the still-running
            // activity. The User argument is not read.
            ToastUtils2.showSafely(fragmentActivity, fragmentActivity.getString(R.string.epassport_register_success));
            fragmentActivity.finish();
        }
    }

    public final void onRegisterFailure(FragmentActivity fragmentActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, th}, this, changeQuickRedirect, false, "43d74c75071d950449b1e6a3120344db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, th}, this, changeQuickRedirect, false, "43d74c75071d950449b1e6a3120344db");
        } else {
            // The Throwable is not inspected, so every failure shows the same message, and the
            // activity stays open for another attempt.
            ToastUtils2.showSafely(fragmentActivity, fragmentActivity.getString(R.string.epassport_sign_up_failure_message));
        }
    }
}
