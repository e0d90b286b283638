/*
 * Forwards a click to SMSVerificationFragment.requestCaptcha, passing the fragment held since
 * construction and the clicked view. Both factories return a new listener for that fragment. Each
 * method checks PatchProxy against changeQuickRedirect first and runs the dispatched redirect
 * instead of its own body when one is registered.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceCodeClickListener implements View.OnClickListener {
    /**
     * Static and shared, so one assignment affects the checks of every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once, so the listener always targets the same fragment.
     */
    private final SMSVerificationFragment fragment;

    public VoiceCodeClickListener(SMSVerificationFragment sMSVerificationFragment) {
        this.fragment = sMSVerificationFragment;
    }

    /**
     * Public factory; without a redirect it allocates a fresh listener on every call.
     */
    public static View.OnClickListener create(SMSVerificationFragment sMSVerificationFragment) {
        Object[] objArr = {sMSVerificationFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "31887f8037efb7d1f34af077311eb6ee", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "31887f8037efb7d1f34af077311eb6ee");
        }
        return new VoiceCodeClickListener(sMSVerificationFragment);
    }

    /**
     * Private factory that builds the same listener as create but checks a different redirect key.
     */
    private static View.OnClickListener createCached(SMSVerificationFragment sMSVerificationFragment) {
        Object[] objArr = {sMSVerificationFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6777ffdec5ed645a8146b0ea60fe4de5", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6777ffdec5ed645a8146b0ea60fe4de5");
        }
        return new VoiceCodeClickListener(sMSVerificationFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c28a0e5686ed378d4ee33747f9be4059", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c28a0e5686ed378d4ee33747f9be4059");
        } else {
            // The fragment's static requestCaptcha does the work, receiving the stored fragment
            // and the view that was clicked.
            SMSVerificationFragment.requestCaptcha(this.fragment, view);
        }
    }
}
