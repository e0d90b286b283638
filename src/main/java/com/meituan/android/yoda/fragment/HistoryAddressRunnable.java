/*
 * Defers a call to requestAddresses on one HistoryAddressFragment until the Runnable is run.
 * create constructs it, and both create and run first ask PatchProxy whether a patch should act
 * instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable whose run calls HistoryAddressFragment.requestAddresses on the captured fragment (the
 * twin of onViewCreated's runDelayed(this::requestAddresses)).
 */
public final class HistoryAddressRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Captured once by the constructor; the task always targets this same fragment.
     */
    private final HistoryAddressFragment fragment;

    public HistoryAddressRunnable(HistoryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch's result is cast to Runnable; otherwise a task wraps the fragment as given.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "649f3a8c2ef851ed08c43a6eb3f2df0e", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "649f3a8c2ef851ed08c43a6eb3f2df0e") : new HistoryAddressRunnable(fragment);
    }

    private static Runnable obtain(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Mirrors create but is checked against its own PatchProxy string.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "aa38aacbb552de758ef0f790042dbc83", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "aa38aacbb552de758ef0f790042dbc83") : new HistoryAddressRunnable(fragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        // Copied to a local so the check and the dispatch use the same hook value.
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch takes over run; requestAddresses is then not invoked.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6252a727209ebba776659a88e68b9845", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6252a727209ebba776659a88e68b9845");
        } else {
            // Each run issues a new request; running the same task twice calls requestAddresses
            // twice.
            this.fragment.requestAddresses();
        }
    }
}
