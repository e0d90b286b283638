/*
 * Forwards each Boolean an RxJava stream emits to the fragment's static handleValidationResult,
 * along with the fragment captured at construction. create wraps a fragment in a new instance.
 * call checks for a Robust patch before forwarding. The only state is the fragment reference.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards a Boolean result to the fragment.
 */
public final class SubAccountBooleanAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; handleValidationResult is static, so the fragment is passed to it
     * explicitly.
     */
    private final EPassportModifySubAccountFragment fragment;

    public static rx.functions.Action1 create(EPassportModifySubAccountFragment fragment) {
        Object[] args = {fragment};
        // When isSupport reports a patch, the patch supplies the returned action and no new
        // instance is built.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "78eec5eb144c59b927f09726a324311e", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "78eec5eb144c59b927f09726a324311e");
        }
        return new SubAccountBooleanAction(fragment);
    }

    private static rx.functions.Action1 createInternal(EPassportModifySubAccountFragment fragment) {
        Object[] args = {fragment};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "1e4148fef1c57b35671c064f0a6bce4a", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "1e4148fef1c57b35671c064f0a6bce4a");
        }
        return new SubAccountBooleanAction(fragment);
    }

    public SubAccountBooleanAction(EPassportModifySubAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object p0) {
        Object[] args = {p0};
        // A patch here replaces the forward entirely and returns without touching the fragment.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6346deb786b3393829860bbbb776c31a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6346deb786b3393829860bbbb776c31a");
            return;
        }
        // The cast throws ClassCastException for a non-Boolean item, while null reaches
        // handleValidationResult unchanged.
        EPassportModifySubAccountFragment.handleValidationResult(this.fragment, (Boolean) p0);
    }
}
