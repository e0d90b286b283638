/*
 * Forwards each Void event from an RxJava stream to the fragment's static handleModifyComplete,
 * along with the fragment captured at construction. create wraps a fragment in a new instance.
 * call checks for a Robust patch before forwarding. The only state is the fragment reference.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards a Void event to the fragment.
 */
public final class SubAccountCompleteAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and passed explicitly, because handleModifyComplete is static.
     */
    private final EPassportModifySubAccountFragment fragment;

    public static rx.functions.Action1 create(EPassportModifySubAccountFragment fragment) {
        Object[] args = {fragment};
        // A reported patch supplies the returned action instead of a new instance.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "76c666ba77754e5d34a1ca9f806b0625", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "76c666ba77754e5d34a1ca9f806b0625");
        }
        return new SubAccountCompleteAction(fragment);
    }

    private static rx.functions.Action1 createInternal(EPassportModifySubAccountFragment fragment) {
        Object[] args = {fragment};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9c7640b78ca06a49d5a5af742abbee3c", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9c7640b78ca06a49d5a5af742abbee3c");
        }
        return new SubAccountCompleteAction(fragment);
    }

    public SubAccountCompleteAction(EPassportModifySubAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object p0) {
        Object[] args = {p0};
        // A patched call returns right after dispatch, so handleModifyComplete is not called.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "07961761e7622a9e63c46cac56e2fb6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "07961761e7622a9e63c46cac56e2fb6c");
            return;
        }
        // Void has no instances, so only null passes this cast and any non-null item throws
        // ClassCastException. The event carries no data beyond its arrival.
        EPassportModifySubAccountFragment.handleModifyComplete(this.fragment, (Void) p0);
    }
}
