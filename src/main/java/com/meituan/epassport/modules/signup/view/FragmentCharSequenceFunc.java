/*
 * Binds a MobileSignUpFragment into an RxJava Func1 that maps emitted text to a Boolean. It does
 * this by asking the fragment's static isCaptchaButtonEnabled about the text. create builds a
 * wrapper per fragment and call answers each value. Before doing its own work, each of them yields
 * to an active PatchProxy redirect and returns that result.
 */
package com.meituan.epassport.modules.signup.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FragmentCharSequenceFunc implements Func1<CharSequence, Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so every text value this function sees is judged against the same
     * fragment.
     */
    private final MobileSignUpFragment fragment;

    public FragmentCharSequenceFunc(MobileSignUpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Gives a fresh wrapper per call, since the fragment is per-instance state and cannot be
     * shared across fragments.
     */
    public static Func1<CharSequence, Boolean> create(MobileSignUpFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "40c99287552cce1ffec20ac0ecd61fe8", 4611686018427387904L)) {
            return (Func1<CharSequence, Boolean>) PatchProxy.accessDispatch(new Object[]{fragment},null , changeQuickRedirect, true, "40c99287552cce1ffec20ac0ecd61fe8");
        }
        
        return new FragmentCharSequenceFunc(fragment);
    }

    private static Func1<CharSequence, Boolean> createInternal(MobileSignUpFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "2d613f7d718b486a923c1a3e5ec48175", 4611686018427387904L)) {
            return (Func1<CharSequence, Boolean>) PatchProxy.accessDispatch(new Object[]{fragment},null , changeQuickRedirect, true, "2d613f7d718b486a923c1a3e5ec48175");
        }
        
        return new FragmentCharSequenceFunc(fragment);
    }

    @Override
    public Boolean call(CharSequence args) {
        // A redirect's Boolean is returned as is, so the fragment's own check is skipped entirely
        // in that case.
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "98690d0435958a20f5c25e1b898adfdf", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "98690d0435958a20f5c25e1b898adfdf");
        }
        
        // The decision is delegated wholly to the fragment; this wrapper adds no logic of its own
        // beyond the redirect check.
        return MobileSignUpFragment.isCaptchaButtonEnabled(fragment, args);
    }
}
