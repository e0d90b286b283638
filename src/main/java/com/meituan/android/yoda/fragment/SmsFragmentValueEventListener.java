/*
 * Receives an untyped EventListener value and shows it as the SmsFragment send button's text
 * through the static setSendButtonText. Both factories and onEvent first offer the call to
 * PatchProxy through the shared static redirector, and they run their own body only without a
 * replacement.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragmentValueEventListener implements EventListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Target fragment, fixed for the listener's lifetime.
     */
    private final SmsFragment fragment;

    public SmsFragmentValueEventListener(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    public static EventListener create(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Returns the patched listener when reported; otherwise it wraps the fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f3510be7ed86d5a611889a1ec05ae1f0", 4611686018427387904L) ? (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f3510be7ed86d5a611889a1ec05ae1f0") : new SmsFragmentValueEventListener(smsFragment);
    }

    private static EventListener createCopy(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Mirrors create under its own key.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4a7565605aa8f17a477cf68a25e8e793", 4611686018427387904L) ? (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4a7565605aa8f17a477cf68a25e8e793") : new SmsFragmentValueEventListener(smsFragment);
    }

    @Override // com.meituan.android.yoda.interfaces.EventListener
    public final void onEvent(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ce1f7395252c0fde0d29e6be994fcea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ce1f7395252c0fde0d29e6be994fcea");
        } else {
            // The cast requires obj to be a String or null. Any other type throws
            // ClassCastException before setSendButtonText runs, while null is passed on as a null
            // text.
            SmsFragment.setSendButtonText(this.fragment, (String) obj);
        }
    }
}
