/*
 * Shows short Android toasts from text or from a string resource. showToastResId resolves the
 * resource, showToast passes the text on, and showToastFor builds and shows the Toast. Exceptions
 * raised while building or showing the toast are caught and logged through LogUtil2 instead of
 * reaching the caller.
 */
package com.meituan.banma.bioassay.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToastUtil {
    public static ChangeQuickRedirect redirectTarget;//change quick redirect flag


    public static void showToast(Context context, String str, boolean z) {
        Object[] objArr = {context, str, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "da97641c94f150c47a7fdeae4197252f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "da97641c94f150c47a7fdeae4197252f");
            return;
        }
        // showToastFor already catches its own exceptions, so this catch only sees what escapes it
        // and logs the exception message.
        try {
            showToastFor(context, str, true, 0);
        } catch (Exception e) {
            LogUtil2.logInfo("ToastUtil", e.getMessage());
        }
    }


    public static void showToastFor(Context context, String str, boolean z, int i) {
        Object[] objArr = {context, str, (byte) 1, 0};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8dbe8bf039e2c885d8a312d927ec9857", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8dbe8bf039e2c885d8a312d927ec9857");
            return;
        }
        try {
            // Duration 0 is Toast.LENGTH_SHORT; the toast is shown only when makeText returned
            // one.
            Toast makeText = Toast.makeText(context, str, 0);
            if (makeText != null) {
                makeText.show();
            }
        } catch (Exception e) {
            LogUtil2.logInfo("Toast Exception", e.toString());
        }
    }


    public static void showToastResId(Context context, @StringRes int i, boolean z) {
        Object[] objArr = {context, Integer.valueOf(i), (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4f2818f4552a4e85522b6f4b2f36164c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4f2818f4552a4e85522b6f4b2f36164c");
        } else {
            // i must name a string resource of context: getString runs outside the try blocks, so
            // a failed lookup reaches the caller.
            showToast(context, context.getString(i), true);
        }
    }
}
