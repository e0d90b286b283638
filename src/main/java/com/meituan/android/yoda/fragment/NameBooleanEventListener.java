/*
 * Feeds a Boolean event into CompleteNameFragment.setNextEnabled, so event publishers control that
 * fragment's next-step state. The event arrives as an Object and is cast. create and onEvent each
 * defer to PatchProxy first when the static quickRedirect claims the call.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NameBooleanEventListener implements EventListener {

    /**
     * Class-wide redirect, read before any normal work in each method.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment whose setNextEnabled receives each event value.
     */
    private final CompleteNameFragment fragment;

    public NameBooleanEventListener(CompleteNameFragment completeNameFragment) {
        this.fragment = completeNameFragment;
    }

    /**
     * Returns a new listener per call unless the redirect supplies the result.
     */
    public static EventListener create(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4fa79819bd9ec4d9558254213255b66d", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4fa79819bd9ec4d9558254213255b66d");
        }
        return new NameBooleanEventListener(completeNameFragment);
    }

    private static EventListener newInstance(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fa481f3f9f6cbc1dee717d67c309558c", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fa481f3f9f6cbc1dee717d67c309558c");
        }
        return new NameBooleanEventListener(completeNameFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.EventListener
    public final void onEvent(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When the redirect handles the event, setNextEnabled is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f1877aa0ae849f3e572c87678d4dea9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f1877aa0ae849f3e572c87678d4dea9");
            return;
        }
        // A non-Boolean event throws ClassCastException here; a null event passes the cast
        // unchanged.
        this.fragment.setNextEnabled((Boolean) obj);
    }
}
