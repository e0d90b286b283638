/*
 * Forwards each text item from an RxJava stream to EPassportBindPhoneFragment.handleSmsEnabled
 * along with the fragment it was built for. Create, newInstance and call each give a Robust patch
 * the first chance to handle the call and return its outcome, and they fall through to the local
 * body only when no patch claims it.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPhoneTextAction implements rx.functions.Action1 {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference fixed at construction, and the action holds no other state.
     */
    private final EPassportBindPhoneFragment fragment;

    public BindPhoneTextAction(EPassportBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneTextAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "83278d5cf06ebe9e733a47b19337dd33", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "83278d5cf06ebe9e733a47b19337dd33");
        }
        return new BindPhoneTextAction(fragment);
    }

    /**
     * Twin of create under a separate patch key.
     */
    private static rx.functions.Action1 newInstance(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneTextAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d553de665dabcf62be8ece3fb99e342b", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "d553de665dabcf62be8ece3fb99e342b");
        }
        return new BindPhoneTextAction(fragment);
    }

    @Override
    public final void call(Object charSequence) {
        Object[] args = {charSequence};
        ChangeQuickRedirect redirect = BindPhoneTextAction.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d307b2a6ba3d35fecd88cccb71484dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8d307b2a6ba3d35fecd88cccb71484dc");
            return;
        }
        // The item must be a CharSequence such as a String: other types throw ClassCastException,
        // and null is forwarded as is.
        EPassportBindPhoneFragment.handleSmsEnabled(fragment, (CharSequence) charSequence);
    }
}
