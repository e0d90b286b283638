/*
 * Second button handler for HistoryAddressFragment that forwards the clicked view to the
 * fragment's onRetryClicked. As elsewhere in this package, create and onClick each consult the
 * static patch hook before doing their own work.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryAddressSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Fragment fixed at construction; every click goes to this instance.
     */
    private final HistoryAddressFragment fragment;

    public HistoryAddressSecondClickListener(HistoryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If a patch is installed, its return is cast to View.OnClickListener; otherwise a
        // listener wraps the fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3d5bcb7391c1399e7586f849a3524cd5", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3d5bcb7391c1399e7586f849a3524cd5") : new HistoryAddressSecondClickListener(fragment);
    }

    private static View.OnClickListener obtain(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Same as create, checked against a different PatchProxy string.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7a67f93a3f5e728fbfe5cdbca3f88ada", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7a67f93a3f5e728fbfe5cdbca3f88ada") : new HistoryAddressSecondClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When a patch claims the click, onRetryClicked is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc3cdb4081352a3ca5d32d70f0219d8a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc3cdb4081352a3ca5d32d70f0219d8a");
        } else {
            // The clicked view is forwarded unchanged, so the fragment can tell which view
            // triggered the retry.
            this.fragment.onRetryClicked(view);
        }
    }
}
