/*
 * Turns Android view clicks into calls to the fragment's static handleClick, passing both the
 * captured fragment and the clicked View. create wraps a fragment in a new listener. onClick
 * checks for a Robust patch before forwarding. The only state is the fragment reference.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards view clicks to the fragment.
 */
public final class SubAccountClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed to handleClick explicitly, since that method is
     * static.
     */
    private final EPassportModifySubAccountFragment fragment;

    public static View.OnClickListener create(EPassportModifySubAccountFragment fragment) {
        Object[] args = {fragment};
        // A reported patch builds the returned listener instead, skipping the constructor call
        // below.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "669e3a38147fe37490d7fe15afce0514", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "669e3a38147fe37490d7fe15afce0514");
        }
        return new SubAccountClickListener(fragment);
    }

    private static View.OnClickListener createInternal(EPassportModifySubAccountFragment fragment) {
        Object[] args = {fragment};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "cf7822ac86ffe8e37d66ddeac3707525", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "cf7822ac86ffe8e37d66ddeac3707525");
        }
        return new SubAccountClickListener(fragment);
    }

    public SubAccountClickListener(EPassportModifySubAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        Object[] args = {p0};
        // When a patch handles the click, onClick returns and handleClick is not called.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2eef0870138c3461e7c01d71dfd2f385", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2eef0870138c3461e7c01d71dfd2f385");
            return;
        }
        // The handler receives the clicked View, so one listener can serve several views and the
        // handler still knows which one was tapped.
        EPassportModifySubAccountFragment.handleClick(this.fragment, p0);
    }
}
