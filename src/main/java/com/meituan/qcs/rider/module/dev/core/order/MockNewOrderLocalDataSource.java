/*
 * Serves canned answers for one mock order from memory in place of the new-order server, and
 * ignores the order id arguments. The order info is created once from the parameters and wrapped
 * in a single NewOrderResponse, whose result field is the shared state. checkOrderCanShow sets
 * result to 0, while rejectDispatchOrder and acceptOrder set it to 1 after a one-second timer.
 * checkAcceptOrder returns whatever value result holds at that moment.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.neworder.datasource.NewOrderDataSource;
import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class MockNewOrderLocalDataSource implements NewOrderDataSource {

    @NonNull
    final OrderInfo orderInfo;

    /**
     * Shared, mutable response: every emitted NewOrderResponse is this same object, so a
     * subscriber that keeps it sees later changes to result.
     */
    @NonNull
    final NewOrderResponse newOrderBean;

    MockNewOrderLocalDataSource(MockOrderParams mockOrderParams) {
        if (mockOrderParams == null || !mockOrderParams.isValid()) {
            throw new IllegalArgumentException();
        }
        this.orderInfo = mockOrderParams.createOrderInfo();

        newOrderBean = new NewOrderResponse();
        newOrderBean.orderInfo = orderInfo;
    }

    @Override
    public Observable<OrderInfo> getOrderInfo(@NonNull String orderId) {
        return Observable.just(orderInfo);
    }

    @Override
    public Observable<NewOrderResponse> checkOrderCanShow(@NonNull String orderId, @Nullable String routeOffsetSeq) {
        newOrderBean.result = 0;

        return Observable.just(newOrderBean);
    }

    @Override
    public Observable<Object> rejectDispatchOrder(@NonNull String orderId, String rejectReason) {
        // The timer emits one tick after one second, and OrderStatusUpdater turns that tick into
        // setOrderGoing. The result therefore changes only if this Observable is subscribed.
        return Observable.timer(1L, TimeUnit.SECONDS)
                .flatMap(OrderStatusUpdater.create(this));
    }

    Observable<Object> setOrderGoing(Long along) {
        newOrderBean.result = 1;
        return Observable.just((Object) null);
    }

    @Override
    public Observable<Object> acceptOrder(@NonNull String orderId, String acceptType, double srcLat, double srcLng) {
        // Same one-second pattern as rejectDispatchOrder, but routed through OrderStatusUpdaterAlt
        // to setOrderArrived.
        return Observable.timer(1L, TimeUnit.SECONDS)
                .flatMap(OrderStatusUpdaterAlt.create(this));
    }

    Observable<Object> setOrderArrived(Long along) {
        newOrderBean.result = 1;
        return Observable.just((Object) null);
    }

    @Override
    public Observable<NewOrderResponse> checkAcceptOrder(@NonNull String orderId, @Nullable String type) {
        // Before an accept or reject timer fires, this reports the value checkOrderCanShow last
        // set.
        return Observable.just(newOrderBean);
    }

    @Override
    public Observable<OrderActivity> getOrderActivities(@NonNull String orderId, double bizLineId, double lat, double lng, double cityId) {
        // Emits a single null after two seconds instead of any activity data.
        return Observable.timer(2L, TimeUnit.SECONDS)
                .flatMap(NullResultFunc.getInstance());
    }
}
