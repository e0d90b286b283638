/*
 * Forwards a click to SMSVerificationFragment.onCloseClick, passing the fragment the listener was
 * built with and the clicked view. Both factories build a fresh listener. Every method yields to a
 * PatchProxy redirect from changeQuickRedirect when one is registered for its key.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and handed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once, so a listener always targets the same fragment.
     */
    private final SMSVerificationFragment fragment;

    public SubmitClickListener(SMSVerificationFragment sMSVerificationFragment) {
        this.fragment = sMSVerificationFragment;
    }

    /**
     * Public factory; each call allocates a new listener unless a redirect returns one.
     */
    public static View.OnClickListener create(SMSVerificationFragment sMSVerificationFragment) {
        Object[] objArr = {sMSVerificationFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1e715bab7a10ba998e6e9b6189658be3", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1e715bab7a10ba998e6e9b6189658be3");
        }
        return new SubmitClickListener(sMSVerificationFragment);
    }

    /**
     * Private factory with the same result as create, under a separate redirect key.
     */
    private static View.OnClickListener createCached(SMSVerificationFragment sMSVerificationFragment) {
        Object[] objArr = {sMSVerificationFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2adbef4da5a7f33f02f87c77faa8a1ad", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2adbef4da5a7f33f02f87c77faa8a1ad");
        }
        return new SubmitClickListener(sMSVerificationFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e119a440bbeb55a7487acf55030d39d6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e119a440bbeb55a7487acf55030d39d6");
        } else {
            // The click is handled by the fragment's static onCloseClick, which receives the
            // fragment and the clicked view.
            SMSVerificationFragment.onCloseClick(this.fragment, view);
        }
    }
}
