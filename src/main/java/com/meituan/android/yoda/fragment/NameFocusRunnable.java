/*
 * Wraps CompleteNameFragment.focusNameInput as a Runnable, so the call can be queued and run later
 * instead of at construction. Both create and run first check PatchProxy against the static
 * quickRedirect and skip the normal body when it handles the call.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NameFocusRunnable implements Runnable {

    /**
     * Class-wide redirect, consulted before each method's own work.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment whose focusNameInput runs. It is captured when the runnable is made, and run
     * acts on whatever state the fragment has at that later time.
     */
    private final CompleteNameFragment fragment;

    public NameFocusRunnable(CompleteNameFragment completeNameFragment) {
        this.fragment = completeNameFragment;
    }

    /**
     * Returns a new runnable per call unless the redirect supplies one.
     */
    public static Runnable create(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d60453969ca77f0e8c103e3039035c84", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d60453969ca77f0e8c103e3039035c84");
        }
        return new NameFocusRunnable(completeNameFragment);
    }

    private static Runnable newInstance(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ae05055d8c1990054055f083ccd107fd", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ae05055d8c1990054055f083ccd107fd");
        }
        return new NameFocusRunnable(completeNameFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e0204f6c04cf5fa64dc10de300c52b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e0204f6c04cf5fa64dc10de300c52b2");
            return;
        }
        this.fragment.focusNameInput();
    }
}
