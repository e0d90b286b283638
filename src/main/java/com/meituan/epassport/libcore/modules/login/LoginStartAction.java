/*
 * Rx Action1 that sends each emitted item to EPassportLoginFragment.loginFor along with the
 * fragment captured at construction. Each static factory returns a new action wrapping the given
 * fragment. All methods first offer their arguments to Robust's PatchProxy through the shared
 * static changeQuickRedirect. When PatchProxy accepts, PatchProxy.accessDispatch runs in place of
 * the method body.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that forwards to EPassportLoginFragment.
 */
public final class LoginStartAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment passed to loginFor for every item; it is set once and never replaced.
     */
    private final EPassportLoginFragment fragment;

    public LoginStartAction(EPassportLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EPassportLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "077898d656291f10ff0f6d40d52ac9a8", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "077898d656291f10ff0f6d40d52ac9a8");
        }
        return new LoginStartAction(fragment);
    }

    private static Action1 createLater(EPassportLoginFragment ePassportLoginFragment) {
        Object[] objArr = {ePassportLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "19b4071ea6f73089e4ec98adf93ef319", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "19b4071ea6f73089e4ec98adf93ef319");
        }
        return new LoginStartAction(ePassportLoginFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a redirect is supported, the item alone is dispatched and loginFor does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b94a75a3e153341f75c0569b796405c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b94a75a3e153341f75c0569b796405c1");
        } else {
            // Void's only value is null, so any non-null item throws ClassCastException at this
            // cast instead of reaching loginFor.
            EPassportLoginFragment.loginFor(fragment, (Void) obj);
        }
    }
}
