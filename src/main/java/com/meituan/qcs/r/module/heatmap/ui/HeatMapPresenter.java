/*
 * Drives the heat-map screen. It follows the device location, fetches heat points around the
 * driver, then requests detail for a chosen point, and pushes each result to the view on the main
 * thread. onAttachView starts location updates, makes an immediate fetch and starts a five-minute
 * polling timer. onDetachView stops all three, so attach and detach should be paired. The latest
 * heat-map response is shared state: its pvId gates and labels point-detail requests, and its
 * requestTime is sent with the next fetch. Fetch failures outside the timer clear the map and
 * reset that state, while timer failures are only logged and the old points are kept.
 */
package com.meituan.qcs.r.module.heatmap.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.heatmap.model.HeatMapInfo;
import com.meituan.qcs.r.module.heatmap.model.PoiInfo;
import com.meituan.qcs.r.module.heatmap.util.HeatmapLogger;
import com.meituan.qcs.r.module.heatmap.util.HeatmapReporter;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as both the location listener, registered in startLocationUpdates, and the contract
 * presenter that the view calls into.
 */
public final class HeatMapPresenter implements LocationListener2, HeatMapContract.HeatMapPresenter {
    /**
     * Robust hot-patch hook. Each method's PatchProxy.isSupport guard checks it, and when a patch
     * covers the method the call is forwarded to the patch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Interval given to the location client, so onLocationChanged is asked for about once a
     * second.
     */
    private static final long LOCATION_INTERVAL_MS = 1000L;
    /**
     * 5 * 60 * 1000 = 300000 ms is both the first delay and the period of the timer, so the first
     * poll comes five minutes after attach, not at once.
     */
    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000L;
    /**
     * Error code for which a failed heat-map fetch only shows the server message as a toast,
     * leaving the current points and response untouched.
     */
    private static final int CODE_TOAST_ERROR = 7803;
    /**
     * Error code for which the card shows the server message with false as the second argument,
     * the heat map is removed and the response is reset, without the toast that clearHeatMap
     * shows.
     */
    private static final int CODE_CARD_REFRESH_FAILED = 6403;
    private static final String TAG = "HeatMapPresenter";
    /**
     * Fallback returned by getPosition when the stored location fails isPositiveLatLng.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(40.008732, 116.487678);

    private HeatMapContract.HeatMapView view;
    private HeatMapContract.HeatMapRepository dataSource;
    @NonNull
    HeatMapInfo heatMapResponse;
    @NonNull
    private PoiInfo poiInfo;
    @NonNull
    private CompositeSubscription subscriptions;
    @Nullable
    private Subscription refreshSubscription;
    /**
     * Set by startLocationUpdates and null before the first attach, which onDetachView checks.
     */
    private BaseLocationClient2 locationClient;

    /**
     * @param dataSource 数据源.
     * @param view       视图引用.
     */
    public HeatMapPresenter(HeatMapContract.HeatMapRepository dataSource,
                            HeatMapContract.HeatMapView view) {

        if (PatchProxy.isSupport(new Object[]{dataSource, view}, this, changeQuickRedirect, false, "d238b4f2e691f915032362faaa13d72a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataSource, view}, this, changeQuickRedirect, false, "d238b4f2e691f915032362faaa13d72a");
            return;
        }
        // Every @NonNull field is filled here, so getters and hasValidResponse can read them
        // before any fetch returns.
        this.subscriptions = new CompositeSubscription();
        this.poiInfo = new PoiInfo();
        this.heatMapResponse = new HeatMapInfo();
        this.dataSource = dataSource;
        this.view = view;
    }

    @Override
    public final void onAttachView(HeatMapContract.HeatMapView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6dc0ce8f7547310d25fba6512cf0a9ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6dc0ce8f7547310d25fba6512cf0a9ce");
            return;
        }
        // Updates are requested first. The immediate fetch then uses the stored location through
        // getPosition, and the timer covers only later refreshes.
        startLocationUpdates();
        setPosition(getPosition());
        startRefreshTimer();
    }

    @Override
    public final void onDetachView(HeatMapContract.HeatMapView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "861cedfb1b4e11d49108d804cf146b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "861cedfb1b4e11d49108d804cf146b85");
            return;
        }
        // The timer sits outside subscriptions, so it must be stopped on its own; once
        // unsubscribed, isUnsubscribed lets the next attach start a new one.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        subscriptions.clear();

        // The client is null if the view detaches without ever having attached.
        final BaseLocationClient2 client = locationClient;
        if (client != null) {
            client.removeUpdates(this);
        }
    }

    // 开始定位
    private void startLocationUpdates() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2265cc5b81fd6f0df082671f49bbd07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2265cc5b81fd6f0df082671f49bbd07");
            return;
        }
        // A client is obtained on every attach and replaces the previous reference.
        locationClient = LocationStrategy.getClient(AppContextHolder.getAppContext());
        LocationOptions.LocationOptionsBuilder builder = new LocationOptions.LocationOptionsBuilder();
        builder.enableGps = true;
        // Registers this presenter; updates reach onLocationChanged until onDetachView removes
        // them.
        locationClient.requestUpdates(this, builder
                .setIntervalMillis(LOCATION_INTERVAL_MS)
                .build());
    }

    @Override
    public final void setPosition(LatLng position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "5d57bc0c764b9343ed4f44724a4299cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "5d57bc0c764b9343ed4f44724a4299cc");
            return;
        }
        // A null position falls back to the current location. The resolved value is used only as
        // the target of the follow-up point-detail request.
        if (position == null) {
            position = getPosition();
        }
        final LatLng target = position;
        // The fetch is centred on getPosition() and sends the previous response's requestTime;
        // results are observed on the main thread.
        Observable<HeatMapInfo> observable = dataSource.fetchHeatMap(getPosition(), heatMapResponse.requestTime)
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new ApiCallback<HeatMapInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(HeatMapInfo result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "83c54b203ac19227890f0139a1e13984", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "83c54b203ac19227890f0139a1e13984");
                    return;
                }
                if (view != null) {
                    // A missing or empty point list counts as failure. It is logged and
                    // clearHeatMap resets the response, so later point-detail requests are
                    // refused.
                    if (result == null || result.heatPoints == null || result.heatPoints.isEmpty()) {
                        HeatmapLogger.getInstance().logError("error_empty_response");
                        clearHeatMap();
                        return;
                    }
                    // Only a non-empty result replaces the stored response, after which detail for
                    // target is requested with userTriggered true.
                    heatMapResponse = result;
                    view.updateHeatMap(heatMapResponse.toMapPoints());
                    requestPoi(true, target);
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "a6a75044c218037154b27e0f9a4ff724", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "a6a75044c218037154b27e0f9a4ff724");
                    return;
                }
                // Errors are logged even when there is no view to update.
                Logger.error(TAG, error.toString());
                if (view == null) {
                    return;
                }
                // A 7803 error shows error.msg and keeps the drawn points, a 6403 error removes
                // them and resets the response, and any other code goes through clearHeatMap.
                switch (error.code) {
                    case CODE_TOAST_ERROR:
                        view.showFailedToast(error.msg);
                        break;

                    case CODE_CARD_REFRESH_FAILED:
                        view.showCardRefreshFailed(error.msg, false);
                        view.removeHeatMap();
                        heatMapResponse = new HeatMapInfo();
                        break;

                    default:
                        clearHeatMap();
                        break;
                }
            }
        });
        // Added so onDetachView can cancel a response that is still pending.
        subscriptions.add(subscription);
    }


    // 清除Marker热点 & 重置请求参数;
    private void clearHeatMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8baf22370bdaa6f2548fd2ac54b3edde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8baf22370bdaa6f2548fd2ac54b3edde");
            return;
        }
        // Both the reset and the view calls happen only when a view exists; with no view the old
        // response stays.
        if (view != null) {
            heatMapResponse = new HeatMapInfo();
            // Null messages are passed for both the toast and the card; the view decides what text
            // that shows.
            view.showFailedToast(null);
            view.showCardRefreshFailed(null, true);
            view.removeHeatMap();
        }
    }

    private void startRefreshTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f033ffb3c5e0c7418aab422ae3607d62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f033ffb3c5e0c7418aab422ae3607d62");
            return;
        }
        // This guard keeps repeated attaches from starting more than one timer.
        if (refreshSubscription == null || refreshSubscription.isUnsubscribed()) {
            // Each tick, every 300000 ms, is mapped by RefreshTrigger to a fetch, and flatMap
            // merges those fetches. Results reach AutoRefreshCallback on the main thread.
            Observable<HeatMapInfo> observable = Observable.interval(REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .flatMap(new RefreshTrigger(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            refreshSubscription = observable.subscribe(new AutoRefreshCallback(this));
        }
    }

    @Override
    @NonNull
    public final LatLng getPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46b498359d2da88239f0da04d6573b3b", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46b498359d2da88239f0da04d6573b3b");
        }
        // Reads the shared LocationStore rather than the updates sent to this presenter, so it
        // works before the first onLocationChanged.
        final QcsLocation location = LocationStore.getInstance().getLocation();
        return location.isPositiveLatLng() ? new LatLng(location.getLatitude(), location.getLongitude()) : DEFAULT_LOCATION;
    }

    @Override
    public final void onLocationChanged(@NonNull QcsLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "ddcfc8155a357fc984332352923c5546", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "ddcfc8155a357fc984332352923c5546");
            return;
        }
        // Only moves the driver marker. Heat-map fetches run on attach, through setPosition or
        // setTargetPosition, and on the timer.
        if (view != null) {
            view.refreshDriverPosition(location);
        } else {
            Logger.error(TAG, "onLocationChanged : mView ==null");
        }
    }

    @Override
    public final void setPoiPosition(LatLng position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "4ed7137b50e10c917f2067ad914b113e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "4ed7137b50e10c917f2067ad914b113e");
            return;
        }
        // Detail requests need a pvId and heat points from a successful fetch; without them the
        // call is only logged. userTriggered is false here, unlike in setTargetPosition.
        if (hasValidResponse()) {
            requestPoi(false, position);
        } else {
            Logger.error(TAG, "Not Allow Request Poi: pvId = " + heatMapResponse.pvId);
        }
    }

    /**
     * 请求兴趣点数据信息.
     *
     * @param target 兴趣点目标位置.
     */
    private void requestPoi(final boolean userTriggered, LatLng target) {
        if (PatchProxy.isSupport(new Object[]{userTriggered ? (byte) 1 : (byte) 0, target}, this, changeQuickRedirect, false, "2966e32ab5c42846f4389c20d6cc541f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userTriggered ? (byte) 1 : (byte) 0, target}, this, changeQuickRedirect, false, "2966e32ab5c42846f4389c20d6cc541f");
            return;
        }
        if (view == null) {
            return;
        }

        // A null target shows the card failure state instead of sending a request.
        if (target == null) {
            view.showCardRefreshFailed(null, true);
            return;
        }
        // 开始卡片数据Load
        view.startCardLoading();

        // The request carries the current pvId, the driver position from getPosition and the
        // chosen target.
        Observable<PoiInfo> observable = dataSource.fetchAnchorInfo(heatMapResponse.pvId, getPosition(), target)
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new ApiCallback<PoiInfo>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(PoiInfo poiInfo) {
                if (PatchProxy.isSupport(new Object[]{poiInfo}, this, changeQuickRedirect, false, "5930edcfda3cc7110a78a08ae29355a5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{poiInfo}, this, changeQuickRedirect, false, "5930edcfda3cc7110a78a08ae29355a5");
                    return;
                }
                // The click is reported with the result, even a null one, before the view check,
                // so it is counted even without a view.
                HeatmapReporter.getInstance().reportHeatPointClick(userTriggered, poiInfo, heatMapResponse.pvId);
                if (view != null) {
                    if (poiInfo != null) {
                        // Stored so getPoiInfo returns the latest detail; a null result leaves the
                        // previous one in place.
                        HeatMapPresenter.this.poiInfo = poiInfo;
                        view.refreshPoiSuccess(poiInfo);
                    } else {
                        Logger.error(TAG, "Response error, poiInfo = null ");
                        view.showCardRefreshFailed(null, true);
                    }
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "4bc2224f88e4dd6cfbafca9e2a0e98d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "4bc2224f88e4dd6cfbafca9e2a0e98d6");
                    return;
                }
                // A failure is reported as a click with null detail.
                HeatmapReporter.getInstance().reportHeatPointClick(userTriggered, null, heatMapResponse.pvId);
                if (view != null) {
                    view.showCardRefreshFailed(null, true);
                }
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public final void setTargetPosition(LatLng position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "19a4046ed6fb1f9dae158a5d5c5b827e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "19a4046ed6fb1f9dae158a5d5c5b827e");
            return;
        }
        if (view == null) {
            return;
        }
        // With a usable response only the detail is fetched. Otherwise a full heat-map fetch runs,
        // and on success it requests detail for this same position.
        if (hasValidResponse()) {
            requestPoi(true, position);
        } else {
            setPosition(position);
        }
    }


    @Override
    @NonNull
    public final PoiInfo getPoiInfo() {
        return poiInfo;
    }

    @Override
    @Nullable
    public final String getCardTitle() {
        // Returns the pvId of the current response, which after a reset comes from an empty
        // HeatMapInfo; hence @Nullable.
        return heatMapResponse.pvId;
    }

    // 是否持有可请求兴趣点数据的热点数据.
    private boolean hasValidResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0137c74ac79e67805222f65508e65b5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0137c74ac79e67805222f65508e65b5")).booleanValue();
        }
        // Needs both a non-empty pvId and at least one heat point. For example, a pvId with an
        // empty point list gives false.
        return !TextUtils.isEmpty(heatMapResponse.pvId)
                && !(heatMapResponse.heatPoints == null || heatMapResponse.heatPoints.isEmpty());
    }

    /**
     * Receives timer results on the main thread. Unlike setPosition's callback, it never clears
     * the map and never requests detail.
     */
    static final class AutoRefreshCallback extends ApiCallback<HeatMapInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final HeatMapPresenter presenter;

        AutoRefreshCallback(HeatMapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(HeatMapInfo result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "84c4b6b08d47e66d7352ac94594660ff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "84c4b6b08d47e66d7352ac94594660ff");
                return;
            }
            if (presenter.view == null) {
                Logger.error("HeatMapPresenter", "Auto refresh failed: mView = null");
                return;
            }
            // An empty result is logged and otherwise ignored, so the previous points and response
            // stay.
            if (result == null || result.heatPoints == null || result.heatPoints.isEmpty()) {
                HeatmapLogger.getInstance().logError("error_empty_response");
                // AutoRefresh请求忽略错误
            } else {
                // A non-empty result replaces the stored response, so its pvId and requestTime
                // feed the next request.
                presenter.heatMapResponse = result;
                presenter.view.updateHeatMap(presenter.heatMapResponse.toMapPoints());
            }
        }

        @Override
        public final void onApiError(@NonNull ApiException error) {
            if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "abf146ae1f31605d9e47ada2e9459605", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "abf146ae1f31605d9e47ada2e9459605");
                return;
            }
            Logger.error("HeatMapPresenter", "Auto req failed: " + error.formatErrorMessage());
            // AutoRefresh请求忽略错误, 不清除Marker点
        }
    }

    /**
     * Turns each timer tick into one heat-map fetch.
     */
    static final class RefreshTrigger implements Func1<Long, Observable<HeatMapInfo>> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private final HeatMapPresenter presenter;

        RefreshTrigger(HeatMapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final Observable<HeatMapInfo> call(Long aLong) {
            if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, false, "3ed6162f78b4315cb98a73cd67bb7287", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, false, "3ed6162f78b4315cb98a73cd67bb7287");
            }
            // Position and requestTime are read at each tick, so every poll follows the driver and
            // the latest response.
            final LatLng driverPos = presenter.getPosition();
            return presenter.dataSource.fetchHeatMap(driverPos, presenter.heatMapResponse.requestTime)
                    .onErrorResumeNext(new Func1<Throwable, Observable<HeatMapInfo>>() {
                        @Override
                        public Observable<HeatMapInfo> call(Throwable throwable) {
                            Logger.error("HeatMapPresenter", "Auto req failed: " + throwable);
                            return Observable.empty();
                        }
                    });
        }
    }

}
