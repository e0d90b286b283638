/*
 * Fetches a route comparison for a trip from a server and hands one RoutingInfo to a caller's
 * callback. requestContrastData builds an OrderLocation from the two points plus driver and order
 * data, and sends it through IRouteChooseApi on an io thread. The answer is received on the
 * Android main thread. Answers go through RouteResultHandler to handleResult, and failures go
 * through RouteErrorFallback to onErrorFallback, which substitutes a default result, so the
 * callback gets a result either way. The fetcher keeps the callback, the last result and the live
 * subscription, and reset clears all three.
 */
package com.meituan.qcs.r.navigation.routechoose;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.navigation.network.IRouteChooseApi;
import com.meituan.qcs.r.navigation.provider.driver.DriverProvider;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;
import com.meituan.qcs.r.navigation.routechoose.bean.Coordinate;
import com.meituan.qcs.r.navigation.routechoose.bean.OrderLocation;
import com.meituan.qcs.r.navigation.routechoose.bean.RoutingInfo;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RouteContrastFetcher {
    public static final String TAG = NaviTags.prefixRouteChooseTag("RouteConditionFetcher");
    private static final int VEHICLE_TYPE_PREMIUM = 55;
    private static final int VEHICLE_TYPE_STANDARD = 10;
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public RouteCallback callback;
    @Nullable
    public DriverProvider driverProvider;
    @Nullable
    public OrderProvider orderProvider;
    /**
     * Most recent result handed to the callback, either the server's answer or a default; null
     * before the first answer and after reset.
     */
    @Nullable
    RoutingInfo routeResult;
    /**
     * Subscription of the request in flight; requestRoute replaces it and reset drops it.
     */
    @Nullable
    public Subscription subscription;

    public interface RouteCallback {
        void onResult(RoutingInfo routingInfo);
    }

    /**
     * Either provider may be null; buildOrderLocation and applyPricingThresholds then leave out
     * driver and order data or fall back to default prices.
     */
    public RouteContrastFetcher(@Nullable OrderProvider orderProvider, @Nullable DriverProvider driverProvider) {
        if (PatchProxy.isSupport(new Object[]{orderProvider, driverProvider}, this, changeQuickRedirect, false, "fa7ce89a25d81f9af486763f5ad054cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderProvider, driverProvider}, this, changeQuickRedirect, false, "fa7ce89a25d81f9af486763f5ad054cc");
            return;
        }
        this.orderProvider = orderProvider;
        this.driverProvider = driverProvider;
    }

    /**
     * Starts a new request, cancelling any earlier one still running, and stores the callback that
     * handleResult calls once the answer or the fallback arrives on the main thread.
     */
    public final void requestContrastData(@NonNull PoiLatLng start, @NonNull PoiLatLng end, RouteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "41aab106000e5a43bde94ec9ced3e200", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, end, callback}, this, changeQuickRedirect, false, "41aab106000e5a43bde94ec9ced3e200");
            return;
        }
        requestRoute(start, end);
        this.callback = callback;
    }

    /**
     * The unsubscribe keeps a pending answer from reaching handleResult, and clearing the callback
     * and result means nothing from an earlier request is reported after this.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c981f75ef057831e40f0157975864252", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c981f75ef057831e40f0157975864252");
            return;
        }
        this.routeResult = null;
        this.callback = null;
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        this.subscription = null;
    }

    private void requestRoute(@NonNull PoiLatLng start, @NonNull PoiLatLng end) {
        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, false, "36363451949fe85b6c2105e66fc2dc9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, false, "36363451949fe85b6c2105e66fc2dc9c");
            return;
        }
        TimeUtils.currentTimeMillis();
        Logger.trace(TAG, "requestContrastData start:" + start + " end:" + end);
        Observable<RoutingInfo> routingInfoObservable = NetworkServiceImpl.getInstance().create(IRouteChooseApi.class).getRouting(buildOrderLocation(start, end));
        // Only the newest request may report, so an unfinished earlier one is cancelled before its
        // subscription is replaced.
        if (this.subscription != null && (!this.subscription.isUnsubscribed())) {
            this.subscription.unsubscribe();
        }
        // The call runs on an io thread and the handlers on the main thread; onErrorResumeNext
        // turns any error into the default result, so RouteResultHandler receives a value instead
        // of an error.
        this.subscription = routingInfoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RouteErrorFallback.create(this))
                .subscribe(RouteResultHandler.create(this));
    }

    /**
     * Ignores the throwable and emits one default RoutingInfo, so a failed request still reaches
     * handleResult.
     */
    public final Observable onErrorFallback(Throwable throwable) {
        return PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "c75858a9d24285b16033aa134e01a896", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "c75858a9d24285b16033aa134e01a896") : Observable.just(createDefaultResult());
    }

    public final void handleResult(RoutingInfo routingInfo) {
        if (PatchProxy.isSupport(new Object[]{routingInfo}, this, changeQuickRedirect, false, "e7f6868bdddf17a01e2127b35cd049d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{routingInfo}, this, changeQuickRedirect, false, "e7f6868bdddf17a01e2127b35cd049d2");
            return;
        }
        // A null answer is treated like a failure and replaced by the default result.
        if (routingInfo == null) {
            this.routeResult = createDefaultResult();
        } else {
            // Both prices are filled in from the driver status only when neither is positive; if
            // either one is positive, both are kept as sent, even a zero or negative other one.
            if (routingInfo.distancePrice <= 0.0 && routingInfo.durationPrice <= 0.0) {
                applyPricingThresholds(routingInfo);
            }
            this.routeResult = routingInfo;
        }
        // Without a callback the result is still kept in routeResult but reported to no one.
        if (this.callback != null) {
            Logger.debug(TAG, "requestContrastData finish ---- has line:" + (this.routeResult.line != null) + "---priceDifference:" + this.routeResult.priceDifference);
            this.callback.onResult(this.routeResult);
        }
    }

    /**
     * Default for failures and null answers: priceDifference 0.15, prices from
     * applyPricingThresholds, and no line assigned.
     */
    final RoutingInfo createDefaultResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "580cde6ecd59d236cd5b12021be83fbb", 4611686018427387904L)) {
            return (RoutingInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "580cde6ecd59d236cd5b12021be83fbb");
        }
        final RoutingInfo routingInfo = new RoutingInfo();
        routingInfo.priceDifference = 0.15d;
        applyPricingThresholds(routingInfo);
        return routingInfo;
    }

    final void applyPricingThresholds(RoutingInfo routingInfo) {
        if (PatchProxy.isSupport(new Object[]{routingInfo}, this, changeQuickRedirect, false, "e6a1e05e3caeaf5c2c960cf2254447c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{routingInfo}, this, changeQuickRedirect, false, "e6a1e05e3caeaf5c2c960cf2254447c0");
            return;
        }
        // -1 marks an unknown status when there is no driver provider, and it falls through to the
        // default prices.
        int i = -1;
        if (this.driverProvider != null) {
            i = this.driverProvider.getDriverStatus();
        }
        // Example: status 10 gives 2.3 and 0.6, status 55 gives 1.8 and 0.35, and any other
        // status, including -1, keeps these defaults of 1.6 and 0.8.
        routingInfo.distancePrice = 1.6d;
        routingInfo.durationPrice = 0.8d;
        if (i == 10) {
            routingInfo.distancePrice = 2.3d;
            routingInfo.durationPrice = 0.6d;
        } else {
            if (i != 55) {
                return;
            }
            routingInfo.distancePrice = 1.8d;
            routingInfo.durationPrice = 0.35d;
        }
    }

    /**
     * A missing start or end leaves that Coordinate at its default values, and for the end also
     * leaves toPoiId unset; missing providers leave the driver and order fields unset.
     */
    private OrderLocation buildOrderLocation(PoiLatLng start, PoiLatLng end) {
        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, false, "5852154677a37846e0861eca2a25e3e1", 4611686018427387904L)) {
            return (OrderLocation) PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, false, "5852154677a37846e0861eca2a25e3e1");
        }
        OrderLocation location = new OrderLocation();
        if (this.driverProvider != null) {
            location.driverId = this.driverProvider.getDriverName();
        }
        Coordinate startCoordinate = new Coordinate();
        if (start != null) {
            startCoordinate.latitude = start.latitude;
            startCoordinate.longitude = start.longitude;
        }
        Coordinate endCoordinate = new Coordinate();
        if (end != null) {
            endCoordinate.latitude = end.latitude;
            endCoordinate.longitude = end.longitude;
            location.toPoiId = end.poiId;
        }
        location.fromCoordinate = startCoordinate;
        location.toCoordinate = endCoordinate;
        if (this.orderProvider != null) {
            location.orderId = this.orderProvider.getOrderId();
            location.orderStatus = this.orderProvider.getOrderStatus();
        }
        return location;
    }
}
