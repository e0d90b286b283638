/*
 * Forwards view clicks to SmsFragment.handleClick, passing the held fragment and the clicked view.
 * It goes to the same target as SmsFragmentClickListener, so both click paths share one handler.
 * Both factories and onClick first ask PatchProxy, through the shared static redirector, whether a
 * replacement exists.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragmentViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Set once at construction and passed with every click.
     */
    private final SmsFragment fragment;

    public SmsFragmentViewClickListener(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    public static View.OnClickListener create(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // A patched result is cast to View.OnClickListener; otherwise a new listener wraps the
        // fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eee0b8d2344f0e017f42aa8305196b19", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eee0b8d2344f0e017f42aa8305196b19") : new SmsFragmentViewClickListener(smsFragment);
    }

    private static View.OnClickListener createCopy(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Same construction as create, checked under its own key.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0e581f30108601c5f245314d3632eb6e", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0e581f30108601c5f245314d3632eb6e") : new SmsFragmentViewClickListener(smsFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef697c9618f7047738667dda115e9d28", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef697c9618f7047738667dda115e9d28");
        } else {
            // The view passes through unchanged so handleClick can tell the clicked views apart.
            SmsFragment.handleClick(this.fragment, view);
        }
    }
}
