/*
 * Closes the dialog it was built with when the clicked view is tapped; EmergencyContactDialog
 * attaches one to its close icon.
 */
package com.meituan.qcs.r.android.module.sos.widgets;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EmergencyContactDialog dialog;

    public DismissClickListener(EmergencyContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // When PatchProxy reports support for this call, the click goes to accessDispatch and the
        // dialog is not dismissed here.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "da204a16594a9a567cafa2ac6fe05a23", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "da204a16594a9a567cafa2ac6fe05a23");
        } else {
            this.dialog.dismiss();
        }
    }
}
