/*
 * Shows one shared, centered, long-duration toast inflated from a custom layout, rebuilding it
 * only when needed and otherwise just replacing its text. showSafely wraps showToast and ignores a
 * BadTokenException thrown by the window manager. Both methods first let an installed patch
 * redirect handle the call.
 */
package com.meituan.epassport.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToastUtils2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cached across calls; rebuilt only when null or its view is missing.
     */
    private static Toast toast;

    public static void showSafely(Context context, String text) {
        // When a patch supports this method, the dispatched patch runs instead of the body.
        if (PatchProxy.isSupport(new Object[]{context, text}, null, patchRedirect, true, "822ce2df9f74f9f0d9ea29086c3da9bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, text}, null, patchRedirect, true, "822ce2df9f74f9f0d9ea29086c3da9bb");
            return;
        }
        // A BadTokenException is swallowed, so a failed show is silent.
        try {
            showToast(context, text);
        } catch (WindowManager.BadTokenException e) {
        }

    }

    private static void showToast(Context context, String text) {
        if (PatchProxy.isSupport(new Object[]{context, text}, null, patchRedirect, true, "82af9c810ff51af6c4518f2f54eb9d08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, text}, null, patchRedirect, true, "82af9c810ff51af6c4518f2f54eb9d08");
            return;
        } else if (TextUtils.isEmpty(text)) {
            // Null or empty text shows nothing and leaves the cached toast as it was.
            return;
        }

        if (toast == null || toast.getView() == null) {
            // The application context keeps the static toast from holding the caller's context.
            Context appContext = context.getApplicationContext();
            View view = LayoutInflater.from(appContext).inflate(R.layout.epassport_center_toast, null);
            toast = new Toast(appContext);
            // Gravity.CENTER centers the toast both ways, matching the centered toast layout.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
        }
        ((TextView) toast.getView().findViewById(R.id.text)).setText(text);
        // Runs before every show, including for a reused toast.
        ToastHookUtils.hookToast(toast);
        toast.show();
    }

}
