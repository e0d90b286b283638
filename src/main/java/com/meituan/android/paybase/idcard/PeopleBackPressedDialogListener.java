/*
 * Wraps a PeopleOcrDemoActivity as a dialog button listener whose click passes the clicked dialog
 * to the activity's confirmExit. Creation through create and the click itself are each guarded.
 * PatchProxy.isSupport is checked with the call's arguments and the static redirect field, and a
 * supported call goes to accessDispatch in place of the default body.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PeopleBackPressedDialogListener implements BasePayDialog.PayDialogListener {
    public static ChangeQuickRedirect redirect;
    private final PeopleOcrDemoActivity activity;

    public PeopleBackPressedDialogListener(PeopleOcrDemoActivity activity) {
        this.activity = activity;
    }

    /**
     * Outside the redirected case this builds a new listener every time, so two results for the
     * same activity are distinct objects.
     */
    public static BasePayDialog.PayDialogListener create(PeopleOcrDemoActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "d13ffc6b2a7bc9749968693abc0b63a0", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "d13ffc6b2a7bc9749968693abc0b63a0");
        }
        return new PeopleBackPressedDialogListener(activity);
    }

    private static BasePayDialog.PayDialogListener createCached(PeopleOcrDemoActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "f809d148dbf36ff3457beefee88af7fa", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "f809d148dbf36ff3457beefee88af7fa");
        }
        return new PeopleBackPressedDialogListener(activity);
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "fcff85a2a15b702caf401622d58d40ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "fcff85a2a15b702caf401622d58d40ff");
        } else {
            // Whether the dialog is closed is decided by confirmExit, not here.
            this.activity.confirmExit(dialog);
        }
    }
}
