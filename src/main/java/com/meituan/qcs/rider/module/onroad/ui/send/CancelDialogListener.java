/*
 * Handles button presses on the fragment's cancel dialog by acting directly on the SendFragment it
 * was built with, reading that fragment's callback, slideBar and presenter fields. Each entry
 * point first asks PatchProxy whether a patch is registered for the call. If one is, the call goes
 * to PatchProxy.accessDispatch and the local body is skipped. onClick checks this listener's
 * redirect first and then the fragment's quickRedirect.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect redirect;
    private final SendFragment fragment;

    /**
     * Returns the patch's result when a patch is registered; otherwise returns a new listener
     * bound to fragment.
     */
    public static DialogInterface.OnClickListener create(final SendFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirect, true, "e7ee2472f1881bef43ae5d066763449a", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirect, true, "e7ee2472f1881bef43ae5d066763449a");
        } else {
            return new CancelDialogListener(fragment);
        }
    }

    public CancelDialogListener(final SendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, redirect, false, "56314fd5dbe88031a9d5413b582a4cce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, redirect, false, "56314fd5dbe88031a9d5413b582a4cce");
            return;
        }
        final SendFragment fragment = this.fragment;
        if (!PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, fragment, SendFragment.quickRedirect, false, "0d03b1746b403146832547e3fd6871a1", 4611686018427387904L)) {
            // The negative button calls completeUnlock(true) on the slide bar only when the
            // fragment has both a callback and a slide bar. The positive button calls
            // setNavigationState(false, false). Any other button matches neither branch, and the
            // dialog is still dismissed on every unpatched path.
            if (which == DialogInterface.BUTTON_NEGATIVE && fragment.callback != null) {
                if (fragment.slideBar != null) {
                    fragment.slideBar.completeUnlock(true);
                }
            } else if (which == DialogInterface.BUTTON_POSITIVE && fragment.presenter != null) {
                fragment.presenter.setNavigationState(false, false);
            }
            dialog.dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, fragment, SendFragment.quickRedirect, false, "0d03b1746b403146832547e3fd6871a1");
        }
    }
}
