/*
 * Adapts a ChooseTypeCallback event into restarting the SMS countdown through the static
 * SmsFragment.resetCountDown. It implements the same interface as SmsFragmentEventListener but
 * triggers a different action, so which class is registered decides what the event does. Both
 * factories and onEvent check the shared static redirector through PatchProxy before running their
 * own body.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragmentStateEventListener implements ChooseTypeCallback {
    public static ChangeQuickRedirect redirector;
    /**
     * Fixed at construction and passed on every event.
     */
    private final SmsFragment fragment;

    public SmsFragmentStateEventListener(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    public static ChooseTypeCallback create(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Returns the patched callback if one is reported; otherwise it wraps the fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "33779a41756cdc6d1a30bb4f1e1b7cba", 4611686018427387904L) ? (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "33779a41756cdc6d1a30bb4f1e1b7cba") : new SmsFragmentStateEventListener(smsFragment);
    }

    private static ChooseTypeCallback createCopy(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Same construction as create, under a separate key.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b07318fbffe4d6f65192b1a5a9216612", 4611686018427387904L) ? (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b07318fbffe4d6f65192b1a5a9216612") : new SmsFragmentStateEventListener(smsFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.ChooseTypeCallback
    public final void onEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c66e82d9aafcf1394cef8c80f63ffc48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c66e82d9aafcf1394cef8c80f63ffc48");
        } else {
            // Each event calls resetCountDown anew; this class keeps no timer state of its own.
            SmsFragment.resetCountDown(this.fragment);
        }
    }
}
