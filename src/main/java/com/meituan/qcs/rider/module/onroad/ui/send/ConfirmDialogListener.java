/*
 * Handles button presses on the fragment's confirm dialog, working on the SendFragment passed at
 * construction. Each method first defers to a registered PatchProxy patch, checking this
 * listener's redirect and then the fragment's quickRedirect. Only when no patch claims the call
 * does it run the local branch.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect redirect;
    private final SendFragment fragment;


    /**
     * Returns the patched result when a patch is registered; otherwise returns a listener bound to
     * fragment.
     */
    public static DialogInterface.OnClickListener create(final SendFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirect, true, "35832985932047430c293e74b7a7defa", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirect, true, "35832985932047430c293e74b7a7defa");
        } else {
            return new ConfirmDialogListener(fragment);
        }
    }

    public ConfirmDialogListener(final SendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, redirect, false, "0e43183f03931835499d71c3877a238b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, redirect, false, "0e43183f03931835499d71c3877a238b");
            return;
        }
        final SendFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, fragment, SendFragment.quickRedirect, false, "46768fb68209927efcb8e839dde9eadb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, fragment, SendFragment.quickRedirect, false, "46768fb68209927efcb8e839dde9eadb");
        } else {
            // The positive button records a confirm click before calling setNavigationState(false,
            // true); the second flag is the one that differs from the cancel dialog's (false,
            // false). The negative button only calls completeUnlock(true) on the slide bar and,
            // unlike the cancel dialog, does not require a callback.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                SendPageStatistics.getInstance().trackClickConfirm();
                if (fragment.presenter != null) {
                    fragment.presenter.setNavigationState(false, true);
                }
            } else if (which == DialogInterface.BUTTON_NEGATIVE && fragment.slideBar != null) {
                fragment.slideBar.completeUnlock(true);
            }
            // Dismissed for every button on the unpatched path, including buttons neither branch
            // handles.
            dialog.dismiss();
        }
    }
}
