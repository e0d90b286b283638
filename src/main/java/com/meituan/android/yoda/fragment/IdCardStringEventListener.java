/*
 * Relays a String event to the static CompleteIDCardFragment.recordInputOf, together with the
 * fragment the listener was built for. onEvent receives an untyped Object and casts it. Both
 * create and onEvent first let PatchProxy decide whether the shared quickRedirect handles the
 * call.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IdCardStringEventListener implements EventListener {

    /**
     * Shared by all instances and checked first in every method.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Passed as the first argument to recordInputOf on every event.
     */
    private final CompleteIDCardFragment fragment;

    public IdCardStringEventListener(CompleteIDCardFragment completeIDCardFragment) {
        this.fragment = completeIDCardFragment;
    }

    /**
     * Returns a new listener per call, or the cast dispatch result when the redirect takes the
     * call.
     */
    public static EventListener create(CompleteIDCardFragment completeIDCardFragment) {
        Object[] objArr = {completeIDCardFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7b2ba75d354c0ded06c56f933a433448", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7b2ba75d354c0ded06c56f933a433448");
        }
        return new IdCardStringEventListener(completeIDCardFragment);
    }

    private static EventListener newInstance(CompleteIDCardFragment completeIDCardFragment) {
        Object[] objArr = {completeIDCardFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "569d464ccfcc79f0f286a770cff2660c", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "569d464ccfcc79f0f286a770cff2660c");
        }
        return new IdCardStringEventListener(completeIDCardFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.EventListener
    public final void onEvent(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ee8f5047ce2d459e7bf468ff6e64574", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ee8f5047ce2d459e7bf468ff6e64574");
            return;
        }
        // Anything other than a String or null fails the cast with ClassCastException before
        // recordInputOf is reached.
        CompleteIDCardFragment.recordInputOf(this.fragment, (String) obj);
    }
}
