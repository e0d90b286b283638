package com.sankuai.xm.imui.session.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AlertDialog;

/**
 * Alert dialogs that are only shown while their screen can still hold a window.
 */
public final class SafeDialog {
    private SafeDialog() {
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        /** Shows the dialog unless its screen is finishing; returns it either way. */
        @Override
        public AlertDialog show() {
            AlertDialog dialog = create();
            Context context = getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
