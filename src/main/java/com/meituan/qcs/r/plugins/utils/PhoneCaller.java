/*
 * Places a phone call from the top activity when CALL_PHONE is granted. If permission is missing
 * or the direct call throws, it opens the dialer with the number filled in instead. callPhone does
 * nothing when no activity is on top, and dialPhone ignores any failure.
 */
package com.meituan.qcs.r.plugins.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneCaller {
    /**
     * Passed to every PatchProxy check in this class; when isSupport answers true, accessDispatch
     * runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拨打电话
     * @param phoneNumber 电话号码
     */
    public static void callPhone(String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, null, changeQuickRedirect,
                true, "2eef3d7fa5ae76665d1cb9b8c1b8c666", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, null, changeQuickRedirect, true,
                    "2eef3d7fa5ae76665d1cb9b8c1b8c666");
            return;
        }
        // Both intents are started from this tracked activity; with none tracked, the request is
        // dropped without dialing.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        // The permission is checked on the application context. When it is denied, the code skips
        // straight to the dialer, which needs no permission.
        boolean allowed = ContextCompat.checkSelfPermission(AppContextHolder.appContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        if (allowed) {//已授权
            try {
                // The number is appended raw, so "12345" yields tel:12345 and a null number yields
                // tel:null.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                activity.startActivity(intent);
                return;
            } catch (Exception e) {
                // 直接拨打失败时改为调起拨号面板
            }
        }
        // 提示调起拨号面板
        dialPhone(activity, phoneNumber);
    }

    /**
     * Opens the dialer prefilled with the number without placing the call. Any exception is
     * ignored, including a missing dialer app or the NullPointerException from a null activity.
     */
    public static void dialPhone(Activity activity, String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{activity, phoneNumber}, null,
                changeQuickRedirect, true, "0e46c56ee41efd0d1f0aca9ec5c9c785", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, phoneNumber}, null, changeQuickRedirect, true,
                    "0e46c56ee41efd0d1f0aca9ec5c9c785");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        } catch (Exception e) {
            // 拨号面板无法调起时忽略
        }
    }

}
