package com.sankuai.xm.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses the IM SDK's dialogs only while their activity can hold a window.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Shows the dialog in the context it was built with. */
    public static void showDialog(Dialog dialog) {
        if (dialog != null) {
            showDialogInContext(dialog, dialog.getContext());
        }
    }

    /** Shows the dialog unless the context's activity is finishing. */
    public static void showDialogInContext(Dialog dialog, Context context) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity activity = activityOf(context);
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /** Dismisses the dialog if it shows; a window already gone is ignored. */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the activity's window was already removed
            }
        }
    }
}
