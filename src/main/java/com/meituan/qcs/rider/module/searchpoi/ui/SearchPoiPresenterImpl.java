/*
 * Presenter for a place-search screen: it fetches history places and keyword search results from
 * the model, runs each request on the IO scheduler, and hands results or ApiException failures to
 * the view on the Android main thread. History loads whenever a view is attached. Every request
 * joins one CompositeSubscription, which detaching clears so no callback reaches a detached view.
 * Searches run only for a chosen non-default city, and a new search cancels the one still in
 * flight through the subscription field. Each method except getView first asks PatchProxy whether
 * it supports the call and, if so, dispatches there and skips its own body.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiModel;
import com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiPresenter;
import com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class SearchPoiPresenterImpl implements SearchPoiPresenter {
    /**
     * Static hook passed to PatchProxy.isSupport at the start of each method here; the anonymous
     * callbacks declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Collects every request started by this presenter, so detaching can cancel all of them with
     * one clear().
     */
    private CompositeSubscription compositeSubscription;
    @NonNull
    private SearchPoiModel model;
    /**
     * Holds only the latest search request, so the next searchPoi call can cancel it before
     * starting another.
     */
    private Subscription subscription;
    @NonNull
    SearchPoiView view;

    /**
     * Static accessor for the package-access view field; it does no null check.
     */
    public static SearchPoiView getView(SearchPoiPresenterImpl presenter) {
        return presenter.view;
    }

    @Override
    public final void onAttachView(SearchPoiContract.SearchPoiView baseView) {
        // Packs the parameters for PatchProxy; when isSupport returns true the call goes to
        // accessDispatch and the body below is skipped.
        Object[] objArr = {(SearchPoiView) baseView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29a04bc1500c00e95298d8ffd8a16229", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29a04bc1500c00e95298d8ffd8a16229");
            return;
        }
        // Attaching starts a history load, so the list is fetched again each time a view attaches.
        loadHistory();
    }

    @Override
    public final void onDetachView(SearchPoiContract.SearchPoiView baseView) {
        Object[] objArr = {(SearchPoiView) baseView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33354a95be1a3cb4f4b51f4e1d0fbb41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33354a95be1a3cb4f4b51f4e1d0fbb41");
        } else if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    public SearchPoiPresenterImpl(@NonNull SearchPoiView view, @NonNull SearchPoiModel model) {
        Object[] objArr = {view, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ce9ac9e01c24d67e0a15fce6b79aee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ce9ac9e01c24d67e0a15fce6b79aee0");
            // On this path none of the three fields is assigned here.
            return;
        }
        // Created before any load, so loadHistory and searchPoi always have a composite to add to.
        this.compositeSubscription = new CompositeSubscription();
        this.view = view;
        this.model = model;
    }

    /**
     * Shares onAttachView's PatchProxy key and body, so either entry point loads the history.
     */
    public final void attachView(SearchPoiView searchPoiView) {
        Object[] objArr = {searchPoiView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29a04bc1500c00e95298d8ffd8a16229", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29a04bc1500c00e95298d8ffd8a16229");
            return;
        }
        loadHistory();
    }

    /**
     * Shares onDetachView's PatchProxy key and body, so either entry point cancels the pending
     * requests.
     */
    public final void detachView(SearchPoiView searchPoiView) {
        Object[] objArr = {searchPoiView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33354a95be1a3cb4f4b51f4e1d0fbb41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33354a95be1a3cb4f4b51f4e1d0fbb41");
        } else if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    @Override
    public final void loadHistory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08a687a2582eb592a5205c55670fd7c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08a687a2582eb592a5205c55670fd7c8");
            return;
        }
        // subscribeOn moves the fetch to the IO scheduler, while observeOn delivers onSuccess and
        // onApiError on the main thread where the view can be touched. Adding the result to the
        // composite lets detach cancel it.
        this.compositeSubscription.add((this.model.fetchHistoryPoi().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                // The result arrives untyped; it is cast to a raw List and passed on unchanged, so
                // an empty list reaches onLoadPagedHistoryPoi as it is.
                List list = (List) obj;
                Object[] objArr = {list};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7854bf53d9809c0a6852b9234531d12f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7854bf53d9809c0a6852b9234531d12f");
                    return;
                }
                SearchPoiPresenterImpl.this.view.onLoadPagedHistoryPoi(list);
            }

            @Override
            public final void onApiError(@NonNull ApiException e) {
                Object[] objArr = {e};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22899cf8966857cb70c432c66b463131", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22899cf8966857cb70c432c66b463131");
                    return;
                }
                // Failures are handed to the view as they are; nothing here retries.
                SearchPoiPresenterImpl.this.view.onLoadPagedHistoryPoiFailed(e);
            }
        }));
    }

    @Override
    public final void searchPoi(String keyword, int page) {
        // Boxes page so it fits the Object array given to PatchProxy.
        Object[] objArr = {keyword, new Integer(page)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c8c17149e0b6000923a5571213bc72b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c8c17149e0b6000923a5571213bc72b");
            return;
        }
        // Searches are scoped to whatever city the view currently reports.
        String cityName = this.view.getCityName();
        // Skips the request when no city is set or it still equals the default. For example, a
        // city of "" or the default name starts no request and calls neither onSearchPoi nor
        // onSearchPoiFailed; only a distinct non-empty city goes on.
        if (!TextUtils.isEmpty(cityName) && !TextUtils.equals(cityName, this.view.getDefaultCityName())) {
            // Cancels the previous search. A slower earlier response, such as page 1 for "a", then
            // cannot reach onSearchPoi after the response for "ab".
            if (this.subscription != null) {
                this.subscription.unsubscribe();
            }
            // Same threading as loadHistory. The keyword and page go to the model with no check,
            // so an empty keyword still starts a request.
            this.subscription = (this.model.searchPoi(cityName, keyword, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Object obj) {
                    List list = (List) obj;
                    Object[] objArr = {list};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e68091d8196985468a1602bea28a693", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e68091d8196985468a1602bea28a693");
                        return;
                    }
                    // The list is cast without a check and passed unchanged, so an empty result
                    // reaches onSearchPoi as it is.
                    SearchPoiPresenterImpl.this.view.onSearchPoi(list);
                }

                @Override
                public final void onApiError(@NonNull ApiException e) {
                    Object[] objArr = {e};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bcdf3f12d5d1d28f267e15a0ae60cf3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bcdf3f12d5d1d28f267e15a0ae60cf3");
                        return;
                    }
                    // The error goes to the view as it is; nothing here retries or changes the
                    // subscription field.
                    SearchPoiPresenterImpl.this.view.onSearchPoiFailed(e);
                }
            });
            // Also tracked in the composite so detaching cancels a search in flight; subscription
            // still points to it for the next call.
            this.compositeSubscription.add(this.subscription);
        }
    }

    @Override
    public final void onPoiSelected(PoiLocation poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8492806271e3a27ba4762a2134d809a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8492806271e3a27ba4762a2134d809a3");
            return;
        }
        // Nothing is checked or stored here; the chosen place goes straight back to the view.
        this.view.onCheckPoi(poi);
    }
}
