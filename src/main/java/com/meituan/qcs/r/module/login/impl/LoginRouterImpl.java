/*
 * Sends every login request to LoginActivity. All three open methods call LoginActivity.show with
 * only the context, so the tip and reason strings are accepted but not passed on here.
 * getLoginIntent returns LoginActivity's intent for callers that start it themselves, and
 * isLoginActivity is a plain type test.
 */
package com.meituan.qcs.r.module.login.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;
import com.meituan.qcs.rider.module.login.ivi.LoginActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginRouterImpl implements ILoginRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter
    public final void openLogin(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch is registered, it handles the call instead of the body; the other hooks in
        // this class follow the same pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd235349336fb9f7c23cc58139c43b05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd235349336fb9f7c23cc58139c43b05");
        } else {
            // No check for an already open login screen is made here; the pending-login guard
            // lives in LoginLauncher.
            LoginActivity.show(context);
        }
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter
    public final void openLoginWithTip(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0777dcdfabf0d8893560d14bbbb5f21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0777dcdfabf0d8893560d14bbbb5f21");
        } else {
            // The tip in str is dropped, so callers get the same screen as openLogin.
            LoginActivity.show(context);
        }
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter
    public final void openLoginWithReason(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c00072a45d2dfbb3eb32b57a8acba980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c00072a45d2dfbb3eb32b57a8acba980");
        } else {
            // As with the tip, the reason string is not used.
            LoginActivity.show(context);
        }
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter
    @NonNull
    public final Intent getLoginIntent(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49d1d97256eeaaad41a265817a8c5c5b", 4611686018427387904L)) {
            // A patch may supply the intent; otherwise LoginActivity builds it.
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49d1d97256eeaaad41a265817a8c5c5b");
        }
        return LoginActivity.getIntent(context);
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter
    public final boolean isLoginActivity(Activity activity) {
        // There is no patch hook here, and a null activity gives false because instanceof is false
        // for null.
        return activity instanceof LoginActivity;
    }
}
