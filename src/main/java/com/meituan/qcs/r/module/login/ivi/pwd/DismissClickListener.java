/*
 * Stateless dialog button listener shared through one static instance. Each click ignores which
 * button was pressed and dismisses the dialog through PwdLoginActivity.dismissDialog; the
 * password-failure dialog uses it as its confirm listener.
 */
package com.meituan.qcs.r.module.login.ivi.pwd;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built eagerly and never replaced, so every caller of getDismissListener gets this same
     * object.
     */
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    public static DialogInterface.OnClickListener getDismissListener() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "b012d25be7ab11aa743f1439e7e30591", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "b012d25be7ab11aa743f1439e7e30591");
        } else {
            PwdLoginActivity.dismissDialog(dialog, which);
        }
    }
}
