/*
 * Forwards each Void event from an RxJava stream to the fragment's static handleModifySuccess,
 * along with the fragment captured at construction. create wraps a fragment in a new instance.
 * call checks for a Robust patch before forwarding. The only state is the fragment reference.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards a Void event to the fragment.
 */
public final class SubAccountSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed explicitly, because handleModifySuccess is static.
     */
    private final EPassportModifySubAccountFragment fragment;

    public static rx.functions.Action1 create(EPassportModifySubAccountFragment fragment) {
        Object[] args = {fragment};
        // A reported patch builds the returned action, and the constructor below is not reached.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "0e224b125dea9547a8e8029425d2399a", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "0e224b125dea9547a8e8029425d2399a");
        }
        return new SubAccountSuccessAction(fragment);
    }

    private static rx.functions.Action1 createInternal(EPassportModifySubAccountFragment fragment) {
        Object[] args = {fragment};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8e4908cc3bea8e5e16bb636d64562ff1", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8e4908cc3bea8e5e16bb636d64562ff1");
        }
        return new SubAccountSuccessAction(fragment);
    }

    public SubAccountSuccessAction(EPassportModifySubAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object p0) {
        Object[] args = {p0};
        // When a patch handles the event, call returns without reaching handleModifySuccess.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "152f48aeb25f19bcf5360c36621687be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "152f48aeb25f19bcf5360c36621687be");
            return;
        }
        // Only null survives a cast to Void, and any non-null item throws ClassCastException. The
        // event signals arrival only.
        EPassportModifySubAccountFragment.handleModifySuccess(this.fragment, (Void) p0);
    }
}
