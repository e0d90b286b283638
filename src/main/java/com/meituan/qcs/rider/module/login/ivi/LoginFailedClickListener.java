/*
 * Dialog button listener that passes the dialog and the index of the clicked button unchanged to
 * LoginActivity.dismissDialog. It keeps no state, so one shared instance returned by getInstance
 * serves every dialog.
 */
package com.meituan.qcs.rider.module.login.ivi;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginFailedClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private static final LoginFailedClickListener INSTANCE = new LoginFailedClickListener();

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is boxed so that PatchProxy receives it in its argument array.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "fe6e43908b600f4bbe0f2abfdf93b3bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "fe6e43908b600f4bbe0f2abfdf93b3bc");
            return;
        }
        LoginActivity.dismissDialog(dialog, which);
    }
}
