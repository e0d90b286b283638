/*
 * Button handler bound to one HistoryAddressFragment that forwards the clicked view to that
 * fragment's onNegativeClicked. create constructs it unless a patch reached through the static
 * hook supplies the listener.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryAddressClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * A strong reference held for the listener's lifetime, so the fragment stays reachable while a
     * view keeps this listener.
     */
    private final HistoryAddressFragment fragment;

    public HistoryAddressClickListener(HistoryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch's return value is cast to View.OnClickListener; otherwise the fragment is
        // wrapped as given.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9d3cc4d1049580782f6ad74de6786596", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9d3cc4d1049580782f6ad74de6786596") : new HistoryAddressClickListener(fragment);
    }

    private static View.OnClickListener obtain(HistoryAddressFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Same as create, but checked against its own PatchProxy string.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "423a1bfc109b76a2cc3971af5125a80b", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "423a1bfc109b76a2cc3971af5125a80b") : new HistoryAddressClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If a patch handles the click, onNegativeClicked is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "257189bdfdaf89af98e59d555d1dd371", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "257189bdfdaf89af98e59d555d1dd371");
        } else {
            // Called on the fragment itself, so a null fragment throws NullPointerException here
            // on click.
            this.fragment.onNegativeClicked(view);
        }
    }
}
