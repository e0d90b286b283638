/*
 * Relays a Boolean event to CompleteIDCardFragment.submitIdentityOf, a static method that receives
 * the fragment explicitly. onEvent accepts a plain Object and casts it, so publishers must send a
 * Boolean or null. Both create and onEvent consult PatchProxy and the shared quickRedirect before
 * doing their normal work.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IdCardBooleanEventListener implements EventListener {

    /**
     * Static redirect reference, checked by every method of this class.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment passed to submitIdentityOf on each event.
     */
    private final CompleteIDCardFragment fragment;

    public IdCardBooleanEventListener(CompleteIDCardFragment completeIDCardFragment) {
        this.fragment = completeIDCardFragment;
    }

    /**
     * Creates a new listener per call unless the redirect produces one instead.
     */
    public static EventListener create(CompleteIDCardFragment completeIDCardFragment) {
        Object[] objArr = {completeIDCardFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8f3a7182a168c23274041ccae35575e5", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8f3a7182a168c23274041ccae35575e5");
        }
        return new IdCardBooleanEventListener(completeIDCardFragment);
    }

    private static EventListener newInstance(CompleteIDCardFragment completeIDCardFragment) {
        Object[] objArr = {completeIDCardFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b1c250cdc201bd4172b11abd30154484", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b1c250cdc201bd4172b11abd30154484");
        }
        return new IdCardBooleanEventListener(completeIDCardFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.EventListener
    public final void onEvent(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a580be2a7d04f316830208352be5e51d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a580be2a7d04f316830208352be5e51d");
            return;
        }
        // A non-Boolean value throws ClassCastException here, while null passes the cast and
        // reaches submitIdentityOf as null.
        CompleteIDCardFragment.submitIdentityOf(this.fragment, (Boolean) obj);
    }
}
