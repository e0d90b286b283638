/*
 * Routes new-order requests either to an in-memory mock or to the real remote source, choosing per
 * call by order id. Every method compares the requested id with the id taken from the mock
 * parameters. A match goes to the MockNewOrderLocalDataSource built from those same parameters,
 * and any other id is passed unchanged to a NewOrderRemoteDataSource. MockOrderActivity installs
 * an instance into the new-order repository, so one mock order can run alongside real ones.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.neworder.datasource.NewOrderDataSource;
import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;
import com.meituan.qcs.r.android.neworder.datasource.remote.NewOrderRemoteDataSource;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;

import rx.Observable;

public final class MockNewOrderDataSource implements NewOrderDataSource {

    /**
     * Id of the single mocked order, fixed at construction; mocking a different order needs a new
     * instance.
     */
    @NonNull
    private String orderId;

    @NonNull
    private NewOrderRemoteDataSource remoteSource;

    @NonNull
    private MockNewOrderLocalDataSource localSource;

    /**
     * Null parameters fail on the first line with a NullPointerException. Parameters that fail
     * isValid make the local source's constructor throw IllegalArgumentException, so this
     * constructor fails the same way.
     */
    MockNewOrderDataSource(MockOrderParams mockOrderParams) {
        this.orderId = mockOrderParams.orderId;

        remoteSource = new NewOrderRemoteDataSource();
        localSource = new MockNewOrderLocalDataSource(mockOrderParams);
    }

    @Override
    public Observable<OrderInfo> getOrderInfo(@NonNull String orderId) {
        // equals is called on the stored id, so a null argument simply compares unequal and falls
        // through to the remote source; the five methods below decide the same way.
        if (this.orderId.equals(orderId)) {
            return
                    localSource.getOrderInfo(orderId);
        }

        return remoteSource.getOrderInfo(orderId);
    }

    @Override
    public Observable<NewOrderResponse> checkOrderCanShow(@NonNull String orderId, @Nullable String routeOffsetSeq) {
        if (this.orderId.equals(orderId)) {
            return localSource.checkOrderCanShow(orderId, routeOffsetSeq);
        }

        return remoteSource.checkOrderCanShow(orderId, routeOffsetSeq);
    }

    @Override
    public Observable<Object> rejectDispatchOrder(@NonNull String orderId, String rejectReason) {
        if (this.orderId.equals(orderId)) {
            return localSource.rejectDispatchOrder(orderId, rejectReason);
        }

        return remoteSource.rejectDispatchOrder(orderId, rejectReason);
    }

    @Override
    public Observable<Object> acceptOrder(@NonNull String orderId, String acceptType, double srcLat, double srcLng) {
        if (this.orderId.equals(orderId)) {
            return localSource.acceptOrder(orderId, acceptType, srcLat, srcLng);
        }

        return remoteSource.acceptOrder(orderId, acceptType, srcLat, srcLng);
    }

    @Override
    public Observable<NewOrderResponse> checkAcceptOrder(@NonNull String orderId, @Nullable String type) {
        if (this.orderId.equals(orderId)) {
            return localSource.checkAcceptOrder(orderId, type);
        }

        return remoteSource.checkAcceptOrder(orderId, type);
    }

    @Override
    public Observable<OrderActivity> getOrderActivities(@NonNull String orderId, double bizLineId, double lat, double lng, double cityId) {
        if (this.orderId.equals(orderId)) {
            return localSource.getOrderActivities(orderId, bizLineId, lat, lng, cityId);
        }

        return remoteSource.getOrderActivities(orderId, bizLineId, lat, lng, cityId);
    }
}
