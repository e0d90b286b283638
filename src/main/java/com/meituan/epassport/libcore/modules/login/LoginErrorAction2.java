/*
 * Rx Action1 that forwards each emitted item to EPassportLoginFragment.onRegisterClickFor together
 * with the fragment captured at construction. The static factories each return a new action
 * wrapping the given fragment. Before doing its own work, every method asks Robust's PatchProxy,
 * via the shared static changeQuickRedirect, whether a redirect applies. If one does,
 * PatchProxy.accessDispatch runs instead.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that forwards to EPassportLoginFragment.
 */
public final class LoginErrorAction2 implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment passed as the first argument to onRegisterClickFor; it is fixed for the action's
     * whole life.
     */
    private final EPassportLoginFragment fragment;

    public LoginErrorAction2(EPassportLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EPassportLoginFragment ePassportLoginFragment) {
        Object[] objArr = {ePassportLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d778613fc72e36cf8229bec7d7514f29", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d778613fc72e36cf8229bec7d7514f29");
        }
        return new LoginErrorAction2(ePassportLoginFragment);
    }

    private static Action1 createLater(EPassportLoginFragment ePassportLoginFragment) {
        Object[] objArr = {ePassportLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2042ad2511d848b6c7a289751f43f922", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2042ad2511d848b6c7a289751f43f922");
        }
        return new LoginErrorAction2(ePassportLoginFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is supported, the item alone goes to accessDispatch and
        // onRegisterClickFor is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35b688a94f2e1b0e431e1a6b8ca47909", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35b688a94f2e1b0e431e1a6b8ca47909");
        } else {
            // Casting to Void lets only a null item through; any other value throws
            // ClassCastException here, so the source must emit null items.
            EPassportLoginFragment.onRegisterClickFor(fragment, (Void) obj);
        }
    }
}
