/*
 * Routes order-lifecycle calls for one mock order to MockOrderDataSource2 and all other orders to
 * the real OrderRemoteDataSourceImpl. The mock id is taken from the parameters at construction,
 * and each method compares the requested id with it before delegating. Most methods forward a
 * matching id to the local source unchanged. getOrderInfo2 and setOrderFlag instead answer the
 * mock directly, and cancelOrder skips the check and always uses the remote source.
 * MockOrderActivity installs an instance as the OrderDataSourceProxy delegate, so every caller of
 * that proxy goes through this routing.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.andorid.order.datasource.OrderDataSource;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;
import com.meituan.qcs.r.andorid.order.datasource.remote.OrderRemoteDataSourceImpl;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;

import rx.Observable;

public final class MockOrderDataSource implements OrderDataSource {

    /**
     * Id that selects the local path; every other id is sent to the remote source.
     */
    @NonNull
    private String orderId;

    @NonNull
    private OrderRemoteDataSourceImpl remoteSource;

    @NonNull
    private MockOrderDataSource2 localSource;

    /**
     * Null parameters throw a NullPointerException on the first line, before either source is
     * created.
     */
    public MockOrderDataSource(MockOrderParams mockOrderParams) {
        this.orderId = mockOrderParams.orderId;

        localSource = new MockOrderDataSource2(mockOrderParams);
        remoteSource = new OrderRemoteDataSourceImpl();
    }


    @Override
    public Observable<OrderInfo> getOrderInfo2(@NonNull String orderId, @NonNull LocationInfo2 location) {
        // The argument is the receiver of equals, so it must be non-null as annotated; a null id
        // throws instead of falling back to the remote source.
        if (orderId.equals(this.orderId)) {
            // Emits the order info field of the local source directly; the location argument is
            // not passed on for the mock order.
            return Observable.just(localSource.orderInfo);
        }

        return remoteSource.getOrderInfo2(orderId, location);
    }

    @Override
    public Observable<RealtimeOrder> getRealtimeOrder(@NonNull String orderId, @NonNull RealtimeLocation location) {
        // Realtime, confirm, rate, pay, fraud, cancel-info, liability, destination and finish
        // calls all pass their arguments unchanged to the local source when the id matches.
        if (orderId.equals(this.orderId)) {
            return localSource.getRealtimeOrder(orderId, location);
        }

        return remoteSource.getRealtimeOrder(orderId, location);
    }

    @Override
    public Observable<Object> confirmOrder(@NonNull String orderId, @NonNull LocationInfo2 location) {
        if (orderId.equals(this.orderId)) {
            return localSource.confirmOrder(orderId, location);
        }

        return remoteSource.confirmOrder(orderId, location);
    }

    @Override
    public Observable<Object> rateOrder(@NonNull String orderId, @NonNull LocationInfo2 location) {
        if (orderId.equals(this.orderId)) {
            return localSource.rateOrder(orderId, location);
        }

        return remoteSource.rateOrder(orderId, location);
    }

    @Override
    public Observable<Object> payOrder(@NonNull String orderId, @NonNull LocationInfo2 location) {
        if (orderId.equals(this.orderId)) {
            return localSource.payOrder(orderId, location);
        }

        return remoteSource.payOrder(orderId, location);
    }

    @Override
    public Observable<FraudPaymentInfo> queryFraudPaymentInfo(@NonNull String orderId, @NonNull RouteInfo route) {
        if (orderId.equals(this.orderId)) {
            return localSource.queryFraudPaymentInfo(orderId, route);
        }

        return remoteSource.queryFraudPaymentInfo(orderId, route);
    }

    @Override
    public Observable<CancelReasonData> getCancelInfo(@NonNull String orderId) {
        if (orderId.equals(this.orderId)) {
            return localSource.getCancelInfo(orderId);
        }

        return remoteSource.getCancelInfo(orderId);
    }

    @Override
    public Observable<FraudPaymentInfo> getFraudPaymentInfo(@NonNull String orderId) {
        if (orderId.equals(this.orderId)) {
            return localSource.getFraudPaymentInfo(orderId);
        }

        return remoteSource.getFraudPaymentInfo(orderId);
    }

    @Override
    public Observable<OrderCancelLiability> getCancelLiability(@NonNull String orderId, @NonNull CancelReason cancelReason) {
        if (orderId.equals(this.orderId)) {
            return localSource.getCancelLiability(orderId, cancelReason);
        }

        return remoteSource.getCancelLiability(orderId, cancelReason);
    }

    @Override
    public Observable<DestinationLocation> getDestination(@NonNull String orderId, @NonNull DestinationRequest request) {
        if (orderId.equals(this.orderId)) {
            return localSource.getDestination(orderId, request);
        }

        return remoteSource.getDestination(orderId, request);
    }


    /**
     * No id check here: cancelling goes to the remote source even for the mock order id.
     */
    @Override
    public Observable<Object> cancelOrder(@NonNull String orderId) {
        return remoteSource.cancelOrder(orderId);
    }

    @Override
    public Observable<Object> finishOrder(@NonNull String orderId) {
        if (orderId.equals(this.orderId)) {
            return localSource.finishOrder(orderId);
        }

        return remoteSource.finishOrder(orderId);
    }

    @Override
    public Observable<Object> setOrderFlag(@NonNull String orderId, @NonNull boolean flag) {
        if (orderId.equals(this.orderId)) {
            // For the mock order this does nothing beyond emitting a single null.
            return Observable.just((Object) null);
        }

        return remoteSource.setOrderFlag(orderId, flag);
    }
}
