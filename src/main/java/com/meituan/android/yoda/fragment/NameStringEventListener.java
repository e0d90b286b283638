/*
 * Relays a String event to CompleteNameFragment.recordInputBehavior. onEvent takes an untyped
 * Object and casts it. Both create and onEvent give PatchProxy and the shared quickRedirect first
 * refusal before running their own body.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NameStringEventListener implements EventListener {

    /**
     * Static redirect, read by every method of this class.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Receives each recorded String through recordInputBehavior.
     */
    private final CompleteNameFragment fragment;

    public NameStringEventListener(CompleteNameFragment completeNameFragment) {
        this.fragment = completeNameFragment;
    }

    /**
     * Returns a new listener per call unless redirected, in which case the dispatch result is cast
     * to EventListener.
     */
    public static EventListener create(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4fc9fb5f694aaeaf037309917e570260", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4fc9fb5f694aaeaf037309917e570260");
        }
        return new NameStringEventListener(completeNameFragment);
    }

    private static EventListener newInstance(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "830a6d8caa8fb5fe4fec26c04e6e56d5", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "830a6d8caa8fb5fe4fec26c04e6e56d5");
        }
        return new NameStringEventListener(completeNameFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.EventListener
    public final void onEvent(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d20b4e1c81d76d3ba4e31dcb18cc6b02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d20b4e1c81d76d3ba4e31dcb18cc6b02");
            return;
        }
        // A value that is not a String throws ClassCastException; null passes the cast and is
        // handed on as null.
        this.fragment.recordInputBehavior((String) obj);
    }
}
