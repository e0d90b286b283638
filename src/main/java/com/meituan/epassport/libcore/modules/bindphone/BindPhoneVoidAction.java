/*
 * RxJava Action1 that requests an SMS code by calling EPassportBindPhoneFragment.handleSmsRequest
 * for the fragment given at construction, once for every item it gets. Each method first checks
 * the Robust redirect with its own key, so a patch can replace the factory or the callback, and in
 * that case the fragment handler is skipped.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPhoneVoidAction implements rx.functions.Action1 {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The action never replaces this reference.
     */
    private final EPassportBindPhoneFragment fragment;

    public BindPhoneVoidAction(EPassportBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Preferred entry point, because the public constructor has no patch check.
     */
    public static rx.functions.Action1 create(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneVoidAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8b021e3ee0dec35502d627263199717b", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "8b021e3ee0dec35502d627263199717b");
        }
        return new BindPhoneVoidAction(fragment);
    }

    /**
     * Same as create but with a separate patch key.
     */
    private static rx.functions.Action1 newInstance(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneVoidAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "05d0571fba5cde2cd71444963132c365", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "05d0571fba5cde2cd71444963132c365");
        }
        return new BindPhoneVoidAction(fragment);
    }

    @Override
    public final void call(Object aVoid) {
        Object[] args = {aVoid};
        ChangeQuickRedirect redirect = BindPhoneVoidAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b83a842c50e321e9b58b5bb70963141d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b83a842c50e321e9b58b5bb70963141d");
            return;
        }
        // The item is cast to Void, so a null item passes and any other object throws
        // ClassCastException.
        EPassportBindPhoneFragment.handleSmsRequest(fragment, (Void) aVoid);
    }
}
