/*
 * Turns a click into a call to SMSVerificationFragment.submitCode, passing the fragment given at
 * construction and the clicked view. Each method first asks PatchProxy whether a redirect is
 * registered in changeQuickRedirect for its own key. When one is, the dispatched result is used
 * and the normal body is skipped.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResendClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once, so a listener stays tied to a single fragment.
     */
    private final SMSVerificationFragment fragment;

    public ResendClickListener(SMSVerificationFragment sMSVerificationFragment) {
        this.fragment = sMSVerificationFragment;
    }

    /**
     * Static factory that returns a new listener bound to the given fragment unless a redirect
     * answers first, so each call yields a distinct instance.
     */
    public static View.OnClickListener create(SMSVerificationFragment sMSVerificationFragment) {
        Object[] objArr = {sMSVerificationFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b8415a35fcd73d3c242eb32271f94119", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b8415a35fcd73d3c242eb32271f94119");
        }
        return new ResendClickListener(sMSVerificationFragment);
    }

    /**
     * Private factory with the same result as create, checked under a separate redirect key.
     */
    private static View.OnClickListener createCached(SMSVerificationFragment sMSVerificationFragment) {
        Object[] objArr = {sMSVerificationFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a8b41558ddc7c081c020071dc9eff993", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a8b41558ddc7c081c020071dc9eff993");
        }
        return new ResendClickListener(sMSVerificationFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c6a013abbdb8be00f402e36536d37cf9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c6a013abbdb8be00f402e36536d37cf9");
        } else {
            // The static fragment method takes the fragment explicitly; the stored reference
            // supplies it.
            SMSVerificationFragment.submitCode(this.fragment, view);
        }
    }
}
