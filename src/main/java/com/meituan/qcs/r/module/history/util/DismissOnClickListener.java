/*
 * Dialog button listener that closes the dialog only when the positive button is pressed and the
 * activity it was given is not already finishing; HistoryNotifyUtil attaches it to its confirm
 * button.
 */
package com.meituan.qcs.r.module.history.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissOnClickListener
        implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;

    public DismissOnClickListener(Activity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "e2fbbb3fd963564b8fbf371892ad9e21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "e2fbbb3fd963564b8fbf371892ad9e21");
            return;
        }
        // Negative or neutral buttons fall through with no action, leaving the dialog open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (activity.isFinishing())
                return;
            dialog.dismiss();
        }
    }
}
