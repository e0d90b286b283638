/*
 * Adapts a CompletePhoneFragment to the EventListener interface by treating each event payload as
 * a Boolean and passing it to the fragment's setNextEnabled. Every method first offers the call to
 * PatchProxy through the shared patchRedirect hook, and runs its own body only when no patch takes
 * it.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneBooleanEventListener implements EventListener {
    /**
     * A static hook shared by all instances and checked at the start of each method.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CompletePhoneFragment fragment;

    public PhoneBooleanEventListener(CompletePhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A patch can return its own EventListener here, so the concrete type is not guaranteed.
     */
    public static EventListener create(CompletePhoneFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d94585dfdb4b8f6fbae2df234536b3d8", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d94585dfdb4b8f6fbae2df234536b3d8");
        }
        return new PhoneBooleanEventListener(fragment);
    }

    private static EventListener createHelper(CompletePhoneFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7878da72770eb1f551f942ef2cfd747f", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7878da72770eb1f551f942ef2cfd747f");
        }
        return new PhoneBooleanEventListener(fragment);
    }

    @Override
    public final void onEvent(Object obj) {
        // The event is packed into the argument array so that a patch receives the same payload.
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1973d21bd0ff087f87dfc1f7b8ab2024", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1973d21bd0ff087f87dfc1f7b8ab2024");
            return;
        }
        // A null payload passes through the cast as null, and any payload that is not a Boolean
        // throws ClassCastException here before the fragment is reached.
        this.fragment.setNextEnabled((Boolean) obj);
    }
}
