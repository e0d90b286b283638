/*
 * Routes clicks on a view to the fragment's country-code handler. Each click passes the captured
 * fragment and the clicked view to the static EPassportWaiMaiVerifyFragment.onCountryCodeClick. A
 * PatchProxy check runs first and can replace that call.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment reference is held for as long as the view keeps this listener.
     */
    private final EPassportWaiMaiVerifyFragment fragment;

    public VerifyClickListener(EPassportWaiMaiVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(EPassportWaiMaiVerifyFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to View.OnClickListener.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9574ac5c4dcb672efb4e6b51133427b7", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9574ac5c4dcb672efb4e6b51133427b7") : new VerifyClickListener(fragment);
    }

    private static View.OnClickListener createDeferred(EPassportWaiMaiVerifyFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "875c4ec05ee5e0ea4b76762fcd406884", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "875c4ec05ee5e0ea4b76762fcd406884") : new VerifyClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is present, it handles the click, and onCountryCodeClick is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a07ad77b23b21bb8cfbeebdb26b28202", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a07ad77b23b21bb8cfbeebdb26b28202");
        } else {
            // The clicked view is passed through unchanged, so the handler can tell which view was
            // tapped.
            EPassportWaiMaiVerifyFragment.onCountryCodeClick(this.fragment, view);
        }
    }
}
