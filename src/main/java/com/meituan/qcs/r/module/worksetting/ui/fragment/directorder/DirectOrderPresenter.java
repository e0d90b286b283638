/*
 * Sends requests that set or clear a direct-order destination and reports each outcome to a
 * WorkSettingView. The two setDirectOrder overloads copy a destination from a PoiLocation or a
 * WorkSettingInfo into a DirectOrderRequest. unsetDirectOrder builds an UnsetDirectOrderRequest
 * instead. Both paths attach the device's current coordinate and funnel into submitDirectOrder.
 * That method shows loading, subscribes to the service's Observable on the Android main thread,
 * and later calls showSuccess or showError followed by hideLoading. One subscription field is
 * shared by every request, so a new submit cancels the pending one, and detaching cancels whatever
 * is still running.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.directorder;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.model.Coordinate;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.r.module.worksetting.model.DirectOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.UnsetDirectOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class DirectOrderPresenter implements DirectOrderContract.Operations {

    /**
     * Static hook consulted at the top of every method here; when PatchProxy.isSupport accepts a
     * call, accessDispatch handles it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the Observable for each request; assigned once, in the constructor.
     */
    private DirectOrderContract.DirectOrderService service;
    /**
     * Holds only the most recent request; stays null until the first submitDirectOrder.
     */
    private Subscription subscription;
    /**
     * Package-private so the anonymous callback can reach it; every use checks it for null first.
     */
    WorkSettingContract.WorkSettingView view;

    /**
     * Stores the view and service directly; no request is made until a set or unset call.
     */
    public DirectOrderPresenter(WorkSettingContract.WorkSettingView workSettingView,
            DirectOrderContract.DirectOrderService service) {
        Object[] objArr = {workSettingView, service};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "cfda8cf04817bc8a2768be323a1e7c22",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "cfda8cf04817bc8a2768be323a1e7c22");
            return;
        }
        this.service = service;
        this.view = workSettingView;
    }

    public final void bindView(WorkSettingContract.WorkSettingView workSettingView) {
    }

    @Override
    public final void onAttachView(WorkSettingContract.WorkSettingView baseView) {
    }

    /**
     * Cancels the pending request so its callback no longer runs; the view field is left set.
     */
    @Override
    public final void onDetachView(WorkSettingContract.WorkSettingView baseView) {
        Object[] objArr = {(WorkSettingContract.WorkSettingView) baseView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "63b693d5b5a9fd953f061779b12d80f0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "63b693d5b5a9fd953f061779b12d80f0");
            return;
        }
        Subscription subscription2 = this.subscription;
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Same cancellation as onDetachView; the view argument is not used.
     */
    public final void unsubscribe(WorkSettingContract.WorkSettingView workSettingView) {
        Object[] objArr = {workSettingView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "63b693d5b5a9fd953f061779b12d80f0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "63b693d5b5a9fd953f061779b12d80f0");
            return;
        }
        Subscription subscription2 = this.subscription;
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * The request carries only the type tag and the current coordinate, which is null when there
     * is no usable location fix.
     */
    @Override
    public final void unsetDirectOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "f60d97fe5b0e06b88a37e6e14f1c1fcb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "f60d97fe5b0e06b88a37e6e14f1c1fcb");
            return;
        }
        UnsetDirectOrderRequest unsetDirectOrderRequest = new UnsetDirectOrderRequest();
        unsetDirectOrderRequest.type = "unsetDirectOrder";
        unsetDirectOrderRequest.currentCoordinate = getCurrentCoordinate();
        submitDirectOrder(unsetDirectOrderRequest);
    }

    /**
     * A null poiLocation returns before showLoading, so nothing is sent and the view is untouched.
     * The int is passed through unchecked as destType.
     */
    @Override
    public final void setDirectOrder(int i, PoiLocation poiLocation) {
        Object[] objArr = {Integer.valueOf(i), poiLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "eac8de6f6e8f85203e49da627f6605bd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "eac8de6f6e8f85203e49da627f6605bd");
            return;
        }
        if (poiLocation == null) {
            return;
        }
        DirectOrderRequest directOrderRequest = new DirectOrderRequest();
        directOrderRequest.destinationId = poiLocation.poiId;
        directOrderRequest.address = poiLocation.address;
        directOrderRequest.displayName = poiLocation.displayName;
        directOrderRequest.coordinate = poiLocation.coordinate;
        directOrderRequest.currentCoordinate = getCurrentCoordinate();
        directOrderRequest.destType = i;
        directOrderRequest.type = "setDirectOrder";
        submitDirectOrder(directOrderRequest);
    }

    /**
     * Same as the PoiLocation overload, except workSettingInfo.id supplies destinationId.
     */
    @Override
    public final void setDirectOrder(int i, WorkSettingInfo workSettingInfo) {
        Object[] objArr = {Integer.valueOf(i), workSettingInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "d712fd6a344341adf7d6bfe73f880c4a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "d712fd6a344341adf7d6bfe73f880c4a");
            return;
        }
        if (workSettingInfo == null) {
            return;
        }
        DirectOrderRequest directOrderRequest = new DirectOrderRequest();
        directOrderRequest.destinationId = workSettingInfo.id;
        directOrderRequest.address = workSettingInfo.address;
        directOrderRequest.displayName = workSettingInfo.displayName;
        directOrderRequest.coordinate = workSettingInfo.coordinate;
        directOrderRequest.currentCoordinate = getCurrentCoordinate();
        directOrderRequest.destType = i;
        directOrderRequest.type = "setDirectOrder";
        submitDirectOrder(directOrderRequest);
    }

    /**
     * Shared submit path: loading is shown first, and each callback later hides it, on success and
     * on API error alike.
     */
    final void submitDirectOrder(WorkSettingRequest workSettingRequest) {
        Object[] objArr = {workSettingRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "6d2771fae0dedcc8fdee984900ae132f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "6d2771fae0dedcc8fdee984900ae132f");
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        // observeOn moves the callbacks onto the Android main thread, where the view methods are
        // called.
        Observable<Object> setDirectOrder = this.service.submit(workSettingRequest).observeOn(AndroidSchedulers.mainThread());
        // Cancels the earlier subscription before replacing it, so only the newest request stays
        // running and can be cancelled.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        // The new subscription overwrites the field, so onDetachView and later submits act on this
        // request only.
        this.subscription = setDirectOrder.subscribe(new ApiCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                        "c3f8c9371a456570853a960226fac385",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "c3f8c9371a456570853a960226fac385");
                    return;
                }
                // On success the result object is passed to the view unchanged, and then loading
                // is hidden.
                if (DirectOrderPresenter.this.view != null) {
                    DirectOrderPresenter.this.view.showSuccess(obj);
                    DirectOrderPresenter.this.view.hideLoading();
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr = {apiException};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                        "c7d8dd91cf31c3c98ecaed2f41fc796d",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "c7d8dd91cf31c3c98ecaed2f41fc796d");
                    return;
                }
                // On an API error the exception goes to showError before loading is hidden.
                if (DirectOrderPresenter.this.view != null) {
                    DirectOrderPresenter.this.view.showError(apiException);
                    DirectOrderPresenter.this.view.hideLoading();
                }
            }
        });
    }

    /**
     * Reads the latest location from the LocationStore singleton. It builds a Coordinate only when
     * isPositiveLatLng passes and returns null otherwise. For example, a passing fix at latitude
     * 31.2 and longitude 121.4 yields a Coordinate with exactly those two values.
     */
    final Coordinate getCurrentCoordinate() {
        Coordinate coordinate;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "815061ab1ab26d1a3518036cfcfb491f",
                4611686018427387904L)) {
            return (Coordinate) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "815061ab1ab26d1a3518036cfcfb491f");
        }
        QcsLocation location = LocationStore.getInstance().getLocation();
        if (location.isPositiveLatLng()) {
            coordinate = new Coordinate();
            coordinate.latitude = location.getLatitude();
            coordinate.longitude = location.getLongitude();
        } else {
            coordinate = null;
        }
        return coordinate;
    }
}
