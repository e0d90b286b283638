/*
 * Click listener that hands each click to EPassportMobileLoginFragment.handleCountryPopupDismiss,
 * passing the fragment captured at construction and the clicked view. The two static factories
 * each return a new listener wrapping the given fragment. Every method starts by offering its
 * arguments to Robust's PatchProxy with the shared static changeQuickRedirect. If
 * PatchProxy.isSupport accepts, PatchProxy.accessDispatch runs instead and the local body is
 * skipped.
 */
package com.meituan.epassport.libcore.modules.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards to EPassportMobileLoginFragment.
 */
public final class MobileLoginClickListener2 implements View.OnClickListener {

    /**
     * Static, so one redirect set here covers every instance and both factories together.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment passed back on every click; since it is final, one listener always targets the same
     * fragment.
     */
    private final EPassportMobileLoginFragment fragment;

    public MobileLoginClickListener2(EPassportMobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(EPassportMobileLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8aa82a30f65ecf998434c7ca9c560304", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8aa82a30f65ecf998434c7ca9c560304");
        }
        return new MobileLoginClickListener2(fragment);
    }

    private static View.OnClickListener createLater(EPassportMobileLoginFragment ePassportMobileLoginFragment) {
        Object[] objArr = {ePassportMobileLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "539f26f48e28f964112dffcaa03b93c8", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "539f26f48e28f964112dffcaa03b93c8");
        }
        return new MobileLoginClickListener2(ePassportMobileLoginFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Only the view is packed for dispatch; this listener is passed as the target, and
        // handleCountryPopupDismiss is skipped when a redirect applies.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e55ef43a9afd1ce8ca7645263784d20", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e55ef43a9afd1ce8ca7645263784d20");
        } else {
            EPassportMobileLoginFragment.handleCountryPopupDismiss(fragment, view);
        }
    }
}
