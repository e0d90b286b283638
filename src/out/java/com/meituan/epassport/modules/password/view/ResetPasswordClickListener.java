/*
 * Turns a click into a call to the reset-password fragment's static onCommitClick. It passes the
 * fragment captured at construction and the clicked view. Each method first checks PatchProxy;
 * when a replacement exists, the method forwards to it and skips its own body.
 */
package com.meituan.epassport.modules.password.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ResetPasswordFragment fragment;

    public ResetPasswordClickListener(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }

    /**
     * Factory that builds a new listener for the given fragment, unless PatchProxy returns one to
     * use instead.
     */
    public static View.OnClickListener create(ResetPasswordFragment resetPasswordFragment) {
        return PatchProxy.isSupport(new Object[]{resetPasswordFragment}, (Object) null, changeQuickRedirect, true, "3c3963c175d7f540b3754c48d3255c35", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{resetPasswordFragment}, (Object) null, changeQuickRedirect, true, "3c3963c175d7f540b3754c48d3255c35") : new ResetPasswordClickListener(resetPasswordFragment);
    }

    private static View.OnClickListener createListener(ResetPasswordFragment resetPasswordFragment) {
        return PatchProxy.isSupport(new Object[]{resetPasswordFragment}, (Object) null, changeQuickRedirect, true, "39ae24222ead60a507c34ee82813f469", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{resetPasswordFragment}, (Object) null, changeQuickRedirect, true, "39ae24222ead60a507c34ee82813f469") : new ResetPasswordClickListener(resetPasswordFragment);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f0a8578eba70f142f1af2d651583e725", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f0a8578eba70f142f1af2d651583e725");
            return;
        }
        // Checking and submitting the input happen in the fragment; the listener adds no checks of
        // its own and passes the view through unchanged.
        ResetPasswordFragment.onCommitClick(this.fragment, view);
    }
}
