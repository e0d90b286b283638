/*
 * Shows Android toasts from a string, from a string resource, or from any thread through the
 * shared application context. showToastFromResource resolves the text and passes it to showToast,
 * which calls showToastWithDuration, where the toast is built and shown, with failures logged
 * instead of thrown. Each of the four public static methods first boxes its arguments and asks
 * PatchProxy whether to dispatch the call through the static changeQuickRedirect field; when it
 * does, the method body is skipped.
 */
package com.meituan.banma.base.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.meituan.banma.base.common.AppConfig;
import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToastUtils2 {
    /**
     * Static redirect handle read by each method before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(Context context, String text, boolean isShort) {
        // isShort travels in the boxed argument array as a byte, 1 for true and 0 for false.
        Object[] objArr = new Object[]{context, text, Byte.valueOf(isShort ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = ToastUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4ecc3f97699e4e34cc5028a1c7c37b00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4ecc3f97699e4e34cc5028a1c7c37b00");
            return;
        }
        try {
            showToastWithDuration(context, text, isShort, 0);
        } catch (Exception e) {
            // showToastWithDuration catches exceptions from building the toast itself, so this
            // catch only sees ones thrown outside that try, such as from its PatchProxy step.
            LogUtils2.error("ToastUtil", e.getMessage());
        }
    }

    public static void showToastWithDuration(Context context, String text, boolean isShort, int horizontalMargin) {
        Object[] objArr = new Object[]{context, text, Byte.valueOf(isShort ? (byte) 1 : 0), Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect = ToastUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2c3bd35dbbf6263e2272a5ba5ee19fee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2c3bd35dbbf6263e2272a5ba5ee19fee");
            return;
        }
        try {
            // isShort true gives LENGTH_SHORT and false gives LENGTH_LONG.
            Toast toast = Toast.makeText(context, text, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            if (toast != null) {
                toast.show();
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so callers never see a failed toast.
            LogUtils2.error("Toast Exception", e.toString());
        }
    }

    public static void showToastFromResource(Context context, @StringRes int stringId, boolean isShort) {
        Object[] objArr = new Object[]{context, Integer.valueOf(stringId), Byte.valueOf(isShort ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = ToastUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "05d6230386cb3a8b3543f6642ec77a6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "05d6230386cb3a8b3543f6642ec77a6c");
        } else {
            // context.getString runs outside showToast's try block, so a null context or an
            // unknown resource id throws to the caller instead of being logged.
            showToast(context, context.getString(stringId), isShort);
        }
    }

    public static void showToastAsync(String message) {
        Object[] objArr = new Object[]{message};
        ChangeQuickRedirect changeQuickRedirect = ToastUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "792c7fff699d64199e4c0b30ab583260", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "792c7fff699d64199e4c0b30ab583260");
        } else if (AppConfig.appContext != null) {
            // Each call starts a new thread whose only work is to post the toast to the main
            // looper.
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "ae90059aaaadeedfd934a835987158dd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "ae90059aaaadeedfd934a835987158dd");
                        return;
                    }
                    // A worker thread has no looper, so the toast is shown on the main looper
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // AppConfig.appContext is read again when this runs, after the earlier
                            // null check, and the message is always shown with LENGTH_LONG.
                            Toast.makeText(AppConfig.appContext, message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }).start();
        }
    }
}
