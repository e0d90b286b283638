/*
 * Drives the delivery ("send") screen for one order: it shows the order's destination, reports
 * arrival to the server, changes the destination on request, and passes real-time, destination,
 * going-order and poller events on to the view. The attach methods read the cached order and
 * register this presenter with four singletons; the detach methods cancel every pending Rx
 * subscription and unregister it again. Arrival runs through setNavigationState, which applies a
 * time and progress gate, then either takes a fresh GPS fix or uses the stored location, and
 * finally calls requestArriveDestination. The navigation helper from onOrderAdded(NaviAide) feeds
 * both the arrival gate and clearDestination.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.andorid.order.datasource.OrderRealTimePolling;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSource;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.andorid.order.datasource.tools.OrderDestinations;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.bean.order.realtime.StartAddressInfo;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.poll.IrresponsibleRejectOrderPoller;
import com.meituan.qcs.r.module.onroad.sniffer.OnRoadSniffer;
import com.meituan.qcs.r.module.onroad.OnRoadModels.FinishStore;
import com.meituan.qcs.r.module.onroad.tools.LocationBeanConverter;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能:派送presenter
 */
public final class SendPresenter implements OrderNoticeDispatcher.DestinationChangeListener,
        OrderRealTimePolling.OrderRealTimeListener, IrresponsibleRejectOrderPoller.PollListener,
        SendContract.Presenter, GoingOrderManager.Callback2 {
    /**
     * Shared by every method below: when PatchProxy reports that this redirect supports a method,
     * the call is handed to it and the method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "SendPresenter";
    /**
     * Arrival is refused until more than 60,000 ms have passed since the presenter was constructed
     * (see startTimeMillis).
     */
    private static final long TIME_LIMIT_MS = 60_000L;
    /**
     * Set once in the constructor; the arrival gate measures the 60-second limit from this
     * instant, not from attach.
     */
    private long startTimeMillis;
    /**
     * Holds the payOrder, getDestination and estimate subscriptions so detach can cancel them all
     * at once; clear() leaves it reusable if the view attaches again.
     */
    private CompositeSubscription subscriptions;
    /**
     * Package-private and set in the constructor; most callbacks check it for null, but
     * onStateChanged uses it directly.
     */
    SendContract.View view;
    @NonNull
    String orderId;
    @Nullable
    private NaviAide navigation;
    /**
     * Non-null only after requestLocation ran with needLocate true; detach uses it to unregister
     * locationListener.
     */
    private BaseLocationClient2 locationClient;
    private LocationListener2 locationListener;
    /**
     * The pending one-shot estimate from clearDestination; a new call unsubscribes the previous
     * one before starting another.
     */
    private Subscription routeSubscription;
    @Nullable
    private String nextOrderId;

    @Override
    public final void onAttachView(SendContract.View baseView) {
        Object[] objArr = {(SendContract.View) baseView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dde78e4f26102aba6a47a8fb995caaeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dde78e4f26102aba6a47a8fb995caaeb");
            return;
        }
        // The cache is read before any listener is registered, so the first destination shown
        // comes from the cache and later changes arrive through onDestinationChanged.
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(this.orderId);
        if (orderInfo != null) {
            DestinationLocation destinationLocation = OrderDestinations.getDestinationLocation(orderInfo);
            if (destinationLocation != null) {
                this.view.onOrderDestination(orderInfo, destinationLocation);
            }
            // Seeding this from the cached order stops onOrderAdded from announcing a next order
            // the screen already knows about.
            this.nextOrderId = orderInfo.nextOrder == null ? null : orderInfo.nextOrder.orderId;
            OnRoadSniffer.reportSuccess("fragment_send_show");
        } else {
            // With no cached order nothing is shown, but listeners are still registered below so
            // later pushes can fill the screen.
            Logger.error(TAG, "empty order info:" + this.orderId);
            OnRoadSniffer.reportEventPlain("fragment_send_show", "empty_order_info");
        }
        OrderNoticeDispatcher.getInstance().addDestinationListener(this);
        OrderRealTimePolling.getInstance().addListener(this.orderId, this);
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_PRE);
        IrresponsibleRejectOrderPoller.getInstance().addListener(this);
    }

    @Override
    public final void onDetachView(SendContract.View baseView) {
        Object[] objArr = {(SendContract.View) baseView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23014bdb004bc3973db8d74f8ba356b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23014bdb004bc3973db8d74f8ba356b2");
            return;
        }
        this.subscriptions.clear();
        // Both fields are set together only by requestLocation with needLocate true, so this skips
        // the removal when no fresh fix was ever requested.
        if (!(this.locationClient == null || this.locationListener == null)) {
            this.locationClient.removeListener(this.locationListener);
        }
        OrderNoticeDispatcher.getInstance().removeDestinationListener(this);
        OrderRealTimePolling.getInstance().removeListener(this);
        GoingOrderManager.getInstance().removeCallback(this, OrderType.TYPE_PRE);
        IrresponsibleRejectOrderPoller.getInstance().removeListener(this);
    }

    /**
     * If the patch redirect takes over, none of these fields are initialised, and subscriptions
     * stays null for later calls.
     */
    public SendPresenter(final SendContract.View view, @NonNull final String orderId) {
        Object[] objArr = {view, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52756e4f76e3d7c1090e88aaed9495b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52756e4f76e3d7c1090e88aaed9495b1");
            return;
        }
        this.startTimeMillis = TimeUtils.currentTimeMillis();
        this.subscriptions = new CompositeSubscription();
        this.view = view;
        this.orderId = orderId;
    }

    /**
     * Same steps as onAttachView, for callers that use this name; calling both would register this
     * presenter twice with each singleton.
     */
    public final void attach(final SendContract.View anchor) {
        Object[] objArr = {anchor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dde78e4f26102aba6a47a8fb995caaeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dde78e4f26102aba6a47a8fb995caaeb");
            return;
        }
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(this.orderId);
        if (orderInfo != null) {
            DestinationLocation destinationLocation = OrderDestinations.getDestinationLocation(orderInfo);
            if (destinationLocation != null) {
                this.view.onOrderDestination(orderInfo, destinationLocation);
            }
            this.nextOrderId = orderInfo.nextOrder == null ? null : orderInfo.nextOrder.orderId;
            OnRoadSniffer.reportSuccess("fragment_send_show");
        } else {
            Logger.error(TAG, "empty order info:" + this.orderId);
            OnRoadSniffer.reportEventPlain("fragment_send_show", "empty_order_info");
        }
        OrderNoticeDispatcher.getInstance().addDestinationListener(this);
        OrderRealTimePolling.getInstance().addListener(this.orderId, this);
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_PRE);
        IrresponsibleRejectOrderPoller.getInstance().addListener(this);
    }

    /**
     * Same teardown as onDetachView under another name.
     */
    public final void detach(final SendContract.View anchor) {
        Object[] objArr = {anchor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23014bdb004bc3973db8d74f8ba356b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23014bdb004bc3973db8d74f8ba356b2");
            return;
        }
        this.subscriptions.clear();
        if (!(this.locationClient == null || this.locationListener == null)) {
            this.locationClient.removeListener(this.locationListener);
        }
        OrderNoticeDispatcher.getInstance().removeDestinationListener(this);
        OrderRealTimePolling.getInstance().removeListener(this);
        GoingOrderManager.getInstance().removeCallback(this, OrderType.TYPE_PRE);
        IrresponsibleRejectOrderPoller.getInstance().removeListener(this);
    }

    @Override
    public final void clearDestination() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c553e5254d83b04e9f92b9a0f039037b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c553e5254d83b04e9f92b9a0f039037b");
        } else if (this.navigation != null) {
            // Only one estimate wait runs at a time; a still-pending one from an earlier call is
            // cancelled here.
            if (this.routeSubscription != null && !this.routeSubscription.isUnsubscribed()) {
                this.routeSubscription.unsubscribe();
            }
            // A negative total count or current index means the helper has no route data yet, so
            // tracking is deferred to the streams below.
            if (this.navigation.getTotalCount() < 0 || this.navigation.getCurrentIndex() < 0) {
                // wait for the first pair of non-negative values from the navigation
                Observable estimate = Observable.combineLatest(this.navigation.observeTurnType().filter(NonNegativeFilter.getInstance()), this.navigation.observeRemainDistance().filter(NonNegativeChecker.getInstance()), PairCreator.getInstance()).take(1);
                // take(1) ends the stream after the first combined pair, so onNext reports at most
                // once; errors are dropped by the empty onError.
                this.routeSubscription = estimate.subscribe(new Subscriber() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onNext(Object obj) {
                        Pair pair = (Pair) obj;
                        Object[] objArr = {pair};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ec7bb5cc43e2f8a37fa54a7d8f57c5c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ec7bb5cc43e2f8a37fa54a7d8f57c5c");
                        } else if (pair != null) {
                            // The pair's second element is passed as the first argument and its
                            // first element as the second.
                            SendPageStatistics.getInstance().trackEstimate(((Integer) pair.second).intValue(), ((Integer) pair.first).intValue());
                        }
                    }

                    // Same body as onNext but typed on Pair<Integer, Integer>; no code in this
                    // class calls it.
                    public final void handleEstimate(Pair<Integer, Integer> pair) {
                        Object[] objArr = {pair};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ec7bb5cc43e2f8a37fa54a7d8f57c5c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ec7bb5cc43e2f8a37fa54a7d8f57c5c");
                        } else if (pair != null) {
                            SendPageStatistics.getInstance().trackEstimate(pair.second.intValue(), pair.first.intValue());
                        }
                    }

                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable th) {
                    }
                });
                // Added to subscriptions so detach cancels a wait that has not produced a pair
                // yet.
                this.subscriptions.add(this.routeSubscription);
                return;
            }
            // Route data is ready here, so the estimate is recorded at once with total count first
            // and current index second.
            SendPageStatistics.getInstance().trackEstimate(this.navigation.getTotalCount(), this.navigation.getCurrentIndex());
        }
    }

    @Override
    public final void onOrderAdded(@Nullable final NaviAide naviAide) {
        // Replaces the helper used by clearDestination and by the arrival gate; passing null turns
        // both back to their no-navigation behaviour.
        this.navigation = naviAide;
    }

    @Override
    public final void setNavigationState(final boolean arriveDestination, final boolean arriveBoost) {
        Object[] objArr = {arriveDestination ? (byte) 1 : (byte) 0, arriveBoost ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0536384ab119632bb13de29d51bfeaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0536384ab119632bb13de29d51bfeaa");
            return;
        }
        // Logged on every call, whichever branch runs below.
        Logger.trace(TAG, "unlock for arrive destination ");
        if (!arriveDestination) {
            requestLocation(arriveBoost);
            return;
        }
        Object canArrive;
        // When the patch for tryStartLocating is active, the whole gated path is handed to it and
        // nothing below runs.
        Object[] objArr2 = {arriveBoost ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6735a4bc1a28e29133f98e7393598246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6735a4bc1a28e29133f98e7393598246");
            return;
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "bbf2987f7e9e530792682c9a9d5f4bc9", 4611686018427387904L)) {
            canArrive = PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "bbf2987f7e9e530792682c9a9d5f4bc9");
        } else {
            // Example: constructed at t=0, called at 45,000 ms gives 45,000 > 60,000 false, so
            // arrival is refused whatever the route progress.
            boolean timeLimitPassed = TimeUtils.currentTimeMillis() - this.startTimeMillis > TIME_LIMIT_MS;
            FinishStore finishStore = OnroadHolder.getInstance().getFinishStore();
            // Without a finish store the limit is 0, which turns off the progress part of the gate
            // and leaves only the time check.
            int limit = finishStore == null ? 0 : finishStore.getSecondThreshold();
            NaviAide naviAide = this.navigation;
            // With no navigation helper the index is -1, which can never exceed a positive limit,
            // so only the time check matters.
            int currentIndex = naviAide != null ? naviAide.getCurrentIndex() : -1;
            boolean allowed = true;
            // Allowed only when the time limit has passed and the route index is not above a
            // positive limit; e.g. after 90 s with limit 5, index 3 is allowed and index 7 is
            // refused.
            if (!timeLimitPassed || (limit > 0 && currentIndex > limit)) {
                allowed = false;
            }
            canArrive = allowed ? Boolean.TRUE : Boolean.FALSE;
        }
        // On refusal the view's onCancelOrder is called and no location is requested; with a null
        // view the call just ends.
        if (!((Boolean) canArrive).booleanValue()) {
            Logger.trace(TAG, "trigger time limit ");
            if (this.view != null) {
                this.view.onCancelOrder();
                return;
            }
            return;
        }
        // Gate passed: arriveBoost decides whether a fresh GPS fix is taken or the stored location
        // is used.
        requestLocation(arriveBoost);
    }

    /**
     * Same gate and follow-up as the arriveDestination branch of setNavigationState, with
     * needLocate passed to requestLocation; no code in this class calls it.
     */
    private void tryStartLocating(boolean needLocate) {
        Object canArrive;
        Object[] objArr = {needLocate ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6735a4bc1a28e29133f98e7393598246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6735a4bc1a28e29133f98e7393598246");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bbf2987f7e9e530792682c9a9d5f4bc9", 4611686018427387904L)) {
            canArrive = PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bbf2987f7e9e530792682c9a9d5f4bc9");
        } else {
            boolean timeLimitPassed = TimeUtils.currentTimeMillis() - this.startTimeMillis > TIME_LIMIT_MS;
            FinishStore finishStore = OnroadHolder.getInstance().getFinishStore();
            int limit = finishStore == null ? 0 : finishStore.getSecondThreshold();
            NaviAide naviAide = this.navigation;
            int currentIndex = naviAide != null ? naviAide.getCurrentIndex() : -1;
            // Same rule as the gate in setNavigationState: FALSE while 60 s have not passed or
            // while the index is above a positive limit.
            canArrive = (!timeLimitPassed || (limit > 0 && currentIndex > limit)) ? Boolean.FALSE : Boolean.TRUE;
        }
        if (!((Boolean) canArrive).booleanValue()) {
            Logger.trace(TAG, "trigger time limit ");
            if (this.view != null) {
                this.view.onCancelOrder();
                return;
            }
            return;
        }
        requestLocation(needLocate);
    }

    /**
     * Either starts a one-off GPS request whose result is handled by the listener built below, or
     * sends the arrival report at once using the last stored location.
     */
    private void requestLocation(boolean needLocate) {
        Object[] objArr = {needLocate ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9744032030f67ed79b56d64a20d51e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9744032030f67ed79b56d64a20d51e6");
        } else if (needLocate) {
            if (this.view != null) {
                // Called before locating starts, so the view can show progress while waiting for
                // the fix.
                this.view.refreshOrder();
            }

            LocationRequest.LocationRequestBuilder builder = new LocationRequest.LocationRequestBuilder();
            builder.needCity = false;
            builder.useGps = true;
            // The request allows up to 5,000 ms overall and 3,000 ms for a GPS fix, and skips city
            // lookup.
            LocationRequest request = builder.setTimeoutMs(5000L).setWaitGpsTimeMs(3000L).build();
            // Each call replaces both fields, so detach removes only the most recently added
            // listener.
            this.locationListener = LocationUpdateListener.create(this);
            this.locationClient = LocationStrategy.getClient(AppContextHolder.getAppContext());
            this.locationClient.addListener(this.locationListener, request);
        } else {
            // No fresh fix needed: whatever LocationStore holds is sent, and
            // requestArriveDestination does not check its age.
            requestArriveDestination(LocationStore.getInstance().getLocation());
        }
    }

    /**
     * Handles a received fix. A fix without positive coordinates is swapped for the stored
     * location; if the result is still bad by the isBadLocation rule, the view falls back to
     * navigation and closes its dialog instead of reporting arrival. location must be non-null.
     */
    public final void onLocationReceived(QcsLocation location) {
        QcsLocation checkedLocation;
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db462918dfdc60e470e959b17dca9746", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db462918dfdc60e470e959b17dca9746");
            return;
        }
        // The swap happens before the bad-location check, so a stored location that is also
        // invalid or stale still ends in the bad-GPS path.
        if (!location.isPositiveLatLng()) {
            location = LocationStore.getInstance().getLocation();
        }
        Object[] objArr2 = {location};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "169cbf54a2c127568cd67f0f194542a1", 4611686018427387904L)) {
            checkedLocation = location;
            // When the patched isBadLocation answers, its result is used in place of the inline
            // check below.
            if (((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "169cbf54a2c127568cd67f0f194542a1")).booleanValue()) {
                Logger.trace(TAG, "trigger bad gps :" + location.toString());
                if (this.view != null) {
                    this.view.startNavigation();
                    this.view.dismissDialog();
                    return;
                }
                return;
            }
        } else {
            checkedLocation = location;
            // Example: a fix stamped 40,000 ms before now has age 40,000 > 30,000 and is treated
            // as bad GPS.
            long age = TimeUtils.currentTimeMillis() - checkedLocation.getTime();
            if (!(checkedLocation.isPositiveLatLng()) || age > TimeUnit.SECONDS.toMillis(30)) {
                Logger.trace(TAG, "trigger bad gps :" + checkedLocation.toString());
                if (this.view != null) {
                    this.view.startNavigation();
                    this.view.dismissDialog();
                    return;
                }
                return;
            }
        }
        // Only a fix with positive coordinates that is at most 30 seconds old gets here.
        requestArriveDestination(checkedLocation);
    }

    private boolean isBadLocation(QcsLocation location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "169cbf54a2c127568cd67f0f194542a1", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "169cbf54a2c127568cd67f0f194542a1");
        }
        // A fix stamped in the future gives a negative age, so on its own the time check never
        // marks it bad.
        long age = TimeUtils.currentTimeMillis() - location.getTime();
        // a location is bad when it has no valid coordinates or is older than 30 seconds
        return !location.isPositiveLatLng() || age > TimeUnit.SECONDS.toMillis(30);
    }

    /**
     * Sends the arrival (payOrder) request for this order with the given location converted to a
     * bean. The network call runs on the io scheduler and the callbacks run on the Android main
     * thread. The subscription is added to subscriptions, so detach cancels an unanswered request.
     */
    final void requestArriveDestination(final QcsLocation location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fd4abef8742b4f4c1fcb6e8d124ece3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fd4abef8742b4f4c1fcb6e8d124ece3");
            return;
        }
        Logger.trace(TAG, "request arrive destination,location=[" + location + "]");
        if (this.view != null) {
            // Shown before the request, so a dialog stays up until onSuccess or onApiError
            // dismisses it.
            this.view.refreshOrder();
        }
        this.subscriptions.add(OrderDataSourceProxy.getInstance().payOrder(this.orderId, LocationBeanConverter.toBean(location)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<Object>() {
            public static ChangeQuickRedirect patchRedirect;
            // Set in onSuccess; onApiError reads it to tell a failure after a success apart from a
            // plain failure, reporting each under a different sniffer event.
            public boolean success = false;

            @Override
            public final void onCompleted() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f07940d66d922d0f3c0fdd1cf2d3007", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f07940d66d922d0f3c0fdd1cf2d3007");
                    return;
                }
                // Reached when the stream ends without an error.
                OnRoadSniffer.reportNextStep("order_slide_on_send");
            }

            @Override
            public final void onSuccess(Object obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "516742867e754d0bee3ec1c0f67a46ea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "516742867e754d0bee3ec1c0f67a46ea");
                    return;
                }
                this.success = true;
                Logger.trace(SendPresenter.TAG, "request arrive destination success");
                if (SendPresenter.this.view != null) {
                    SendPresenter.this.view.dismissDialog();
                    SendPresenter.this.view.onRefresh();
                }
                // After the server accepts arrival, the shared order manager moves this order to
                // CHECKING_BILL as an on-going order, which other listeners of the manager can
                // react to.
                GoingOrderManager.getInstance().updateStatus(SendPresenter.this.orderId, OrderStatus.CHECKING_BILL.getValue(), OrderType.TYPE_ON_GOING);
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr = {apiException};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05d2139e722a4d737e644c8ec3770d5d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05d2139e722a4d737e644c8ec3770d5d");
                    return;
                }
                Logger.error(SendPresenter.TAG, "request arrive destination fail ", apiException);
                if (SendPresenter.this.view != null) {
                    SendPresenter.this.view.dismissDialog();
                    SendPresenter.this.view.onError(apiException);
                }
                // success is true only when onSuccess already ran on this same callback before the
                // error arrived.
                if (this.success) {
                    OnRoadSniffer.reportEventWithLabel("order_slide_on_send", "error_when_response_0");
                } else {
                    OnRoadSniffer.reportNextStep("order_slide_on_send");
                }
            }
        }));
    }

    /**
     * Returns whether arrival is allowed now, by the same rule as the gate inlined in
     * setNavigationState; no code in this class calls it.
     */
    private boolean canTriggerArrival() {
        Object canArrive;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbf2987f7e9e530792682c9a9d5f4bc9", 4611686018427387904L)) {
            canArrive = PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbf2987f7e9e530792682c9a9d5f4bc9");
        } else {
            boolean timeLimitPassed = TimeUtils.currentTimeMillis() - this.startTimeMillis > TIME_LIMIT_MS;
            FinishStore finishStore = OnroadHolder.getInstance().getFinishStore();
            int limit = finishStore == null ? 0 : finishStore.getSecondThreshold();
            NaviAide naviAide = this.navigation;
            int currentIndex = naviAide != null ? naviAide.getCurrentIndex() : -1;
            boolean allowed = true;
            if (!timeLimitPassed || (limit > 0 && currentIndex > limit)) {
                allowed = false;
            }
            canArrive = allowed ? Boolean.TRUE : Boolean.FALSE;
        }
        return ((Boolean) canArrive).booleanValue();
    }

    @Override
    public final void onRealTimeInfoChanged(@Nullable RealtimeOrder realtimeOrder) {
        Object[] objArr = {realtimeOrder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00867593b580b639ba7a198769e5b51b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00867593b580b639ba7a198769e5b51b");
        } else if (this.view != null && realtimeOrder != null) {
            this.view.showMessage(realtimeOrder.money);
            StartAddressInfo startAddressInfo = realtimeOrder.startAddressInfo;
            // A missing address info or empty note passes null so the view clears any notice shown
            // before.
            if (startAddressInfo == null || TextUtils.isEmpty(startAddressInfo.noteMsg)) {
                this.view.showNotice(null);
                return;
            }
            NoticeInfo noticeInfo = new NoticeInfo();
            noticeInfo.setText(startAddressInfo.noteMsg);
            this.view.showNotice(noticeInfo);
        }
    }

    @Override
    public final void showDestination(@NonNull final DestinationLocation destinationLocation) {
        Object[] objArr = {destinationLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9a13eb3365593532659bba53d34038d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9a13eb3365593532659bba53d34038d");
            return;
        }
        Logger.trace(TAG, "requestChangeDestination ");
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(this.orderId);
        // With no cached order the comparison is skipped and the request is always sent.
        if (orderInfo != null) {
            DestinationLocation currentDestination = OrderDestinations.getDestinationLocation(orderInfo);
            if (currentDestination != null && currentDestination.isSameLocation(destinationLocation)) {
                Logger.trace(TAG, "same destination");
                return;
            }
        }
        if (this.view != null) {
            this.view.refreshOrder();
        }
        OrderDataSource.DestinationRequest destinationRequest = new OrderDataSource.DestinationRequest();
        // The request is built from the navigation fields, with source and address copied as they
        // are.
        destinationRequest.poiName = destinationLocation.navigationAddress;
        destinationRequest.poiId = destinationLocation.navigationPoiId;
        destinationRequest.longitude = destinationLocation.navigationLongitude;
        destinationRequest.latitude = destinationLocation.navigationLatitude;
        destinationRequest.source = destinationLocation.sourceStr;
        destinationRequest.address = destinationLocation.address;
        // The subscription is kept in subscriptions, so detaching before the reply stops the view
        // from being updated.
        this.subscriptions.add(OrderDataSourceProxy.getInstance().getDestination(this.orderId, destinationRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Object obj) {
                // The server's reply, not the requested location, is what the view receives below.
                DestinationLocation location = (DestinationLocation) obj;
                Object[] objArr = {location};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d07066ad5a5ee87cc6174beb37b8881", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d07066ad5a5ee87cc6174beb37b8881");
                    return;
                }
                Logger.trace(SendPresenter.TAG, "requestChangeDestination success");
                if (SendPresenter.this.view != null) {
                    SendPresenter.this.view.dismissDialog();
                    SendPresenter.this.view.changeDestination(location);
                }
            }

            // Typed overload with the same body; the callback path goes through the Object
            // overload above.
            public final void onSuccess(DestinationLocation location) {
                Object[] objArr = {location};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d07066ad5a5ee87cc6174beb37b8881", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d07066ad5a5ee87cc6174beb37b8881");
                    return;
                }
                Logger.trace(SendPresenter.TAG, "requestChangeDestination success");
                if (SendPresenter.this.view != null) {
                    SendPresenter.this.view.dismissDialog();
                    SendPresenter.this.view.changeDestination(location);
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr = {apiException};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3de4f57ad4fe5c6977fda14bcaaa0197", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3de4f57ad4fe5c6977fda14bcaaa0197");
                    return;
                }
                Logger.trace(SendPresenter.TAG, "requestChangeDestination fail", apiException);
                if (SendPresenter.this.view != null) {
                    SendPresenter.this.view.dismissDialog();
                    // The error text comes from the exception's formatErrorMessage, not from a
                    // fixed string.
                    SendPresenter.this.view.showToast(apiException.formatErrorMessage());
                }
            }
        }));
    }

    @Override
    public final void onDestinationChanged(String orderId, DestinationLocation destinationLocation) {
        Object[] objArr = {orderId, destinationLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c028acb76cd557e3cedf7442e9b812d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c028acb76cd557e3cedf7442e9b812d4");
            return;
        }
        Logger.trace(TAG, "passenger change destinationLocation :" + destinationLocation.navigationAddress);
        if (this.view != null) {
            this.view.changeDestination(destinationLocation);
        }
    }

    @Override
    public final void onStateChanged(@NonNull GoingOrder goingOrder) {
        Object[] objArr = {goingOrder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "743937a907329529dc35ac84c80a3deb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "743937a907329529dc35ac84c80a3deb");
        } else if (goingOrder.isActive() || goingOrder.getStatus().isCanceled()) {
            this.view.showDialogs();
            this.nextOrderId = null;
        }
    }

    @Override
    public final void onOrderAdded(@NonNull GoingOrder goingOrder) {
        Object[] objArr = {goingOrder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3b09aed68a912b020e97da4ef4b05a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3b09aed68a912b020e97da4ef4b05a5");
            return;
        }
        SendContract.View sendView = this.view;
        if (this.nextOrderId == null && sendView != null) {
            this.nextOrderId = goingOrder.getOrderId();
            // In the background the view is brought forward with onShow; in the foreground only a
            // tip with the order id is shown.
            if (ActivityTracker.getInstance().isBackground()) {
                sendView.onShow();
            } else {
                sendView.showTip(goingOrder.getOrderId());
            }
        }
    }

    @Override
    public final void onOrderRemoved(@NonNull GoingOrder goingOrder) {
        Object[] objArr = {goingOrder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8d8bf5fe34ecf4d43e86ae911b559f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8d8bf5fe34ecf4d43e86ae911b559f9");
            return;
        }
        onStateChanged(goingOrder);
    }

    @Override
    public final void onCountdown(@NonNull String orderId, int remaining) {
        Object[] objArr = {orderId, Integer.valueOf(remaining)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2df9192d0a2343627ddbc4c46795be1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2df9192d0a2343627ddbc4c46795be1e");
            return;
        }
        if (remaining <= 0 && this.view != null) {
            this.view.showDialogs();
        }
    }

    /**
     * Returns FALSE for a negative value and TRUE for zero or above; e.g. -1 gives FALSE and 0
     * gives TRUE. A null argument throws when unboxed.
     */
    public static Boolean isLongitudeValid(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ad9341324e60443a8895147afb24f2d2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ad9341324e60443a8895147afb24f2d2");
        }
        if (num.intValue() < 0) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Same check as isLongitudeValid: negative gives FALSE, zero or positive gives TRUE, and null
     * throws on unboxing.
     */
    public static Boolean isLatitudeValid(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8d8468ff5a88c966e0c940b4e76c9590", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8d8468ff5a88c966e0c940b4e76c9590");
        }
        if (num.intValue() < 0) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
