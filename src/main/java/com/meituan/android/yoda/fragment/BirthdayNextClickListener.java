/*
 * Forwards a click to CompleteBirthdayFragment.clearInput with the clicked view, so the fragment
 * decides what clearing means. As in the other wrappers, create and onClick each start by asking
 * PatchProxy whether the static quickRedirect handles the call.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BirthdayNextClickListener implements View.OnClickListener {

    /**
     * One redirect for the whole class, read at the start of every method.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fixed at construction; clicks act on this fragment for the listener's lifetime.
     */
    private final CompleteBirthdayFragment fragment;

    public BirthdayNextClickListener(CompleteBirthdayFragment completeBirthdayFragment) {
        this.fragment = completeBirthdayFragment;
    }

    /**
     * Gives a fresh listener per call. When the redirect handles it, the result of
     * PatchProxy.accessDispatch is cast to View.OnClickListener instead.
     */
    public static View.OnClickListener create(CompleteBirthdayFragment completeBirthdayFragment) {
        Object[] objArr = {completeBirthdayFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "545a0f5f8067a3e78255004110e57308", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "545a0f5f8067a3e78255004110e57308");
        }
        return new BirthdayNextClickListener(completeBirthdayFragment);
    }

    private static View.OnClickListener newInstance(CompleteBirthdayFragment completeBirthdayFragment) {
        Object[] objArr = {completeBirthdayFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "50ef40e333e42d8a1307919c342b75f5", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "50ef40e333e42d8a1307919c342b75f5");
        }
        return new BirthdayNextClickListener(completeBirthdayFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If the redirect accepts the click, clearInput is skipped entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18da06bc5b3d210f5f3185baed97b644", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18da06bc5b3d210f5f3185baed97b644");
            return;
        }
        this.fragment.clearInput(view);
    }
}
