/*
 * Holds the values a developer picks for a mock order and turns them into the three order shapes
 * the app consumes: order details, a realtime snapshot and a new-order offer. Callers set the
 * package-private fields directly and then check isValid. The create methods dereference departure
 * and destination, so they may run only on valid params. Status 3, the GRAB type and a fixed phone
 * number serve as defaults when left unset.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.bean.order.pay.PayInfo;
import com.meituan.qcs.r.module.bean.order.realtime.PassengerLocation;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;

/**
 * 模拟订单生成的参数
 *
 */
public final class MockOrderParams {

    public String orderId;

    LatLng departure;

    String departurePoiId;

    String departureName;

    LatLng destination;

    String destinationPoiId;

    String destinationName;

    LatLng passengerLocation;

    /**
     * Default status and dispatch type used when the caller leaves them untouched.
     */
    int orderStatus = 3;

    String orderType = GRAB_TYPE;

    String passengerPhone = "12210240000";

    static final String GRAB_TYPE = "GRAB";

    static final String ASSIGN_TYPE = "ASSIGN";

    MockOrderParams() {
    }

    /**
     * 基本参数是否完备
     *
     * @return 检测的结果
     */
    final boolean isValid() {
        // Requires a non-empty order id of at most three characters: "123" passes and "1234"
        // fails. Both endpoints need coordinates and non-empty names, while POI ids and the
        // passenger location are optional.
        return !TextUtils.isEmpty(orderId) && orderId.length() < 4 &&
                departure != null && !TextUtils.isEmpty(departureName) &&
                destination != null && !TextUtils.isEmpty(destinationName);
    }

    /**
     * 获取乘客实时位置
     *
     * @return RealtimeOrder
     */
    final RealtimeOrder createRealtimeOrder() {
        RealtimeOrder realtimeOrder = new RealtimeOrder();
        realtimeOrder.orderId = orderId;
        realtimeOrder.orderStatus = orderStatus;
        // Passenger location is optional; without it the snapshot carries none, and the timestamp
        // reflects the moment of creation.
        realtimeOrder.showPassengerLocationDistanceThreshold = 5000;
        if (passengerLocation != null) {
            realtimeOrder.passengerLocation = new PassengerLocation();
            realtimeOrder.passengerLocation.timestamp = TimeUtils.currentTimeMillis();
            realtimeOrder.passengerLocation.latitude = passengerLocation.latitude;
            realtimeOrder.passengerLocation.longitude = passengerLocation.longitude;
            realtimeOrder.passengerLocation.direction = 45;
        }
        return realtimeOrder;
    }

    /**
     * 将参数封装为订单详情对象
     *
     * @return OrderInfo
     */
    final OrderInfo createOrderInfo() {
        OrderInfo orderInfo = new OrderInfo();
        //基本信息，订单ID、状态、到达起点倒计时、乘客手机号、分派类型
        orderInfo.orderId = orderId;
        orderInfo.orderStatus = orderStatus;
        // The deadline is the current millis plus 300000 ms (5 × 60 × 1000), stored as a decimal
        // string. For example, 1000000 becomes "1300000".
        orderInfo.arriveDepDeadlineTimestamp = String.valueOf(System.currentTimeMillis()
                + 300000L);//5-minutes
        orderInfo.passengerPhone = passengerPhone;
        // ASSIGN maps to 2 and any other type, including GRAB, maps to 1. orderType must be
        // non-null, or equals throws.
        orderInfo.dispatchType = orderType.equals(ASSIGN_TYPE) ? 2
                : 1;
        //出发地、目的地
        orderInfo.travelInfo = new TravelInfo();
        // Detail text is the name with "-detail" appended, e.g. "A" gives "A-detail".
        orderInfo.travelInfo.departureDetail = departureName + "-detail";
        orderInfo.travelInfo.departure = departureName;
        orderInfo.travelInfo.departureLat = departure.latitude;
        orderInfo.travelInfo.departureLong = departure.longitude;
        orderInfo.travelInfo.destinationDetail = destinationName + "-detail";
        orderInfo.travelInfo.destination = destinationName;
        orderInfo.travelInfo.destinationLat = destination.latitude;
        orderInfo.travelInfo.destinationLong = destination.longitude;
        //支付信息，金额固定
        orderInfo.payInfo = new PayInfo();
        // The integer 10 is concatenated into the string "10元(mock-money)".
        orderInfo.payInfo.money = 10 + "元(mock-money)";
        return orderInfo;
    }

    /**
     * 封装为新订单对象
     *
     * @return AcceptableOrder
     */
    final AcceptableOrder createAcceptableOrder() {
        // Unlike createOrderInfo, dispatchType here keeps the raw type string. The distances and
        // dispatchId are fixed values, not derived from the coordinates.
        AcceptableOrder order = new AcceptableOrder();
        order.orderId = orderId;
        order.dispatchId = "mock";
        order.distance = 10;
        order.orderDistance = 1000;
        order.userMobile = passengerPhone;
        order.departure = departureName;
        order.srcLatitude = departure.latitude;
        order.srcLongitude = departure.longitude;
        order.destination = destinationName;
        order.destLatitude = destination.latitude;
        order.destLongitude = destination.longitude;
        order.dispatchType = orderType;
        return order;
    }
}
