/*
 * RxJava Action1 that triggers bind submission by calling
 * EPassportBindPhoneFragment.handleBindSubmit with the stored fragment for each item it receives.
 * Both factories and call consult the Robust redirect first, and when a patch claims a method, its
 * result is returned or its body runs instead of the local code.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPhoneCompleteAction implements rx.functions.Action1 {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction and never reassigned, so one instance always submits for the same
     * fragment.
     */
    private final EPassportBindPhoneFragment fragment;

    public BindPhoneCompleteAction(EPassportBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneCompleteAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "385d70fed509cb6a4639cc90ceaaa61d", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "385d70fed509cb6a4639cc90ceaaa61d");
        }
        return new BindPhoneCompleteAction(fragment);
    }

    private static rx.functions.Action1 newInstance(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneCompleteAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "023bf23fabed7b2d01d6bb19af9de613", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "023bf23fabed7b2d01d6bb19af9de613");
        }
        return new BindPhoneCompleteAction(fragment);
    }

    @Override
    public final void call(Object aVoid) {
        Object[] args = {aVoid};
        ChangeQuickRedirect redirect = BindPhoneCompleteAction.changeQuickRedirect;
        // Unlike the factories, call passes this as the patch target and false for a non-static
        // method, so the patch receives the action instance.
        if (PatchProxy.isSupport(args, this, redirect, false, "9cab35662a8e773a628a65ebb532c6e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9cab35662a8e773a628a65ebb532c6e1");
            return;
        }
        // Items are cast to Void, so only null items pass and any other type throws
        // ClassCastException.
        EPassportBindPhoneFragment.handleBindSubmit(fragment, (Void) aVoid);
    }
}
