/*
 * Implements ChooseTypeCallback so that an event without arguments makes the CompleteNameFragment
 * run clickNext. Like the other wrappers here, create and onEvent first give PatchProxy and the
 * shared quickRedirect the chance to handle the call in place of the normal body.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NameEventListener implements ChooseTypeCallback {

    /**
     * Static, so one redirect applies to every callback of this class.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Target fragment; never reassigned after construction.
     */
    private final CompleteNameFragment fragment;

    public NameEventListener(CompleteNameFragment completeNameFragment) {
        this.fragment = completeNameFragment;
    }

    /**
     * Makes a fresh callback per call unless the redirect dispatches instead.
     */
    public static ChooseTypeCallback create(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d1e4053afa78e3f259c6e4529ebbb1b2", 4611686018427387904L)) {
            return (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d1e4053afa78e3f259c6e4529ebbb1b2");
        }
        return new NameEventListener(completeNameFragment);
    }

    private static ChooseTypeCallback newInstance(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c54bdf218fbb6c84e59ceaca9e13c08e", 4611686018427387904L)) {
            return (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c54bdf218fbb6c84e59ceaca9e13c08e");
        }
        return new NameEventListener(completeNameFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.ChooseTypeCallback
    public final void onEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The empty argument array matches onEvent's lack of parameters.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdfaaf4666c3f07c9044061718f5bbea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdfaaf4666c3f07c9044061718f5bbea");
            return;
        }
        // Runs only when no redirect handled the event.
        this.fragment.clickNext();
    }
}
