/*
 * Turns a click into a call to CompleteBirthdayFragment.submit and passes the clicked view along.
 * Both create and onClick first ask PatchProxy whether the shared quickRedirect should handle the
 * call. If it does, PatchProxy.accessDispatch runs instead and the normal body is skipped.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BirthdayBackClickListener implements View.OnClickListener {

    /**
     * Static and shared by every instance; each method hands it to PatchProxy.isSupport before
     * doing its own work.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stored without a null check, so a null fragment only shows up in onClick, as a
     * NullPointerException.
     */
    private final CompleteBirthdayFragment fragment;

    public BirthdayBackClickListener(CompleteBirthdayFragment completeBirthdayFragment) {
        this.fragment = completeBirthdayFragment;
    }

    /**
     * Builds a fresh listener on each call. As a static call it has no receiver, so null is passed
     * to PatchProxy in its place.
     */
    public static View.OnClickListener create(CompleteBirthdayFragment completeBirthdayFragment) {
        Object[] objArr = {completeBirthdayFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2db1a3a60c8aca37e920a9c6e9431251", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2db1a3a60c8aca37e920a9c6e9431251");
        }
        return new BirthdayBackClickListener(completeBirthdayFragment);
    }

    private static View.OnClickListener newInstance(CompleteBirthdayFragment completeBirthdayFragment) {
        Object[] objArr = {completeBirthdayFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "04b7187f6e33eaca707e87a75439997f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "04b7187f6e33eaca707e87a75439997f");
        }
        return new BirthdayBackClickListener(completeBirthdayFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When the redirect claims the click, submit is never reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ad2845246616cfdc7b9d0245e9fc681", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ad2845246616cfdc7b9d0245e9fc681");
            return;
        }
        this.fragment.submit(view);
    }
}
