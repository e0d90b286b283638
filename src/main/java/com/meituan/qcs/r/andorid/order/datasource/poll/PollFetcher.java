/*
 * Turns each polling tick into one network request for the latest real-time order data. call reads
 * the poller's location source, last version, last status and order id through
 * RealTimeOrderPoller's static accessors. It adds the pre-order id from GoingOrderManager and asks
 * OrderDataSourceProxy for the order. Each request is cut off after one polling interval, and
 * FetchErrorHandler turns any failure, timeout included, into a single null item so the poller's
 * interval stream keeps running.
 */
package com.meituan.qcs.r.andorid.order.datasource.poll;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSource;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public final class PollFetcher implements Func1<Long, Observable<RealtimeOrder>> {
    private final RealTimeOrderPoller poller;
    /**
     * Given in seconds and used as the request timeout; a request with no answer within one
     * interval fails with a timeout error.
     */
    private final int intervalSeconds;

    public PollFetcher(RealTimeOrderPoller poller, int intervalSeconds) {
        this.poller = poller;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public Observable<RealtimeOrder> call(Long count) {
        if (PatchProxy.isSupport(new Object[] {count}, this, changeQuickRedirect, false,
                "e61d45081825a2b2f2225c6854b3511a", 4611686018427387904L)) {
            return (Observable<RealtimeOrder>) PatchProxy
                    .accessDispatch(new Object[] {count}, this, changeQuickRedirect, false,
                            "e61d45081825a2b2f2225c6854b3511a");
        }
        // Latitude and longitude stay at their defaults when there is no location source or it has
        // no last known location yet.
        OrderDataSource.RealtimeLocation location = new OrderDataSource.RealtimeLocation();
        if (RealTimeOrderPoller.locationSourceOf(poller) != null
                && RealTimeOrderPoller.locationSourceOf(poller)
                .getLastKnownLocation() != null) {
            location.latitude = RealTimeOrderPoller.locationSourceOf(poller)
                    .getLastKnownLocation().latitude;
            location.longitude = RealTimeOrderPoller.locationSourceOf(poller)
                    .getLastKnownLocation().longitude;
        }

        location.status = RealTimeOrderPoller.lastVersionOf(poller).get();
        location.orderType = RealTimeOrderPoller.lastStatusOf(poller).get();
        // The request itself is sent for the poller's order id, while location.orderId carries the
        // pre-order id, which can be a different order.
        location.orderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE);
        return OrderDataSourceProxy.getInstance()
                .getRealtimeOrder(RealTimeOrderPoller.orderIdOf(poller), location)
                .timeout(intervalSeconds, TimeUnit.SECONDS)
                .onErrorResumeNext(new FetchErrorHandler(this));
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Error mapper for a single fetch. Returning a one-item observable that completes lets flatMap
     * finish this inner request normally, so the next tick still fires.
     */
    public static final class FetchErrorHandler implements Func1<Throwable, Observable<? extends RealtimeOrder>> {
        public final PollFetcher pollFetcher;
        public static ChangeQuickRedirect changeQuickRedirect;

        public FetchErrorHandler(PollFetcher pollFetcher) {
            this.pollFetcher = pollFetcher;
        }

        @Override
        public Observable<? extends RealtimeOrder> call(Throwable e) {
            if (PatchProxy.isSupport(new Object[] {e}, this, changeQuickRedirect, false,
                    "e589fcec0bdac1358fd963e869e1e7e7", 4611686018427387904L)) {
                return (Observable<? extends RealtimeOrder>) PatchProxy
                        .accessDispatch(new Object[] {e}, this, changeQuickRedirect, false,
                                "e589fcec0bdac1358fd963e869e1e7e7");
            } else {
                Logger.trace("OrderRealTimePollingTask", "network error: " + e.getMessage());
                // a failed poll emits null instead of ending the stream
                return Observable.just((RealtimeOrder) null);
            }
        }
    }
}
