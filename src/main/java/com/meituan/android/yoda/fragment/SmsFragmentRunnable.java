/*
 * When run, moves focus to the phone input of the held SmsFragment through the static
 * SmsFragment.focusPhoneInput. The factories and run first offer the call to PatchProxy through
 * the shared static redirector and skip their own body when a replacement is reported.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragmentRunnable implements Runnable {
    public static ChangeQuickRedirect redirector;
    /**
     * Kept from construction; run always acts on this one fragment.
     */
    private final SmsFragment fragment;

    public SmsFragmentRunnable(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    public static Runnable create(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Returns the patched Runnable when reported; otherwise it builds a new one around the
        // fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f5dff6c0bbb1f38478a43af4318c783a", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f5dff6c0bbb1f38478a43af4318c783a") : new SmsFragmentRunnable(smsFragment);
    }

    private static Runnable createCopy(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Mirrors create under its own key.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ece6679b1bca10b639436af3f3097273", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ece6679b1bca10b639436af3f3097273") : new SmsFragmentRunnable(smsFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "544ae1cfac5f501ee75e20ee36780813", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "544ae1cfac5f501ee75e20ee36780813");
        } else {
            // Running the Runnable twice simply calls focusPhoneInput twice; no state here tracks
            // earlier runs.
            SmsFragment.focusPhoneInput(this.fragment);
        }
    }
}
