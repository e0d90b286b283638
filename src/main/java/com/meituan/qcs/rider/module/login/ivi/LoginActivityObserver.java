/*
 * Lifecycle Observer that forwards each changed value to LoginActivity.onCountdownFinished as a
 * Boolean. It holds only the activity given at creation and keeps no state of its own between
 * changes.
 */
package com.meituan.qcs.rider.module.login.ivi;

import android.arch.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginActivityObserver implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginActivity activity;

    public LoginActivityObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Observer create(LoginActivity loginActivity) {
        Object[] objArr = {loginActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch registered in patchRedirect supports this static factory, the factory
        // returns the patched Observer instead of constructing one.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "01e6600a409a35755affd2deb7d7471c", 4611686018427387904L)) {
            return (Observer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "01e6600a409a35755affd2deb7d7471c");
        }
        return new LoginActivityObserver(loginActivity);
    }

    @Override // android.arch.lifecycle.Observer
    public final void onChanged(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported patch handles the change, and the method returns without notifying the
        // activity.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00d14ca93a94b38b09dd1d123cb19e97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00d14ca93a94b38b09dd1d123cb19e97");
            return;
        }
        // A non-null value that is not a Boolean throws ClassCastException here. A null value
        // passes the cast unchanged.
        this.activity.onCountdownFinished((Boolean) obj);
    }
}
