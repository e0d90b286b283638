/*
 * Dialog button handler that asks OneKeyReportActivity again for the stored permissions with
 * request code 2, whichever button is clicked.
 */
package com.tencent.map.navi.feedback.screen.report;

import android.content.DialogInterface;

public class PermissionDialogListener implements DialogInterface.OnClickListener {

    final OneKeyReportActivity activity;
    final String[] permissions;

    PermissionDialogListener(OneKeyReportActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(permissions, 2);
    }
}
