/*
 * Forwards a click, with its view, to CompletePhoneFragment.onNextClick. create and onClick first
 * ask PatchProxy whether the static quickRedirect handles the call, and return early with the
 * dispatched result when it does.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneNextClickListener implements View.OnClickListener {

    /**
     * Shared by every instance and checked at the top of each method.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment every click is sent to; a null here only shows up when a click arrives.
     */
    private final CompletePhoneFragment fragment;

    public PhoneNextClickListener(CompletePhoneFragment completePhoneFragment) {
        this.fragment = completePhoneFragment;
    }

    /**
     * Returns a new listener per call. As a static call it passes null where a receiver would go.
     */
    public static View.OnClickListener create(CompletePhoneFragment completePhoneFragment) {
        Object[] objArr = {completePhoneFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2c50dfe6d42483acda024095c64f6159", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2c50dfe6d42483acda024095c64f6159");
        }
        return new PhoneNextClickListener(completePhoneFragment);
    }

    private static View.OnClickListener newInstance(CompletePhoneFragment completePhoneFragment) {
        Object[] objArr = {completePhoneFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4ccfd1ba9e18ced2a73b7e87f47eae5e", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4ccfd1ba9e18ced2a73b7e87f47eae5e");
        }
        return new PhoneNextClickListener(completePhoneFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If the redirect accepts the click, onNextClick is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a2d1e5a23312892026607e2f34881b7", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a2d1e5a23312892026607e2f34881b7");
            return;
        }
        this.fragment.onNextClick(view);
    }
}
