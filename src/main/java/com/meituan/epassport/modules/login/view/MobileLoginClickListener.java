/*
 * Adapts a MobileLoginFragment into a View.OnClickListener that forwards clicks to the fragment's
 * static onSignUpClick. Unlike the account-login listeners, this one holds a MobileLoginFragment.
 * Each method checks PatchProxy first and lets a patch supply the result.
 */
package com.meituan.epassport.modules.login.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileLoginClickListener implements View.OnClickListener {
    // Assigned by the Robust hot-patch runtime; when set, calls are dispatched to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and passed to onSignUpClick with every clicked view.
     */
    private final MobileLoginFragment fragment;

    public MobileLoginClickListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener newMobileClickListener(MobileLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = MobileLoginClickListener.changeQuickRedirect;
        // Static path with a null receiver. A patch result is cast to View.OnClickListener;
        // without a patch, a new listener wraps the fragment.
        if (PatchProxy.isSupport(params, null, redirect, true, "e2ecbae8e8a3cb542636a11514319ea4", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(params, null, redirect, true,
                    "e2ecbae8e8a3cb542636a11514319ea4");
        }
        return new MobileLoginClickListener(fragment);
    }

    private static View.OnClickListener create(MobileLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = MobileLoginClickListener.changeQuickRedirect;
        // Same fallback as newMobileClickListener but keyed by its own string constant.
        if (PatchProxy.isSupport(params, null, redirect, true, "9cbce24d6bfe756724318f3003a311d0", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(params, null, redirect, true,
                    "9cbce24d6bfe756724318f3003a311d0");
        }
        return new MobileLoginClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = MobileLoginClickListener.changeQuickRedirect;
        // Passes this and false as an instance method. A patch that claims the click bypasses
        // onSignUpClick.
        if (PatchProxy.isSupport(params, this, redirect, false, "0b6d69cd96278367dcf64c3494f2e183", 4611686018427387906L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0b6d69cd96278367dcf64c3494f2e183");
            return;
        }
        // The fragment is passed explicitly because the target is a static method; the view is
        // forwarded unchanged.
        MobileLoginFragment.onSignUpClick(fragment, view);
    }
}
