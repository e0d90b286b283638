package com.sankuai.xm.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.util.ActivityUtils;

/**
 * A list of choices over the screen in front (the IM media screens' long-press menu).
 */
public final class MenuDialog {
    private MenuDialog() {
    }

    /** Shows the string array's items; a tap goes to the listener. Null when no screen is in front. */
    public static AlertDialog show(int itemsArrayRes, DialogInterface.OnClickListener listener) {
        Activity top = ActivityLifecycleHolder.getInstance().getTopActivity();
        if (!ActivityUtils.isValid(top)) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(top).setItems(itemsArrayRes, listener).create();
        dialog.show();
        return dialog;
    }
}
