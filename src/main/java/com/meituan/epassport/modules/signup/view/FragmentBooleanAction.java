/*
 * Binds a MobileSignUpFragment into an RxJava Action1 so each Boolean emitted upstream reaches the
 * fragment's static setCaptchaEnabled. create makes the wrapper and call forwards the value.
 * Before doing its own work, each of them lets an active PatchProxy redirect take over and return
 * early.
 */
package com.meituan.epassport.modules.signup.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class FragmentBooleanAction implements Action1<Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for the wrapper's whole lifetime, so the fragment stays strongly reachable while any
     * subscription holds this action.
     */
    private final MobileSignUpFragment fragment;

    public FragmentBooleanAction(MobileSignUpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new wrapper on every call instead of a shared one, because each wrapper is tied to
     * the single fragment passed in.
     */
    public static Action1<Boolean> create(MobileSignUpFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "257b26cb18d244c8a40b65558c034bb6", 4611686018427387904L)) {
            return (Action1<Boolean>) PatchProxy.accessDispatch(new Object[]{fragment},null , changeQuickRedirect, true, "257b26cb18d244c8a40b65558c034bb6");
        }
        
        return new FragmentBooleanAction(fragment);
    }

    private static Action1<Boolean> createInternal(MobileSignUpFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "366be7dabd471ee6b9f6f2115962ee7b", 4611686018427387904L)) {
            return (Action1<Boolean>) PatchProxy.accessDispatch(new Object[]{fragment},null , changeQuickRedirect, true, "366be7dabd471ee6b9f6f2115962ee7b");
        }
        
        return new FragmentBooleanAction(fragment);
    }

    @Override
    public void call(Boolean enabled) {
        // When a redirect handles the call it returns at once and the fragment is not touched.
        if (PatchProxy.isSupport(new Object[]{enabled}, this, changeQuickRedirect, false, "7d055bfa64968b30c83e8a60ac6fe780", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled}, this, changeQuickRedirect, false, "7d055bfa64968b30c83e8a60ac6fe780");
            return;
        }
        
        // The fragment is passed explicitly because setCaptchaEnabled is static and needs to know
        // which fragment to update.
        MobileSignUpFragment.setCaptchaEnabled(fragment, enabled);
    }
}
