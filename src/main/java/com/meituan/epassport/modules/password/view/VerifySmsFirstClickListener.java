/*
 * Routes a click to VerifySmsFragment.onInterCodeClick with the fragment given at construction and
 * the clicked view. Every method first consults PatchProxy.isSupport with the static
 * changeQuickRedirect; a registered redirect is run through accessDispatch and the method returns
 * without executing its own body.
 */
package com.meituan.epassport.modules.password.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifySmsFirstClickListener implements View.OnClickListener {
    /**
     * Read on each call by all instances, so changing it takes effect for existing listeners too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound in the constructor and never reassigned.
     */
    private final VerifySmsFragment fragment;

    public VerifySmsFirstClickListener(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener per call unless the creation is redirected.
     */
    public static View.OnClickListener create(VerifySmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "58a9587b09a608efc9ab18d8f27121b2", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "58a9587b09a608efc9ab18d8f27121b2");
        }
        return new VerifySmsFirstClickListener(fragment);
    }

    /**
     * Private counterpart of create, guarded by a different dispatch key.
     */
    private static View.OnClickListener createDelegate(VerifySmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2b9b07da58e3e5c83e3d656ccccb78e6", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2b9b07da58e3e5c83e3d656ccccb78e6");
        }
        return new VerifySmsFirstClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a redirect handles the click, onInterCodeClick is never reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7348282aa033eafcff6793c7c9512b2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7348282aa033eafcff6793c7c9512b2");
            return;
        }
        VerifySmsFragment.onInterCodeClick(this.fragment, view);
    }
}
