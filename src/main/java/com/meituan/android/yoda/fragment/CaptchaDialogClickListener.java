/*
 * Forwards view clicks to CaptchaDialogFragment by passing the held fragment and the clicked view
 * to the fragment's static handleClickOf. Instances come from create, which first asks PatchProxy
 * whether the shared redirector holds a replacement for this factory. If it does, create returns
 * the replacement's result instead of a new listener. onClick follows the same pattern, and a
 * patched body runs in place of the forward.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaDialogClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance and both factories, so assigning it once changes how
     * every method in the class is dispatched.
     */
    public static ChangeQuickRedirect redirector;
    /**
     * Set once at construction; the fragment stays reachable for as long as any view keeps this
     * listener.
     */
    private final CaptchaDialogFragment fragment;

    public CaptchaDialogClickListener(CaptchaDialogFragment captchaDialogFragment) {
        this.fragment = captchaDialogFragment;
    }

    public static View.OnClickListener create(CaptchaDialogFragment captchaDialogFragment) {
        Object[] objArr = {captchaDialogFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // The argument array and the string key identify this call to the patch layer. A patched
        // result is cast to View.OnClickListener; otherwise a plain listener wrapping the fragment
        // is built.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "950cb659b0c1591534e6363339f2411b", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "950cb659b0c1591534e6363339f2411b") : new CaptchaDialogClickListener(captchaDialogFragment);
    }

    private static View.OnClickListener createCopy(CaptchaDialogFragment captchaDialogFragment) {
        Object[] objArr = {captchaDialogFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Builds the same listener as create, but behind its own key, so a patch aimed at one
        // factory leaves the other untouched.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e67d4bbe4f416f73af0340f62db80e47", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e67d4bbe4f416f73af0340f62db80e47") : new CaptchaDialogClickListener(captchaDialogFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0dc80daedc422994f49a3448836a175e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0dc80daedc422994f49a3448836a175e");
        } else {
            // This class adds no branching of its own, so which view does what is decided entirely
            // inside handleClickOf.
            CaptchaDialogFragment.handleClickOf(this.fragment, view);
        }
    }
}
