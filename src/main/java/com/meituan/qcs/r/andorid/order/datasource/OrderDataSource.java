/*
 * Declares the order operations the app can request, each taking an order id and returning an
 * RxJava Observable that emits the result. Four public-field holders carry the extra parameters of
 * some calls. A caller fills a holder, passes it with the id and subscribes; the implementation
 * decides which source serves the request.
 */
package com.meituan.qcs.r.andorid.order.datasource;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.robust.ChangeQuickRedirect;

public interface OrderDataSource {
    /**
     * Reason picked for a cancellation, passed to getCancelLiability together with the order id.
     */
    final class CancelReason {
        public static ChangeQuickRedirect patchRedirect;
        public int reasonCode;
        public String reasonText;
    }

    /**
     * Point chosen as the new destination, with its coordinates, address and source, passed to
     * getDestination.
     */
    final class DestinationRequest {
        public static ChangeQuickRedirect patchRedirect;
        public String poiName;
        public String source;
        public double latitude;
        public double longitude;
        public String address;
        public String poiId;
    }

    /**
     * Current position plus the order's id, type and status, passed to getRealtimeOrder.
     */
    final class RealtimeLocation {
        public static ChangeQuickRedirect patchRedirect;
        public double latitude;
        public double longitude;
        public String orderId;
        public int orderType;
        public int status;
    }

    /**
     * Origin and destination coordinates and the distance of a route, passed to
     * queryFraudPaymentInfo.
     */
    final class RouteInfo {
        public static ChangeQuickRedirect patchRedirect;
        public double destLatitude;
        public double destLongitude;
        public double distance;
        public double originLatitude;
        public double originLongitude;
    }

    rx.Observable<Object> cancelOrder(@NonNull String orderId);

    /**
     * The same LocationInfo2 holder is taken by confirmOrder, getOrderInfo2, payOrder and
     * rateOrder.
     */
    rx.Observable<Object> confirmOrder(@NonNull String orderId, @NonNull LocationInfo2 locationInfo2);

    rx.Observable<OrderCancelLiability> getCancelLiability(@NonNull String orderId, @NonNull CancelReason cancelReason);

    rx.Observable<CancelReasonData> getCancelInfo(@NonNull String orderId);

    rx.Observable<FraudPaymentInfo> getFraudPaymentInfo(@NonNull String orderId);

    rx.Observable<DestinationLocation> getDestination(@NonNull String orderId, @NonNull DestinationRequest destinationRequest);

    rx.Observable<RealtimeOrder> getRealtimeOrder(@NonNull String orderId, @NonNull RealtimeLocation realtimeLocation);

    rx.Observable<OrderInfo> getOrderInfo2(@NonNull String orderId, @NonNull LocationInfo2 locationInfo2);

    rx.Observable<Object> finishOrder(@NonNull String orderId);

    rx.Observable<Object> payOrder(@NonNull String orderId, @NonNull LocationInfo2 locationInfo2);

    rx.Observable<FraudPaymentInfo> queryFraudPaymentInfo(@NonNull String orderId, @NonNull RouteInfo routeInfo);

    rx.Observable<Object> rateOrder(@NonNull String orderId, @NonNull LocationInfo2 locationInfo2);

    rx.Observable<Object> setOrderFlag(@NonNull String orderId, @NonNull boolean isOn);
}
