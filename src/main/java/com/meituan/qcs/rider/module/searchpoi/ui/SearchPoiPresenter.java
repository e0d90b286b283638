/*
 * Drives the POI search screen by asking the model for history and keyword results. Each request
 * runs on the io scheduler, and its outcome reaches the view on the Android main thread through
 * ApiCallback success and error methods. All request subscriptions are collected in one
 * CompositeSubscription, which is cleared when the view is detached or unbound so no late callback
 * reaches it. A new keyword search first unsubscribes the previous one, so only the latest search
 * can report results. Picking a location hands it to the view to confirm as a new navigation
 * destination.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.model.Coordinate;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

public final class SearchPoiPresenter implements SearchPoiContract.SearchPoiPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The latest keyword search, or null before the first one; kept so the next search can cancel
     * it.
     */
    @Nullable
    private Subscription searchSubscription;
    @NonNull
    private SearchPoiContract.SearchPoiModel repository;
    @NonNull
    SearchPoiContract.SearchPoiView view;
    /**
     * Holds the history and search subscriptions; clear unsubscribes them all but leaves the
     * container usable, so a later attach can add new loads to it.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * The view is fixed here. The view arguments of the attach, bind, detach and unbind methods
     * are only passed to patch dispatch, so every callback goes to this view.
     */
    public SearchPoiPresenter(@NonNull SearchPoiContract.SearchPoiView view, @NonNull SearchPoiContract.SearchPoiModel poiRepository) {
        Object[] objArr = {view, poiRepository};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect supports this call, the redirect runs instead and the constructor
        // returns before any field is set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a80b7ce51105606406152d24b6afee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a80b7ce51105606406152d24b6afee1");
            return;
        }
        this.compositeSubscription = new CompositeSubscription();
        this.view = view;
        this.repository = poiRepository;
    }

    /**
     * Has the same effect as onAttachView. Each call starts another history load rather than
     * replacing a pending one.
     */
    public final void bindView(SearchPoiContract.SearchPoiView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbf1184cbcb8e4bb75303640b04a82ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbf1184cbcb8e4bb75303640b04a82ce");
            return;
        }
        loadHistory();
    }

    /**
     * Cancels every pending history and search request. searchSubscription still points at the
     * cancelled search, and unsubscribing it again at the next search has no further effect.
     */
    public final void unbindView(SearchPoiContract.SearchPoiView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86b283cdba73690f9723416f1ff237af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86b283cdba73690f9723416f1ff237af");
        } else if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    @Override
    public final void onAttachView(SearchPoiContract.SearchPoiView baseView) {
        SearchPoiContract.SearchPoiView view = (SearchPoiContract.SearchPoiView) baseView;
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbf1184cbcb8e4bb75303640b04a82ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbf1184cbcb8e4bb75303640b04a82ce");
            return;
        }
        loadHistory();
    }

    @Override
    public final void onDetachView(SearchPoiContract.SearchPoiView baseView) {
        SearchPoiContract.SearchPoiView view = (SearchPoiContract.SearchPoiView) baseView;
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86b283cdba73690f9723416f1ff237af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86b283cdba73690f9723416f1ff237af");
        } else if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    @Override
    public final void loadHistory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3c426a2a9cff42e26c6d8a2c6b3e468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3c426a2a9cff42e26c6d8a2c6b3e468");
            return;
        }
        // subscribeOn moves the model's work to the io pool, and observeOn brings the callback
        // back to the main thread, where view updates must run. The subscription goes into the
        // composite so detaching can cancel it.
        this.compositeSubscription.add((this.repository.fetchHistoryPoi().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<List<PoiLocation>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(List<PoiLocation> list) {
                Object[] objArr = {list};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77bda5463345d3701b97bd7bea7139cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77bda5463345d3701b97bd7bea7139cb");
                    return;
                }
                SearchPoiPresenter.getView(SearchPoiPresenter.this).onLoadPagedHistoryPoi(list);
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr = {apiException};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "261631c0186a1ebc780767f02388eaed", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "261631c0186a1ebc780767f02388eaed");
                    return;
                }
                SearchPoiPresenter.getView(SearchPoiPresenter.this).onLoadPagedHistoryPoiFailed(apiException);
            }
        }));
    }

    @Override
    public final void searchPoi(String keyword, int mapSource) {
        Object[] objArr = {keyword, Integer.valueOf(mapSource)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ffdcdf04cf33255398eded809000e22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ffdcdf04cf33255398eded809000e22");
            return;
        }
        // Searches only when the view has a non-empty city name that differs from its default city
        // name. Otherwise the call returns without a request and without telling the view, so the
        // previous results stay shown.
        String cityName = this.view.getCityName();
        if (!TextUtils.isEmpty(cityName) && !TextUtils.equals(cityName, this.view.getDefaultCityName())) {
            // Cancelling the earlier search first means a slow old response can't overwrite newer
            // results; typing "ca" then "caf" leaves only the "caf" request live.
            if (this.searchSubscription != null) {
                this.searchSubscription.unsubscribe();
            }
            // The city comes from the view, while the keyword and mapSource are passed through
            // exactly as received.
            this.searchSubscription = (this.repository.searchPoi(cityName, keyword, mapSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<List<PoiLocation>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(List<PoiLocation> list) {
                    Object[] objArr = {list};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d47d21bbe64038281d6e9edf6891f4a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d47d21bbe64038281d6e9edf6891f4a");
                        return;
                    }
                    // The result list goes to the view as the model returned it, with no filtering
                    // or merging with history.
                    SearchPoiPresenter.getView(SearchPoiPresenter.this).onSearchPoi(list);
                }

                @Override
                public final void onApiError(@NonNull ApiException apiException) {
                    Object[] objArr = {apiException};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74a41f3dfe7b65f021f306c75f2f055c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74a41f3dfe7b65f021f306c75f2f055c");
                        return;
                    }
                    SearchPoiPresenter.getView(SearchPoiPresenter.this).onSearchPoiFailed(apiException);
                }
            });
            // Also tracked by the composite, so detaching the view cancels an in-flight search as
            // well.
            this.compositeSubscription.add(this.searchSubscription);
        }
    }

    @Override
    public final void onPoiSelected(PoiLocation poiLocation) {
        Object[] objArr = {poiLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fca891f36c09436f835cf8473127ef1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fca891f36c09436f835cf8473127ef1d");
            return;
        }
        Coordinate coordinate = new Coordinate();
        QcsLocation location = LocationStore.getInstance().getLocation();
        coordinate.latitude = location.getLatitude();
        coordinate.longitude = location.getLongitude();
        // The presenter doesn't store or send the choice here; the view decides through its dialog
        // whether the location becomes the new navigation destination.
        this.view.showChangeNaviDestinationDialog(poiLocation);
    }

    /**
     * Static accessor that the anonymous ApiCallback classes use to reach this presenter's view
     * field.
     */
    public static SearchPoiContract.SearchPoiView getView(SearchPoiPresenter searchPoiPresenter) {
        return searchPoiPresenter.view;
    }
}
