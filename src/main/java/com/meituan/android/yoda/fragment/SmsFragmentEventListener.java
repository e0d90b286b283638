/*
 * Adapts a ChooseTypeCallback event into clearing input focus on an SmsFragment. onEvent carries
 * no data and calls the fragment's clearInputFocus directly, unlike the other SmsFragment
 * listeners, which go through static helpers. Both factories and onEvent first offer the call to
 * PatchProxy through the shared static redirector.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragmentEventListener implements ChooseTypeCallback {
    public static ChangeQuickRedirect redirector;
    /**
     * The only target of onEvent; it is fixed for the listener's lifetime.
     */
    private final SmsFragment fragment;

    public SmsFragmentEventListener(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    public static ChooseTypeCallback create(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Returns the patched callback when one is reported; otherwise it wraps the fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dccffb0d97730bfb05ecf3ae246213b1", 4611686018427387904L) ? (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dccffb0d97730bfb05ecf3ae246213b1") : new SmsFragmentEventListener(smsFragment);
    }

    private static ChooseTypeCallback createCopy(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Same construction as create, under a separate key.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f600aa4638009f3a9a5878d4e74b769f", 4611686018427387904L) ? (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f600aa4638009f3a9a5878d4e74b769f") : new SmsFragmentEventListener(smsFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.ChooseTypeCallback
    public final void onEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ddd53f648ed64ef1bbccdf45cdcc93e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ddd53f648ed64ef1bbccdf45cdcc93e1");
        } else {
            // Every event, including repeated ones, clears the focus again; nothing here filters
            // duplicates.
            this.fragment.clearInputFocus();
        }
    }
}
