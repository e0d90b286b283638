/*
 * Drives the search-POI screen by turning view events into model requests and feeding the results
 * back to the view. Each request is subscribed on Schedulers.io() and observed on the main thread.
 * Its ApiCallback then forwards onSuccess or onApiError to a matching pair of view methods. All
 * subscriptions go into one CompositeSubscription, created in the constructor and cleared on
 * detach, so pending results stop reaching the view. The keyword search also keeps its own handle,
 * so that a newer search cancels the older one, and attaching the view starts the history load.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.model.Coordinate;
import com.meituan.qcs.r.module.searchpoi.model.CoordinatePair;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class SearchPoiPresenter2 implements SearchPoiContract.SearchPoiPresenter {
    /**
     * Every method, including those in the anonymous callbacks (which declare their own copy of
     * this field), first checks PatchProxy and skips its body when the dispatch takes the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handle to the latest keyword search only. It is replaced on each searchPoi call after the
     * previous one has been unsubscribed.
     */
    private Subscription searchSubscription;
    /**
     * Collects every request subscription. Calling clear() unsubscribes them all but keeps the
     * composite usable, so later requests can still be added after a detach.
     */
    private CompositeSubscription subscriptions;
    @NonNull
    SearchPoiContract.SearchPoiView view;
    @NonNull
    private SearchPoiContract.SearchPoiModel model;

    @Override
    public void onAttachView(SearchPoiContract.SearchPoiView searchPoiView) {
        Object[] objArr = {searchPoiView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a9b74884274eb2fbe9743939383eab3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a9b74884274eb2fbe9743939383eab3");
        } else {
            loadHistory();
        }
    }

    @Override
    public void onDetachView(SearchPoiContract.SearchPoiView searchPoiView) {
        Object[] objArr = {searchPoiView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29d18a4544e4b9572427e5e17e072568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29d18a4544e4b9572427e5e17e072568");
        } else if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    public SearchPoiPresenter2(@NonNull SearchPoiContract.SearchPoiView searchPoiView, @NonNull SearchPoiContract.SearchPoiModel searchPoiModel) {
        Object[] objArr = {searchPoiView, searchPoiModel};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29a8b29581a7f423871636ae17311713", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29a8b29581a7f423871636ae17311713");
        } else {
            // Created before any request can start, so loadHistory, searchPoi and onPoiSelected
            // add to it without checking for null.
            this.subscriptions = new CompositeSubscription();
            this.view = searchPoiView;
            this.model = searchPoiModel;
        }
    }

    /**
     * Shares onAttachView's PatchProxy key and body, so both entry points behave identically.
     */
    public void attachView(SearchPoiContract.SearchPoiView searchPoiView) {
        Object[] objArr = {searchPoiView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a9b74884274eb2fbe9743939383eab3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a9b74884274eb2fbe9743939383eab3");
        } else {
            loadHistory();
        }
    }

    /**
     * Mirror of onDetachView: clearing the composite cancels pending history, search and POI-check
     * requests alike.
     */
    public void unsubscribeAll(SearchPoiContract.SearchPoiView searchPoiView) {
        Object[] objArr = {searchPoiView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29d18a4544e4b9572427e5e17e072568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29d18a4544e4b9572427e5e17e072568");
        } else if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override // com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiPresenter
    public void loadHistory() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04145c74f3cea1b0abfcaefe6fb6de0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04145c74f3cea1b0abfcaefe6fb6de0e");
            return;
        }
        // The request runs on the Schedulers.io() pool and its result is delivered on the main
        // thread, so the view callbacks below may touch UI.
        Observable observable = this.model.fetchHistoryPoi().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Added to the composite so that onDetachView or unsubscribeAll can cancel it. Each attach
        // adds another history request without cancelling an earlier one.
        this.subscriptions.add(observable.subscribe(new ApiCallback<List<PoiLocation>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public void onSuccess(List<PoiLocation> list) {
                Object[] objArr2 = {list};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "996bc4492f6fe95198d9d064dfe36423", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "996bc4492f6fe95198d9d064dfe36423");
                } else {
                    SearchPoiPresenter2.this.view.onLoadPagedHistoryPoi(list);
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public void onApiError(@NonNull ApiException apiException) {
                Object[] objArr2 = {apiException};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "a24eb3090671d3941ebd724ca6517bab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "a24eb3090671d3941ebd724ca6517bab");
                } else {
                    SearchPoiPresenter2.this.view.onLoadPagedHistoryPoiFailed(apiException);
                }
            }
        }));
    }

    @Override // com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiPresenter
    public void searchPoi(String keyword, int mapSource) {
        Object[] objArr = {keyword, Integer.valueOf(mapSource)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56e140424b07e413b6b95d579eb40678", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56e140424b07e413b6b95d579eb40678");
            return;
        }
        String cityName = this.view.getCityName();
        // No request is sent when the view reports no city or still shows its default city name,
        // for example when getCityName() equals getDefaultCityName(). The keyword itself is not
        // checked, so an empty keyword still triggers a search.
        if (TextUtils.isEmpty(cityName) || TextUtils.equals(cityName, this.view.getDefaultCityName())) {
            return;
        }
        // Cancelling the previous search stops a slow, older response from reaching onSearchPoi
        // after a newer one. For example, typing "a" then "ab" leaves only the "ab" result
        // delivered.
        if (this.searchSubscription != null) {
            this.searchSubscription.unsubscribe();
        }
        Observable observable = this.model.searchPoi(cityName, keyword, mapSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.searchSubscription = observable.subscribe(new ApiCallback<List<PoiLocation>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public void onSuccess(List<PoiLocation> list) {
                Object[] objArr2 = {list};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "fe09186d7e7dc5a9613de0bd35881035", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "fe09186d7e7dc5a9613de0bd35881035");
                } else {
                    SearchPoiPresenter2.this.view.onSearchPoi(list);
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public void onApiError(@NonNull ApiException apiException) {
                Object[] objArr2 = {apiException};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "d8bfa7802c3ad647c4be7e88d6bc812a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "d8bfa7802c3ad647c4be7e88d6bc812a");
                } else {
                    SearchPoiPresenter2.this.view.onSearchPoiFailed(apiException);
                }
            }
        });
        // Also tracked in the composite so that detach cancels an in-flight search. Earlier
        // searches stay in the composite after being unsubscribed.
        this.subscriptions.add(this.searchSubscription);
    }

    @Override // com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiPresenter
    public void onPoiSelected(PoiLocation poiLocation) {
        Object[] objArr = {poiLocation};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc3c83cb9da87b5f8bb1341112e5332b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc3c83cb9da87b5f8bb1341112e5332b");
            return;
        }
        // Builds the origin from LocationStore's current location and pairs it with the chosen
        // POI's coordinate as the second member of the CoordinatePair.
        Coordinate coordinate = new Coordinate();
        QcsLocation location = LocationStore.getInstance().getLocation();
        coordinate.latitude = location.getLatitude();
        coordinate.longitude = location.getLongitude();
        Observable observable = this.model.checkPoi(new CoordinatePair(coordinate, poiLocation.coordinate)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.subscriptions.add(observable.subscribe(new ApiCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public void onSuccess(Object obj) {
                Object[] objArr2 = {obj};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "32dbcfd37ce25b906ebfb9cd104fc521", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "32dbcfd37ce25b906ebfb9cd104fc521");
                } else {
                    // The success payload is ignored, and the view receives the originally
                    // selected poiLocation, which the anonymous class captures.
                    SearchPoiPresenter2.this.view.onCheckPoi(poiLocation);
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public void onApiError(@NonNull ApiException apiException) {
                Object[] objArr2 = {apiException};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "4041124fb3cb4c19127c38b90235cf00", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "4041124fb3cb4c19127c38b90235cf00");
                } else {
                    // On failure, the view gets the ApiException and no POI, so it has to keep
                    // track of which selection failed on its own side.
                    SearchPoiPresenter2.this.view.onCheckPoiFailed(apiException);
                }
            }
        }));
    }
}
