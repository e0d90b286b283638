/*
 * Runnable that calls adjustListHeight on one HistoryAddressFragment, so the resize can be
 * scheduled rather than run inline. create builds it, letting an installed patch supply the
 * Runnable instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryAddressRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Held strongly until the task is discarded, so the fragment cannot be collected while this
     * Runnable is pending.
     */
    private final HistoryAddressFragment fragment;

    public HistoryAddressRefreshRunnable(HistoryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Patched result is cast to Runnable; otherwise the fragment is wrapped without a null
        // check.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b7b7638f613ae7ac2c4ead9c9e4c6b09", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b7b7638f613ae7ac2c4ead9c9e4c6b09") : new HistoryAddressRefreshRunnable(fragment);
    }

    private static Runnable obtain(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Same construction, keyed by a different PatchProxy string.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2a93c6ec4c98866fad4ad1a61adccbec", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2a93c6ec4c98866fad4ad1a61adccbec") : new HistoryAddressRefreshRunnable(fragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When a patch claims run, the height adjustment is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d4584e1c26d97d04eafba7ef3487a9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d4584e1c26d97d04eafba7ef3487a9e");
        } else {
            // Invoked on the fragment directly; a null fragment fails here with
            // NullPointerException.
            this.fragment.adjustListHeight();
        }
    }
}
