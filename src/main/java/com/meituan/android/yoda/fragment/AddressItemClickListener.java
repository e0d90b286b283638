/*
 * Click handler for one row of the history-address list. It is bound at creation to an adapter,
 * one address item and that row's view holder, and on click it passes all three plus the clicked
 * view to the adapter's onItemClicked. Instances come from create, which first asks PatchProxy
 * whether an installed patch should supply the listener instead.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddressItemClickListener implements View.OnClickListener {
    /**
     * Static patch hook shared by every instance. Each method copies it to a local and hands it to
     * PatchProxy.isSupport, so one assignment here redirects all of them at once.
     */
    public static ChangeQuickRedirect redirect;
    private final HistoryAddressFragment.AddressRecycleViewAdapter addressRecycleViewAdapter;
    private final HistoryAddressFragment.AddressItem addressItem;
    /**
     * The holder is fixed when the listener is built; the click never looks it up again from the
     * view.
     */
    private final HistoryAddressFragment.ViewHolder viewHolder;

    public AddressItemClickListener(HistoryAddressFragment.AddressRecycleViewAdapter addressRecycleViewAdapter, HistoryAddressFragment.AddressItem addressItem, HistoryAddressFragment.ViewHolder viewHolder) {
        this.addressRecycleViewAdapter = addressRecycleViewAdapter;
        this.addressItem = addressItem;
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(HistoryAddressFragment.AddressRecycleViewAdapter addressRecycleViewAdapter, HistoryAddressFragment.AddressItem addressItem, HistoryAddressFragment.ViewHolder viewHolder) {
        Object[] objArr = {addressRecycleViewAdapter, addressItem, viewHolder};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // With a patch present, its result is cast to View.OnClickListener, so a patch returning
        // another type fails here with ClassCastException. Without one, a plain listener is built
        // over the three arguments exactly as given, nulls included.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cc9acc0369711db1046e4b6d9615fe81", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc9acc0369711db1046e4b6d9615fe81") : new AddressItemClickListener(addressRecycleViewAdapter, addressItem, viewHolder);
    }

    private static View.OnClickListener obtain(HistoryAddressFragment.AddressRecycleViewAdapter addressRecycleViewAdapter, HistoryAddressFragment.AddressItem addressItem, HistoryAddressFragment.ViewHolder viewHolder) {
        Object[] objArr = {addressRecycleViewAdapter, addressItem, viewHolder};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Builds the same listener as create, but is checked against a different PatchProxy
        // string, so the two can be patched separately.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3527ed9c35923283423ad3ce01dfa7a7", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3527ed9c35923283423ad3ce01dfa7a7") : new AddressItemClickListener(addressRecycleViewAdapter, addressItem, viewHolder);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The clicked view is boxed into objArr so a patch receives it; when a patch claims the
        // click, onItemClicked is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4166ca09c7dbd5137d9b053a825a4921", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4166ca09c7dbd5137d9b053a825a4921");
        } else {
            this.addressRecycleViewAdapter.onItemClicked(this.addressItem, this.viewHolder, view);
        }
    }
}
