/*
 * Forwards a click to VerifySmsCodeForAccountFragment.verifySmsCode, passing the stored fragment
 * and the view that was tapped. Creation and the click are each gated by PatchProxy: if isSupport
 * reports a redirect for that method through the static changeQuickRedirect, accessDispatch takes
 * over and the code below it does not run.
 */
package com.meituan.epassport.modules.password.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifySmsCodeForAccountSecondClickListener implements View.OnClickListener {
    /**
     * Static, so one value governs every instance of this listener; it is read at the start of
     * each method rather than cached.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never replaced.
     */
    private final VerifySmsCodeForAccountFragment fragment;

    public VerifySmsCodeForAccountSecondClickListener(VerifySmsCodeForAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unless redirected, builds a fresh listener per call, so each attached view gets its own
     * instance bound to the given fragment.
     */
    public static View.OnClickListener create(VerifySmsCodeForAccountFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6ec0536f6e93ec36670ccaa9bbe1da64", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6ec0536f6e93ec36670ccaa9bbe1da64");
        }
        return new VerifySmsCodeForAccountSecondClickListener(fragment);
    }

    /**
     * Private twin of create with a separate dispatch key.
     */
    private static View.OnClickListener createDelegate(VerifySmsCodeForAccountFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "27a3b2257be304b90e6f49bfa9720e68", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "27a3b2257be304b90e6f49bfa9720e68");
        }
        return new VerifySmsCodeForAccountSecondClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A redirected click returns early and verifySmsCode is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5780bbdfcbaa2d6b03ad9948dc8f9d9b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5780bbdfcbaa2d6b03ad9948dc8f9d9b");
            return;
        }
        VerifySmsCodeForAccountFragment.verifySmsCode(this.fragment, view);
    }
}
