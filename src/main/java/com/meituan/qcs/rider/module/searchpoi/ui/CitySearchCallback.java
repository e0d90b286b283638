/*
 * Receives the result of one city search request and updates the SearchCityResultFragment that
 * started it. A non-empty list goes to the fragment's adapter through updateCities and the empty
 * panel is hidden. A null or empty list, or any API error, shows the empty panel instead. Both
 * methods first ask PatchProxy and, when it reports support, dispatch there and skip their own
 * body.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class CitySearchCallback extends ApiCallback<List<City>> {

	public static ChangeQuickRedirect changeQuickRedirect;
	public final SearchCityResultFragment fragment;

	public CitySearchCallback(SearchCityResultFragment searchCityResultFragment) {
		this.fragment = searchCityResultFragment;
	}

	@Override
	public final void onSuccess(List<City> list) {
		Object[] objArr = {list};
		ChangeQuickRedirect changeQuickRedirect = CitySearchCallback.changeQuickRedirect;
		// When dispatched, the panel and the adapter are left untouched for this result.
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2bcbcdd2103cb39cb2f1fed90fcc3c3b", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2bcbcdd2103cb39cb2f1fed90fcc3c3b");
		} else if (list == null || list.size() <= 0) {
			SearchCityResultFragment.getEmptyPanel(this.fragment).setVisibility(View.VISIBLE);
		} else {
			// The adapter is filled before the panel is hidden, so the rows are already bound when
			// the list shows again.
			SearchCityResultFragment.updateCities(this.fragment, list);
			SearchCityResultFragment.getEmptyPanel(this.fragment).setVisibility(View.GONE);
		}
	}

	@Override
	public final void onApiError(@NonNull ApiException apiException) {
		Object[] objArr = {apiException};
		ChangeQuickRedirect changeQuickRedirect = CitySearchCallback.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a40fecbf627ab06adebe8a3c44a1354d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a40fecbf627ab06adebe8a3c44a1354d");
		} else {
			// The adapter is not cleared on error; only the panel's visibility changes.
			SearchCityResultFragment.getEmptyPanel(this.fragment).setVisibility(View.VISIBLE);
		}
	}
}
