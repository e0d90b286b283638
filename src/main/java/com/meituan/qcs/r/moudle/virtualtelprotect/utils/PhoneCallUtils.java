/*
 * Opens the phone app for a number in two ways, both using a tel: URI built from the number as
 * given. dialPhone fills in the system dialer with an ACTION_DIAL intent, which needs no runtime
 * permission. callWithPermission first requests CALL_PHONE and leaves it to
 * CallPermissionSubscriber to place a direct call or fall back to dialPhone.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class PhoneCallUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any exception from startActivity is swallowed, for example when no app handles ACTION_DIAL,
     * so the caller is never told that nothing opened.
     */
    public static void dialPhone(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A replacement found by PatchProxy.isSupport takes over the call and the body is skipped;
        // every method here starts with this guard.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fde4c6b842b65fa0f5bdb3a6bce04c0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fde4c6b842b65fa0f5bdb3a6bce04c0e");
            return;
        }
        try {
            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + str)));
        } catch (Exception unused) {
        }
    }

    /**
     * Requests CALL_PHONE and feeds the grant result to a CallPermissionSubscriber, which places the call
     * directly when granted and falls back to the dialer otherwise.
     */
    public static void callWithPermission(FragmentActivity fragmentActivity, String str) {
        Object[] objArr = {fragmentActivity, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f61c96b026df1f1240bf09b73a0239e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f61c96b026df1f1240bf09b73a0239e0");
        } else {
            (new PermissionUtils(fragmentActivity).request(new String[]{"android.permission.CALL_PHONE"})).subscribe(new CallPermissionSubscriber(str, fragmentActivity));
        }
    }

    /**
     * Same ACTION_DIAL steps and exception handling as dialPhone, but callable only inside this
     * class.
     */
    private static void dialPhoneOnly(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fde4c6b842b65fa0f5bdb3a6bce04c0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fde4c6b842b65fa0f5bdb3a6bce04c0e");
            return;
        }
        try {
            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + str)));
        } catch (Exception unused) {
        }
    }
}
