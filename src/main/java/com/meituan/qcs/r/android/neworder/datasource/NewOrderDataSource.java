package com.meituan.qcs.r.android.neworder.datasource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;

import rx.c_2;

/**
 * Contract for the new-order screen's data; each call returns an observable of the server reply,
 * so callers choose threads and subscription.
 */
public interface NewOrderDataSource {

    c_2<OrderInfo> getOrderInfo(@NonNull String orderId);

    c_2<OrderActivity> getOrderActivities(@NonNull String orderId, double distance, double orderDistance, double latitude, double longitude);

    /**
     * dispatchId may be null here and in checkAcceptOrder; acceptOrder and rejectDispatchOrder
     * carry no nullability mark for it.
     */
    c_2<NewOrderResponse> checkOrderCanShow(@NonNull String orderId, @Nullable String dispatchId);

    c_2<Object> acceptOrder(@NonNull String orderId, String dispatchId, double latitude, double longitude);

    c_2<Object> rejectDispatchOrder(@NonNull String orderId, String dispatchId);

    c_2<NewOrderResponse> checkAcceptOrder(@NonNull String orderId, @Nullable String dispatchId);

}
