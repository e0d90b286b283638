/*
 * Turns dialog button presses into calls on SmsFragment. onClick hands the held fragment, the
 * dialog and the pressed index to the static onDialogOptionClick. Both factories and onClick ask
 * PatchProxy first through the shared static redirector, and they fall back to their own body when
 * no replacement is reported.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragmentDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Fixed at construction; every press from the dialog that uses this listener targets this
     * fragment.
     */
    private final SmsFragment fragment;

    public SmsFragmentDialogClickListener(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    public static DialogInterface.OnClickListener create(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // A patched result is cast to DialogInterface.OnClickListener; otherwise a new listener
        // wraps the fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7c9b39fd5fc6b49b98f7d701b515f8a6", 4611686018427387904L) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7c9b39fd5fc6b49b98f7d701b515f8a6") : new SmsFragmentDialogClickListener(smsFragment);
    }

    private static DialogInterface.OnClickListener createCopy(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c5ede4da6817c0d0bd0f1db1521942ed", 4611686018427387904L) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c5ede4da6817c0d0bd0f1db1521942ed") : new SmsFragmentDialogClickListener(smsFragment);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The int index is boxed into the argument array so the patch layer receives it alongside
        // the dialog.
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a7d6b2b2839a36d17ee90208fd48883", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a7d6b2b2839a36d17ee90208fd48883");
        } else {
            // The index passes through unchanged. Under DialogInterface it is either a button
            // constant such as BUTTON_POSITIVE or a list item position, and mapping it to an
            // action is left to onDialogOptionClick.
            SmsFragment.onDialogOptionClick(this.fragment, dialogInterface, i);
        }
    }
}
