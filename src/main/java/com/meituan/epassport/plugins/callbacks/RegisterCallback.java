/*
 * Shows a toast with a fixed success or failure string after registration. Each method first asks
 * Robust's PatchProxy, using the static patch hook and a per-method key, whether a patch applies,
 * and forwards its arguments there when it does.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.R;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterCallback {

    public static ChangeQuickRedirect patchRedirect;


    /***
     * 注册成功回调
     * @param context 当前context
     * @param user 用户
     */
    public final void onRegisterSuccess(FragmentActivity context, User user) {
        // When isSupport reports no patch for this key, the built-in body runs: it shows the
        // success string and returns without using the user argument.
        if (!PatchProxy.isSupport(new Object[]{context, user}, this, patchRedirect, false, "eac8119c986ad6999543362fef982ba7", 4611686018427387904L)) {
            ToastUtils2.showSafely(context, StringUtils.getString3(R.string.epassport_register_success));
            return;
        }
        // Otherwise the call is forwarded with the same arguments and key, and no toast is shown
        // here.
        PatchProxy.accessDispatch(new Object[]{context, user}, this, patchRedirect, false, "eac8119c986ad6999543362fef982ba7");
    }


    /***
     * 注册失败回调
     *
     * @param context 当前context
     * @param e 错误
     */
    public final void onRegisterFailure(FragmentActivity context, Throwable e) {
        // Follows the same pattern as onRegisterSuccess; the throwable's message is never shown,
        // only the fixed failure string.
        if (!PatchProxy.isSupport(new Object[]{context, e}, this, patchRedirect, false, "26279f4c0fd79d9805c7244c943aa917", 4611686018427387904L)) {
            ToastUtils2.showSafely(context, StringUtils.getString3(R.string.epassport_register_failed));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, e}, this, patchRedirect, false, "26279f4c0fd79d9805c7244c943aa917");
    }
}
