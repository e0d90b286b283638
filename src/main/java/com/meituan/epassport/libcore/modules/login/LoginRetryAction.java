/*
 * Rx Action1 that passes each emitted item to EPassportLoginFragment.closeFor with the fragment
 * captured at construction. The two static factories create a new action around the given
 * fragment. Every method begins by checking Robust's PatchProxy against the shared static
 * changeQuickRedirect. If that check succeeds, PatchProxy.accessDispatch replaces the method's own
 * body.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that forwards to EPassportLoginFragment.
 */
public final class LoginRetryAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment handed to closeFor on each call; final, so one action never switches fragments.
     */
    private final EPassportLoginFragment fragment;

    public LoginRetryAction(EPassportLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EPassportLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "92901e85e0d9158212ca96df9b16b62e", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "92901e85e0d9158212ca96df9b16b62e");
        }
        return new LoginRetryAction(fragment);
    }

    private static Action1 createLater(EPassportLoginFragment ePassportLoginFragment) {
        Object[] objArr = {ePassportLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c3000b2688a50fd948276b7e52730c69", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c3000b2688a50fd948276b7e52730c69");
        }
        return new LoginRetryAction(ePassportLoginFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported redirect gets only the item; closeFor is skipped for that call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09929c92d9639e2938428302822c22b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09929c92d9639e2938428302822c22b4");
        } else {
            // Only a null item survives the cast to Void; any other value throws
            // ClassCastException before closeFor runs.
            EPassportLoginFragment.closeFor(fragment, (Void) obj);
        }
    }
}
