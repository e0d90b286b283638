/*
 * Static helpers that show a short Android toast from a text or from a string resource; the
 * resource and text paths both end in showToastFor, and failures are logged instead of thrown.
 * Each method first offers its arguments to PatchProxy through redirectTarget and, when PatchProxy
 * reports support, hands the call over and skips its own body.
 */
package com.meituan.banma.bioassay.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToastUtil {
    /**
     * Shared patch hook passed to PatchProxy by every method here; a supported dispatch replaces
     * the method body.
     */
    public static ChangeQuickRedirect redirectTarget;//change quick redirect flag


    public static void showToast(Context context, String message, boolean z) {
        Object[] objArr = {context, message, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "da97641c94f150c47a7fdeae4197252f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "da97641c94f150c47a7fdeae4197252f");
            return;
        }
        // Any exception is reduced to its message and logged, so callers never see it;
        // showToastFor also catches internally, making this a second layer.
        try {
            showToastFor(context, message, true, 0);
        } catch (Exception e) {
            LogUtil2.logInfo("ToastUtil", e.getMessage());
        }
    }


    public static void showToastFor(Context context, String message, boolean z, int i) {
        Object[] objArr = {context, message, (byte) 1, 0};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8dbe8bf039e2c885d8a312d927ec9857", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8dbe8bf039e2c885d8a312d927ec9857");
            return;
        }
        try {
            // The duration is LENGTH_SHORT, whatever the boolean and int arguments hold.
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }
        } catch (Exception e) {
            LogUtil2.logInfo("Toast Exception", e.toString());
        }
    }


    public static void showToastResId(Context context, @StringRes int resId, boolean z) {
        Object[] objArr = {context, Integer.valueOf(resId), (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4f2818f4552a4e85522b6f4b2f36164c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4f2818f4552a4e85522b6f4b2f36164c");
        } else {
            // The resource is looked up here, outside any try, so an unknown resId or a null
            // context throws out of this method rather than being logged.
            showToast(context, context.getString(resId), true);
        }
    }
}
