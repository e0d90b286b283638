/*
 * Hands a click to VerifySmsFragment.onSendCodeClick together with the stored fragment and the
 * tapped view. Before doing its own work, each method checks PatchProxy.isSupport against the
 * static changeQuickRedirect and, when a redirect applies, delegates to accessDispatch and returns
 * early.
 */
package com.meituan.epassport.modules.password.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifySmsSecondClickListener implements View.OnClickListener {
    /**
     * One static hook for all instances, consulted at the start of every method call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once at construction; every click uses this same fragment.
     */
    private final VerifySmsFragment fragment;

    public VerifySmsSecondClickListener(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Without a redirect, each call yields a distinct new listener for the given fragment.
     */
    public static View.OnClickListener create(VerifySmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b7954f0cce4cf02697b20c901bbdaa88", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b7954f0cce4cf02697b20c901bbdaa88");
        }
        return new VerifySmsSecondClickListener(fragment);
    }

    /**
     * Private duplicate of create under its own dispatch key.
     */
    private static View.OnClickListener createDelegate(VerifySmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ad74f9a021e156ac332a718030a6cf2c", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ad74f9a021e156ac332a718030a6cf2c");
        }
        return new VerifySmsSecondClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Redirected clicks return here, so onSendCodeClick does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af7508cfe029f0c4e0b18421d642f574", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af7508cfe029f0c4e0b18421d642f574");
            return;
        }
        VerifySmsFragment.onSendCodeClick(this.fragment, view);
    }
}
