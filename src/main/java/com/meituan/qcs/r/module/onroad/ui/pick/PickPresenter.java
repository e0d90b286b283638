/*
 * Drives the driver's "go to pickup point" screen for one order and reports arrival at the pickup
 * point. On attach it shows cached order info and the pickup notice, then listens to real-time
 * order polling, which keeps the passenger's location and the notice current. A selection gesture
 * runs a time and route-progress check, then asks for one location fix; the fix (or the stored
 * location if the fix is invalid) is sent with a confirm-order request. On success the view
 * finishes the pick step and the order is marked as waiting. Detaching cancels pending requests
 * and removes both listeners, so attach and detach must be called in pairs.
 */
package com.meituan.qcs.r.module.onroad.ui.pick;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.andorid.order.datasource.OrderRealTimePolling;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.realtime.PassengerLocation;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.bean.order.realtime.StartAddressInfo;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.OnRoadModels;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.sniffer.OnRoadSniffer;
import com.meituan.qcs.r.module.onroad.tools.LocationBeanConverter;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.GeoUtils;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 前往上客点presenter
 */
public final class PickPresenter implements PickContract.PickPresenter, OrderRealTimePolling.OrderRealTimeListener {
    /**
     * Each method first asks PatchProxy whether this hook supports a replacement for it; if so the
     * call is dispatched there and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PickPresenter";
    /**
     * 三十秒的时间限制
     */
    private static final long TIME_LIMIT_MILLIS = 30 * 1000L;
    /**
     * Set once from TimeUtils.b() in the constructor and only read by canTriggerArrival.
     */
    private long startTime;

    /**
     * Used only after null checks, so the presenter tolerates calls after the view is gone.
     */
    @Nullable
    PickContract.PickView view;
    /**
     * Key for the order cache, the real-time polling listener and the confirm-order request.
     */
    @NonNull
    String orderId;
    /**
     * Supplied through setNavigationInfo; its current index feeds the route-progress part of
     * canTriggerArrival.
     */
    @Nullable
    private NaviAide navigator;
    /**
     * Holds the passenger's location from the latest polling update, or null after a null update;
     * calcDistanceTo reads it when the confirm request succeeds.
     */
    @Nullable
    PassengerLocation realtimeOrder;

    /**
     * Collects confirm-order subscriptions so onDetachView can cancel them all with one clear.
     */
    @NonNull
    private CompositeSubscription subscriptions;
    /**
     * Both location fields are replaced on each startLocationUpdates call and are used again only
     * in onDetachView to unregister.
     */
    @Nullable
    private LocationListener2 locationListener;
    @Nullable
    private BaseLocationClient2 locationClient;

    /**
     * 初始化
     */
    public PickPresenter(@NonNull PickContract.PickView view, @NonNull String orderId) {
        if (PatchProxy.isSupport(new Object[]{view, orderId}, this, changeQuickRedirect, false, "2344c32526721c82102cee8e0fcf8d23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, orderId}, this, changeQuickRedirect, false, "2344c32526721c82102cee8e0fcf8d23");
            return;
        }
        // Records the reference value that the 30-second rule in canTriggerArrival is measured
        // from.
        this.startTime = TimeUtils.b();
        this.subscriptions = new CompositeSubscription();
        this.view = view;
        this.orderId = orderId;
    }

    /**
     * 绑定页面view
     */
    @Override
    public void onAttachView(PickContract.PickView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f3a16f68570b7afcded7f905c950861b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f3a16f68570b7afcded7f905c950861b");
            return;
        }
        // Uses the view passed in rather than the field, and reads the last polled real-time data
        // so the notice appears before the next poll arrives.
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(this.orderId);
        RealtimeOrder realTimeInfo = OrderRealTimePolling.getInstance().getRealTimeInfo();
        if (orderInfo != null) {
            view.showOrderInfo(orderInfo);
            if (realTimeInfo != null) {
                //显示起点导航信息
                showStartAddressNotice(realTimeInfo.startAddressInfo);
            } else {
                // A null address still shows the notice, with no text but with the order's
                // deadline.
                showStartAddressNotice(null);
            }
            OnRoadSniffer.reportSuccess("fragment_pick_show");
        } else {
            Logger.error(TAG, "empty order info:" + this.orderId);
            OnRoadSniffer.reportEventPlain("fragment_pick_show", "empty_order_info");
        }
        // Registered even when the order info is missing, so later polling updates still reach
        // this presenter.
        OrderRealTimePolling.getInstance().addListener(this.orderId, this);
    }

    /**
     * 取消页面view绑定，清空订阅并移除监听。
     */
    @Override
    public void onDetachView(PickContract.PickView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7a2802306d1792eda49ae9484d7255bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7a2802306d1792eda49ae9484d7255bc");
        } else {
            // clear() cancels current subscriptions but keeps the container usable, so a later
            // attach can add new requests.
            this.subscriptions.clear();
            // Unregistering needs both fields; they are only set together in startLocationUpdates.
            if (this.locationClient != null && this.locationListener != null) {
                this.locationClient.removeListener(this.locationListener);
            }
            OrderRealTimePolling.getInstance().removeListener(this);
        }
    }

    @Override
    public void setNavigationInfo(@Nullable NaviAide aide) {
        // May be null; canTriggerArrival then uses index -1, which always passes the route check.
        this.navigator = aide;
    }

    /**
     * 解锁后上报到达上客点，选中时需先通过时间限制校验。
     */
    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "53c83a40c108296903140cb39d2147e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "53c83a40c108296903140cb39d2147e9");
            return;
        }
        Logger.trace(TAG, "unlock for arrive departure");
        if (selected) {
            // Selecting goes through the time and route check; deselecting starts location updates
            // directly with no check.
            checkTimeLimit();
        } else {
            this.startLocationUpdates();
        }
    }

    /**
     * 判断是否可以位置上报
     */
    private void checkTimeLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e37646c1925954aa3e7eae68bc3c018", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e37646c1925954aa3e7eae68bc3c018");
        } else if (!canTriggerArrival()) {
            // When the check fails, only the loading indicator is shown; no location request is
            // made and nothing is reported.
            Logger.trace(TAG, "trigger time limit ");
            if (this.view != null) {
                this.view.showLoading();
            }

        } else {
            this.startLocationUpdates();
        }
    }

    /**
     * 开启位置相关的监听
     */
    private void startLocationUpdates() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc3c94efd9f65d04d0bd70336a08f9c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc3c94efd9f65d04d0bd70336a08f9c7");
        } else {
            if (this.view != null) {
                // Clears any loading indicator left by an earlier failed checkTimeLimit.
                this.view.hideLoading();
            }
            LocationRequest.LocationRequestBuilder builder = new LocationRequest.LocationRequestBuilder();
            // A city is not needed and GPS is allowed; the fix must arrive within 5 s, waiting up
            // to 3 s for GPS.
            builder.needCity = false;
            builder.useGps = true;
            LocationRequest request = builder
                    .setTimeoutMs(TimeUnit.SECONDS.toMillis(5))
                    .setWaitGpsTimeMs(TimeUnit.SECONDS.toMillis(3))
                    .build();
            // The listener forwards fixes back into onLocationChanged on this presenter.
            this.locationListener = PickLocationListener.createListener(this);
            this.locationClient = LocationStrategy.getClient(AppContextHolder.getAppContext());
            this.locationClient.addListener(this.locationListener, request);
        }
    }

    /**
     * 定位回调：定位有效时直接上报，否则使用缓存的位置上报
     */
    public final void onLocationChanged(QcsLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "a42b925fe07c491e5c8e7e3f11d831f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "a42b925fe07c491e5c8e7e3f11d831f2");
            return;
        }
        if (location.isValidResult()) {
            requestArriveDeparture(location);
            return;
        }
        // An invalid fix does not block the report; the location last held by LocationStore is
        // sent instead.
        requestArriveDeparture(LocationStore.getInstance().getLocation());
    }

    /**
     * 上报接驾
     * @param location 上报用的经纬度
     */
    final void requestArriveDeparture(@NonNull QcsLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "42ebf0284dff24c421052da8716fc1d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "42ebf0284dff24c421052da8716fc1d9");
            return;
        }
        Logger.trace(TAG, "request arrive departure, location =  " + location);
        if (this.view != null) {
            // Hidden again here because the report can start without going through
            // startLocationUpdates.
            this.view.hideLoading();
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread, so view
        // calls in them happen on the UI thread.
        Observable<Object> originalObservable
                = OrderDataSourceProxy.getInstance().confirmOrder(this.orderId, LocationBeanConverter.toBean(location)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = originalObservable.subscribe(new ApiCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Becomes true in onSuccess, letting onApiError tell an error that follows a success
            // response apart from a plain failure.
            public boolean requestSucceeded;

            @Override
            public final void onSuccess(Object data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "0d702505306e918883aaa467ac8b2f0f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "0d702505306e918883aaa467ac8b2f0f");
                    return;
                }
                this.requestSucceeded = true;
                Logger.trace(PickPresenter.TAG, "request arrive departure success");
                OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(PickPresenter.this.orderId);
                // Passenger counts as far when more than 300 m away; e.g. 345 m gives true, while
                // an unknown position gives -1 and so false.
                boolean farFromPassenger = PickPresenter.this.calcDistanceTo(PickPresenter.this.realtimeOrder) > 300.0d;
                if (PickPresenter.this.view != null) {
                    PickPresenter.this.view.finishPick();
                    PickPresenter.this.view.showOrderInfoWithState(orderInfo, farFromPassenger);
                }
                // Moves the going order into the waiting state so other screens follow the order
                // forward.
                GoingOrderManager.getInstance().updateStatus(PickPresenter.this.orderId, OrderStatus.WAITING.getValue(),
                        OrderType.TYPE_ON_GOING);
            }

            @Override
            public final void onApiError(@NonNull ApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "149b85c4254f0bf7f40b8c0fde24c024", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "149b85c4254f0bf7f40b8c0fde24c024");
                    return;
                }
                Logger.error(PickPresenter.TAG, "request arrive departure fail ", e);
                if (PickPresenter.this.view != null) {
                    PickPresenter.this.view.finishPick();
                    PickPresenter.this.view.showError(e);
                }
                // A success followed by an error is reported under its own label; otherwise the
                // step is reported as in onCompleted.
                if (this.requestSucceeded) {
                    OnRoadSniffer.reportEventWithLabel("order_slide_on_pick", "error_when_response_0");
                } else {
                    OnRoadSniffer.reportNextStep("order_slide_on_pick");
                }
            }

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "450d39c8a0bb5bf5eaa178a98587287e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "450d39c8a0bb5bf5eaa178a98587287e");
                } else {
                    OnRoadSniffer.reportNextStep("order_slide_on_pick");
                }
            }
        });
        // Adding it here lets onDetachView cancel a request still in flight, so no callback
        // touches a detached view.
        this.subscriptions.add(subscription);
    }

    @Override
    public void onRealTimeInfoChanged(@Nullable RealtimeOrder info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "fccffd895f5b075feca070613969b800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "fccffd895f5b075feca070613969b800");
            return;
        }
        if (info == null) {
            // A null update clears the passenger location but leaves the last shown notice
            // unchanged.
            this.realtimeOrder = null;
            return;
        }
        this.realtimeOrder = info.passengerLocation;
        //显示起点导航信息
        showStartAddressNotice(info.startAddressInfo);
    }

    /**
     * 判断是否可以上报上客
     */
    private boolean canTriggerArrival() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aca96b0d379fb2c191ed1c8d06d30e9d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aca96b0d379fb2c191ed1c8d06d30e9d");
        }
        // Strictly greater: a gap of exactly 30000 ms still fails the time rule.
        boolean timeQualified = TimeUtils.b() - startTime > TIME_LIMIT_MILLIS;
        OnRoadModels.FinishStore finishStore = OnroadHolder.getInstance().getFinishStore();
        // With no finish store the threshold is 0, which switches the route rule off.
        int finishIndex = finishStore == null ? 0 : finishStore.getFirstThreshold();
        NaviAide naviAide = navigator;
        int currentIndex = naviAide != null ? naviAide.getCurrentIndex() : -1;
        // Passes when the threshold is 0 or less, or the navigator's index has not gone past it;
        // e.g. threshold 5 with index 7 fails, with index 4 or -1 passes.
        boolean indexQualified = finishIndex <= 0 || currentIndex <= finishIndex;
        return timeQualified && indexQualified;
    }

    /**
     * 计算司机和乘客的距离
     */
    private double calcDistanceTo(PassengerLocation realtimeOrder) {
        if (PatchProxy.isSupport(new Object[]{realtimeOrder}, this, changeQuickRedirect, false, "cb376ee49f5cc314040e410022220021", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{realtimeOrder}, this, changeQuickRedirect, false, "cb376ee49f5cc314040e410022220021");
        }
        QcsLocation currentLocation = LocationStore.getInstance().getLocation();
        // A zero latitude or longitude is treated as no position and yields -1 rather than a
        // distance.
        if (realtimeOrder == null || realtimeOrder.latitude == 0.0d || realtimeOrder.longitude == 0.0d) {
            return -1.0d;
        }
        // Converts kilometres to metres and truncates to a whole number; e.g. 0.3457 km becomes
        // 345.7, then 345.
        return (double) ((int) (GeoUtils.distanceKm(realtimeOrder.latitude, realtimeOrder.longitude, currentLocation.getLatitude(), currentLocation.getLongitude()) * 1000.0d));
    }

    /**
     * 展示上客导航信息
     */
    private void showStartAddressNotice(StartAddressInfo startAddressInfo) {
        if (PatchProxy.isSupport(new Object[]{startAddressInfo}, this, changeQuickRedirect, false, "76e8f4ca4521138466a1fdc561947a1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{startAddressInfo}, this, changeQuickRedirect, false, "76e8f4ca4521138466a1fdc561947a1e");
            return;
        }
        if (this.view == null) {
            return;
        }
        NoticeInfo noticeInfo = null;
        // A notice object is built only for a non-empty note message; otherwise null is passed and
        // the view shows just the deadline.
        if (startAddressInfo != null && !TextUtils.isEmpty(startAddressInfo.noteMsg)) {
            noticeInfo = new NoticeInfo();
            noticeInfo.setText(startAddressInfo.noteMsg);
        }
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(this.orderId);
        // The deadline comes from the cached order and is null when the order is not cached.
        this.view.showNotice(noticeInfo, orderInfo != null ? orderInfo.arriveDepDeadline : null);
    }
}
