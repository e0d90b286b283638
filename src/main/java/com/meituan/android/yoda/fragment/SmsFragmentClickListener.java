/*
 * Routes view clicks on the SMS screen to SmsFragment.handleClick, passing the held fragment and
 * the clicked view. Both the factories and onClick first offer the call to PatchProxy through the
 * shared static redirector, and they run their own body only when no replacement is reported.
 * SmsFragmentViewClickListener forwards to the same handleClick, so clicks from either listener
 * end in one handler.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragmentClickListener implements View.OnClickListener {
    /**
     * One static redirector governs every instance and both factories of this class.
     */
    public static ChangeQuickRedirect redirector;
    private final SmsFragment fragment;

    public SmsFragmentClickListener(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    public static View.OnClickListener create(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // A patched result is cast to View.OnClickListener; otherwise a new listener wraps the
        // given fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cc66dd477e7d9c959193a9dfd6f06022", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc66dd477e7d9c959193a9dfd6f06022") : new SmsFragmentClickListener(smsFragment);
    }

    private static View.OnClickListener createCopy(SmsFragment smsFragment) {
        Object[] objArr = {smsFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Same construction as create, checked under a separate key.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6df6d374bf32a6a4854c187fc1110b1a", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6df6d374bf32a6a4854c187fc1110b1a") : new SmsFragmentClickListener(smsFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "265ea8acbbf8ea7a381b7624a7cab94c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "265ea8acbbf8ea7a381b7624a7cab94c");
        } else {
            // The view is passed unchanged, so handleClick must tell the clicked views apart
            // itself.
            SmsFragment.handleClick(this.fragment, view);
        }
    }
}
