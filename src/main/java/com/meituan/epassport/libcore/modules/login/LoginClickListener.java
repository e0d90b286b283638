/*
 * Turns a click on an Android view into a call to EPassportLoginFragment.openRegisterFor, passing
 * the fragment captured at construction and the clicked view. The two static factories each wrap
 * the given fragment in a new listener. Every method, onClick included, first offers its arguments
 * to Robust's PatchProxy through the shared static changeQuickRedirect. When PatchProxy.isSupport
 * accepts, PatchProxy.accessDispatch runs in place of the local body.
 */
package com.meituan.epassport.libcore.modules.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards to EPassportLoginFragment.
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * One static hook shared by all instances and both factories, so a redirect installed here
     * applies to every listener at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment handed back to openRegisterFor on each click; because it is final, a listener
     * always targets the same fragment.
     */
    private final EPassportLoginFragment fragment;

    public LoginClickListener(EPassportLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(EPassportLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9cada2a93a6747859f476126df909e22", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9cada2a93a6747859f476126df909e22");
        }
        return new LoginClickListener(fragment);
    }

    private static View.OnClickListener createLater(EPassportLoginFragment ePassportLoginFragment) {
        Object[] objArr = {ePassportLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9395f670fc681847c97d04867b5e6300", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9395f670fc681847c97d04867b5e6300");
        }
        return new LoginClickListener(ePassportLoginFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The clicked view is the only argument packed for dispatch; when a redirect applies,
        // openRegisterFor is not called at all.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "528a7e8d3b6484d4b978c65e4004f0db", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "528a7e8d3b6484d4b978c65e4004f0db");
        } else {
            EPassportLoginFragment.openRegisterFor(fragment, view);
        }
    }
}
