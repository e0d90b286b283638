/*
 * Answers every OrderDataSource request locally from one order built out of MockOrderParams, with
 * no network involved. Each method returns an Observable that emits at subscription or fails, and
 * the orderId arguments are never read. State-changing calls write fixed status codes into a
 * single shared OrderInfo, so a later getOrderInfo2 sees those changes. getRealtimeOrder takes its
 * status from GoingOrderManager instead, refreshes the passenger timestamp, and fails on its first
 * call only. Construction is the only point where params are checked.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.support.annotation.NonNull;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSource;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.bean.order.realtime.PassengerLocation;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

import java.util.ArrayList;

import rx.Observable;

/**
 * 本地模拟的订单数据源
 *
 */
public final class MockOrderDataSource2 implements OrderDataSource {

    /**
     * This is the single instance that getOrderInfo2 emits. Statuses set by the other calls and
     * destinations set by getDestination show up on the next read.
     */
    @NonNull
    final OrderInfo orderInfo;

    @NonNull
    private final RealtimeOrder realtimeOrder;

    /**
     * Counts getRealtimeOrder calls; only a count of 0 leads to the error branch.
     */
    private int callCount;//第一次调用返回失败

    /**
     * 初始化本地订单数据源
     *
     * @param params 参数
     */
    MockOrderDataSource2(MockOrderParams params) {
        // Rejects null or incomplete params up front. This guarantees that departure, destination
        // and their names exist before createOrderInfo dereferences them.
        if (params == null || !params.isValid()) {
            throw new IllegalArgumentException();
        }
        orderInfo = params.createOrderInfo();

        RealtimeOrder realtimeOrder = new RealtimeOrder();
        realtimeOrder.orderId = params.orderId;
        realtimeOrder.orderStatus = params.orderStatus;
        // Matches MockOrderParams.createRealtimeOrder: threshold 5000, direction 45 and a
        // timestamp of now. When params.passengerLocation is null, no passenger location is set.
        realtimeOrder.showPassengerLocationDistanceThreshold = 5000;
        if (params.passengerLocation != null) {
            realtimeOrder.passengerLocation = new PassengerLocation();
            realtimeOrder.passengerLocation.timestamp = TimeUtils.currentTimeMillis();
            realtimeOrder.passengerLocation.latitude = params.passengerLocation.latitude;
            realtimeOrder.passengerLocation.longitude = params.passengerLocation.longitude;
            realtimeOrder.passengerLocation.direction = 45;
        }

        this.realtimeOrder = realtimeOrder;
    }

    @Override
    public Observable<OrderInfo> getOrderInfo2(@NonNull String orderId, @NonNull LocationInfo2 info) {
        return Observable.just(orderInfo);
    }

    @Override
    public Observable<RealtimeOrder> getRealtimeOrder(@NonNull String orderId, @NonNull RealtimeLocation info) {
        // The status follows GoingOrderManager's on-going order rather than params, so the
        // realtime view tracks whatever status the app's order flow has reached.
        realtimeOrder.orderStatus = GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
        //时间戳刷新
        if (realtimeOrder.passengerLocation != null) {
            realtimeOrder.passengerLocation.timestamp = TimeUtils.currentTimeMillis();
        }
        // The post-increment compares the old value. The first call tests 0 > 0, which is false,
        // so it emits an error and leaves callCount at 1. The second call tests 1 > 0 and emits
        // realtimeOrder.
        if (callCount++ > 0) {
            return Observable.just(realtimeOrder);
        } else {
            return Observable.error(new Exception());
        }
    }

    @Override
    public Observable<Object> confirmOrder(@NonNull String orderId, @NonNull LocationInfo2 info) {
        // Writes status 4 into the shared orderInfo. The emitted null item only signals success,
        // so subscribers must accept a null value.
        orderInfo.orderStatus = 4;
        return Observable.just((Object) null);
    }

    @Override
    public Observable<Object> cancelOrder(@NonNull String orderId) {
        orderInfo.orderStatus = 5;
        return Observable.just((Object) null);
    }

    @Override
    public Observable<Object> finishOrder(@NonNull String orderId) {
        orderInfo.orderStatus = 6;
        return Observable.just((Object) null);
    }

    @Override
    public Observable<FraudPaymentInfo> queryFraudPaymentInfo(@NonNull String orderId, @NonNull RouteInfo info) {
        // Even this query changes the status, to 7, and emits a null FraudPaymentInfo.
        orderInfo.orderStatus = 7;
        return Observable.just((FraudPaymentInfo) null);
    }

    @Override
    public Observable<FraudPaymentInfo> getFraudPaymentInfo(@NonNull String orderId) {
        orderInfo.orderStatus = 8;
        return Observable.just((FraudPaymentInfo) null);
    }

    @Override
    public Observable<OrderCancelLiability> getCancelLiability(@NonNull String orderId, @NonNull CancelReason cancelReason) {
        // The status comes from the OrderStatus enum here, unlike the literal codes written by the
        // other calls.
        orderInfo.orderStatus = OrderStatus.DRIVER_CANCEL.getValue();
        return Observable.just((OrderCancelLiability) null);
    }

    @Override
    public Observable<CancelReasonData> getCancelInfo(@NonNull String orderId) {
        // A new list holding two fixed reasons is built on every call, so callers never share or
        // mutate a previous result. The second reason carries a long repeated text.
        CancelReasonData cancelReasonData = new CancelReasonData();
        cancelReasonData.cancelReasonList = new ArrayList<>();
        com.meituan.qcs.r.module.bean.order.cancel.CancelReason cr1 = new com.meituan.qcs.r.module.bean.order.cancel.CancelReason();
        cr1.code = 1;
        cr1.reason = "reason 1";
        com.meituan.qcs.r.module.bean.order.cancel.CancelReason cr2 = new com.meituan.qcs.r.module.bean.order.cancel.CancelReason();
        cr2.code = 2;
        cr2.reason = "reason 2 reason 2 reason 2 reason 2 reason 2 reason 2 reason 2 reason 2" +
                "  reason 2  reason 2  reason 2  reason 2  reason 2  reason 2";
        cancelReasonData.cancelReasonList.add(cr1);
        cancelReasonData.cancelReasonList.add(cr2);
        return Observable.just(cancelReasonData);
    }

    @Override
    public Observable<DestinationLocation> getDestination(@NonNull String orderId, @NonNull DestinationRequest request) {
        // Builds the response from the request, using the SEND navigation scene value. It then
        // copies the coordinates, POI id, name and the location's driving mode into travelInfo,
        // which createOrderInfo always sets non-null.
        DestinationLocation location = new DestinationLocation(request.poiName, request.latitude, request.longitude,
                request.poiId, request.source, request.address, String.valueOf(NaviScene.SEND.getValue()));
        //更新为当前选中的目的地
        orderInfo.travelInfo.navigationLatitude = request.latitude;
        orderInfo.travelInfo.navigationLongitude = request.longitude;
        orderInfo.travelInfo.navigationPoiId = request.poiId;
        orderInfo.travelInfo.navigationAddress = request.poiName;
        orderInfo.travelInfo.drivingSceneModel = location.drivingMode;
        return Observable.just(location);
    }

    @Override
    public Observable<Object> rateOrder(@NonNull String orderId, @NonNull LocationInfo2 info) {
        return Observable.just((Object) null);
    }

    @Override
    public Observable<Object> payOrder(@NonNull String orderId, @NonNull LocationInfo2 info) {
        orderInfo.orderStatus = 3;
        return Observable.just((Object) null);
    }

    /**
     * The flag is neither stored nor checked; only a null success item is emitted.
     */
    @Override
    public Observable<Object> setOrderFlag(@NonNull String orderId, @NonNull boolean isOn) {
        return Observable.just((Object) null);
    }
}
