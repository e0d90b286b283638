/*
 * Implements ChooseTypeCallback for a CompleteBirthdayFragment. Each onEvent makes the fragment
 * drop focus from its input through clearInputFocus, unless PatchProxy reports that the shared
 * quickRedirect takes the call. The callback carries no data, so onEvent passes an empty argument
 * array to the redirect check.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BirthdayEventListener implements ChooseTypeCallback {

    /**
     * Static, so one redirect is seen by all callbacks of this class; both create and onEvent
     * consult it first.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Held for the callback's whole life; a null value would only fail when onEvent runs.
     */
    private final CompleteBirthdayFragment fragment;

    public BirthdayEventListener(CompleteBirthdayFragment completeBirthdayFragment) {
        this.fragment = completeBirthdayFragment;
    }

    /**
     * Returns a new callback per call, or the cast result of PatchProxy.accessDispatch when the
     * redirect handles it.
     */
    public static ChooseTypeCallback create(CompleteBirthdayFragment completeBirthdayFragment) {
        Object[] objArr = {completeBirthdayFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b08eb54cfc07f375295414977f9d66fe", 4611686018427387904L)) {
            return (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b08eb54cfc07f375295414977f9d66fe");
        }
        return new BirthdayEventListener(completeBirthdayFragment);
    }

    private static ChooseTypeCallback newInstance(CompleteBirthdayFragment completeBirthdayFragment) {
        Object[] objArr = {completeBirthdayFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2931f7f5864ea55bdd8ea08d85692c00", 4611686018427387904L)) {
            return (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2931f7f5864ea55bdd8ea08d85692c00");
        }
        return new BirthdayEventListener(completeBirthdayFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.ChooseTypeCallback
    public final void onEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Unlike create, this check passes this as the receiver and false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f31373f3d29674002f164ba0ce223b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f31373f3d29674002f164ba0ce223b7");
            return;
        }
        this.fragment.clearInputFocus();
    }
}
