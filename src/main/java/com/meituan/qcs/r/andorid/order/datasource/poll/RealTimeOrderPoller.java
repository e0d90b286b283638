/*
 * Polls the server for real-time data about one order on a fixed schedule and reports each result
 * to a listener on the Android main thread. start waits two seconds, then schedulePolling ticks
 * every five seconds and each tick runs a PollFetcher request. onNext keeps the last non-null
 * order in latestInfo before passing every result, null included, to the listener. A stream error
 * restarts polling unless stop was called. lastVersion and lastStatus are set by callers and read
 * by PollFetcher through the static accessors.
 */
package com.meituan.qcs.r.andorid.order.datasource.poll;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderLocationProvider;
import com.meituan.qcs.r.andorid.order.datasource.OrderRealTimePolling;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RealTimeOrderPoller {
    private static final String TAG = "OrderRealTimePollingTask";
    /**
     * Delay before the first request after start; restarts after an error wait a full interval
     * instead.
     */
    private static final int INITIAL_DELAY_SECONDS = 2;
    /**
     * Seconds between ticks, also passed to PollFetcher as the per-request timeout.
     */
    private static final int INTERVAL_SECONDS = 5;

    @NonNull
    public String orderId;
    /**
     * onNext replaces this only with non-null results, so failed polls leave the last good order
     * in place; it is null until the first success.
     */
    @Nullable
    public RealtimeOrder latestInfo;
    /**
     * isActive treats a non-null, still-subscribed value as running, and schedulePolling
     * overwrites it without cancelling the old one.
     */
    @Nullable
    Subscription subscription;
    @Nullable
    OrderLocationProvider locationSource;
    /**
     * Both start at -1 until setLastVersion or setLastStatus runs. They are atomics because
     * callers write them while PollFetcher may read them on another thread.
     */
    public AtomicInteger lastVersion;
    public AtomicInteger lastStatus;
    /**
     * Volatile so that a stop made on one thread is seen by onError on the main thread; start
     * clears it and stop sets it.
     */
    public volatile boolean stopRequested;

    public RealTimeOrderPoller(@NonNull String orderId, @Nullable OrderLocationProvider locationSource) {
        if (PatchProxy
                .isSupport(new Object[] {orderId, locationSource}, this, changeQuickRedirect, false,
                        "539edd23738500a1549b9ceaedcdc4cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {orderId, locationSource}, this, changeQuickRedirect, false,
                    "539edd23738500a1549b9ceaedcdc4cd");
            return;
        }
        this.lastStatus = new AtomicInteger(-1);
        this.lastVersion = new AtomicInteger(-1);
        this.orderId = orderId;
        this.locationSource = locationSource;
    }

    @NonNull
    public final String getOrderId() {
        return this.orderId;
    }

    /**
     * start and stop use this to ignore repeated calls.
     */
    public final boolean isActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "3f07dd196baa3cf1274b63b91cdab87b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            "3f07dd196baa3cf1274b63b91cdab87b")).booleanValue();
        }
        return subscription != null && !subscription.isUnsubscribed();
    }

    public final void setLastStatus(int status) {
        if (PatchProxy
                .isSupport(new Object[] {status}, this, changeQuickRedirect, false,
                        "05629548ee4bff1757d2f3fe2f4d6400", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {status}, this, changeQuickRedirect, false,
                    "05629548ee4bff1757d2f3fe2f4d6400");
            return;
        }
        lastStatus.set(status);
    }

    public final void setLastVersion(int version) {
        if (PatchProxy
                .isSupport(new Object[] {version}, this, changeQuickRedirect, false,
                        "b048772570b7fd5bf44f25b0b4c4811e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {version}, this, changeQuickRedirect, false,
                    "b048772570b7fd5bf44f25b0b4c4811e");
            return;
        }
        lastVersion.set(version);
    }

    @Nullable
    public final RealtimeOrder getLatestInfo() {
        return latestInfo;
    }

    /**
     * Clears stopRequested first so a stopped poller can be started again. A second start while
     * polling is running only logs; it keeps the existing schedule and the old listener.
     */
    public final void start(@NonNull final OrderRealTimePolling.OrderRealTimeListener listener) {
        if (PatchProxy
                .isSupport(new Object[] {listener}, this, changeQuickRedirect, false,
                        "3df6d5684c20a96f3bc89eb793c155a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {listener}, this, changeQuickRedirect, false,
                    "3df6d5684c20a96f3bc89eb793c155a5");
            return;
        }
        this.stopRequested = false;
        if (isActive()) {
            Logger.debug(TAG, "start fail--hasStarted, orderId:" + this.orderId);
            return;
        }
        schedulePolling(INITIAL_DELAY_SECONDS, INTERVAL_SECONDS, listener);
    }

    /**
     * Overwrites subscription without cancelling an earlier one, so callers must cancel first.
     * start does this by checking isActive, and onError does it by unsubscribing beforehand.
     */
    public final void schedulePolling(final int initialDelaySecond, final int intervalSecond,
            @NonNull final OrderRealTimePolling.OrderRealTimeListener listener) {
        if (PatchProxy
                .isSupport(new Object[] {initialDelaySecond, intervalSecond, listener}, this, changeQuickRedirect, false,
                        "c2fc739637ba0aa1a04093547bb05b7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {initialDelaySecond, intervalSecond, listener}, this,
                    changeQuickRedirect, false, "c2fc739637ba0aa1a04093547bb05b7e");
            return;
        }
        Logger.trace(TAG, "start, orderId:" + this.orderId);
        Logger.trace(TAG,
                "start, preOrderId:" + GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE));
        // With (2, 5), requests start about 2s, 7s and 12s after subscribing. flatMap merges the
        // requests, each bounded by the 5s timeout, and observeOn delivers results on the main
        // thread, so the listener and latestInfo are only touched there.
        Observable<RealtimeOrder> source = Observable
                .interval((long) initialDelaySecond, (long) intervalSecond, TimeUnit.SECONDS)
                .flatMap(new PollFetcher(this, intervalSecond))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscription = source.subscribe(new Subscriber<RealtimeOrder>() {
            @Override
            public void onNext(RealtimeOrder order) {
                if (PatchProxy.isSupport(new Object[] {order}, this, changeQuickRedirect, false,
                        "ceb897684220bb94fb6187c65ef4abbc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {order}, this, changeQuickRedirect, false,
                            "ceb897684220bb94fb6187c65ef4abbc");
                    return;
                }
                // A null order is what FetchErrorHandler emits for a failed or timed-out request;
                // it is logged and forwarded to the listener but does not overwrite latestInfo.
                if (order != null) {
                    Logger.debug(TAG,
                            "onRealTimeInfoChanged: " + order.orderStatus + ", " + order.time);
                    latestInfo = order;
                } else {
                    Logger.debug(TAG, "onRealTimeInfoChanged: null");
                }
                listener.onRealTimeInfoChanged(order);
            }

            @Override
            public void onCompleted() {
                if (PatchProxy
                        .isSupport(new Object[0], this, changeQuickRedirect, false,
                                "a02524193f49fb1d822c2e16c40ad187", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            "a02524193f49fb1d822c2e16c40ad187");
                    return;
                }
                Logger.trace(TAG, "onCompleted ");
                // Completion is handled like an explicit stop, which also sets stopRequested.
                stop();
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy
                        .isSupport(new Object[] {e}, this, changeQuickRedirect, false,
                                "ceb6067ec98b7fed47312242fefceb76", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {e}, this, changeQuickRedirect, false,
                            "ceb6067ec98b7fed47312242fefceb76");
                    return;
                }
                Logger.error(TAG, "onError ", e);
                // An error that reaches here ends this stream. Unless stop was requested, polling
                // restarts with a full interval before the first request, e.g. (5, 5) for the
                // default interval; otherwise stop clears the subscription.
                if (!stopRequested) {
                    Logger.trace(TAG, "restart , orderId:" + orderId);
                    // The failed stream is unsubscribed before rescheduling so that only one
                    // subscription is kept, since schedulePolling overwrites the field.
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }

                    schedulePolling(intervalSecond, intervalSecond, listener);
                } else {
                    stop();
                }
            }
        });
    }

    /**
     * Sets stopRequested before checking isActive, so even a stop on an idle poller prevents a
     * later error from restarting polling.
     */
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "0617457aea1d3ef7209dad91bcb47d69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "0617457aea1d3ef7209dad91bcb47d69");
            return;
        }
        this.stopRequested = true;
        if (!isActive()) {
            Logger.debug(TAG, "stop fail--hasStarted, orderId:" + this.orderId);
            return;
        }
        cancelSubscription();
    }

    /**
     * Nulls the field after unsubscribing so that isActive returns false from then on.
     */
    private void cancelSubscription() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "f3d453d56d57ffb5a6236d12b73492ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f3d453d56d57ffb5a6236d12b73492ce");
            return;
        }
        Logger.trace(TAG, "stop , orderId:" + this.orderId);
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = null;
    }

    /**
     * These static accessors let PollFetcher read the poller's state. setLatestInfoOf writes the
     * field directly, skipping the null check in onNext, and returns the value it wrote.
     */
    public static RealtimeOrder setLatestInfoOf(RealTimeOrderPoller poller, RealtimeOrder info) {
        return poller.latestInfo = info;
    }

    public static void schedulePollingOf(RealTimeOrderPoller poller, int initialDelaySecond, int intervalSecond,
            OrderRealTimePolling.OrderRealTimeListener listener) {
        poller.schedulePolling(initialDelaySecond, intervalSecond, listener);
    }

    public static boolean isStopRequestedOf(RealTimeOrderPoller poller) {
        return poller.stopRequested;
    }

    public static String orderIdOf(RealTimeOrderPoller poller) {
        return poller.orderId;
    }

    public static Subscription subscriptionOf(RealTimeOrderPoller poller) {
        return poller.subscription;
    }

    public static OrderLocationProvider locationSourceOf(RealTimeOrderPoller poller) {
        return poller.locationSource;
    }

    public static AtomicInteger lastVersionOf(RealTimeOrderPoller poller) {
        return poller.lastVersion;
    }

    public static AtomicInteger lastStatusOf(RealTimeOrderPoller poller) {
        return poller.lastStatus;
    }

    /**
     * Static hook passed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
