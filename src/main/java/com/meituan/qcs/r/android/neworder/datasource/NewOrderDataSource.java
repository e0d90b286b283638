/*
 * Declares the order operations that NewOrderRepository forwards and NewOrderRemoteDataSource
 * answers over the network. Every method returns an rx Observable, so callers get results or
 * errors by subscribing, not as return values.
 */
package com.meituan.qcs.r.android.neworder.datasource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;

import rx.Observable;

public interface NewOrderDataSource {

    Observable<OrderInfo> getOrderInfo(@NonNull String orderId);

    Observable<OrderActivity> getOrderActivities(@NonNull String orderId, double distance, double orderDistance, double latitude, double longitude);

    /**
     * Only this method and checkAcceptOrder mark dispatchId as nullable; acceptOrder and
     * rejectDispatchOrder leave it unannotated.
     */
    Observable<NewOrderResponse> checkOrderCanShow(@NonNull String orderId, @Nullable String dispatchId);

    Observable<Object> acceptOrder(@NonNull String orderId, String dispatchId, double latitude, double longitude);

    Observable<Object> rejectDispatchOrder(@NonNull String orderId, String dispatchId);

    Observable<NewOrderResponse> checkAcceptOrder(@NonNull String orderId, @Nullable String dispatchId);

}
