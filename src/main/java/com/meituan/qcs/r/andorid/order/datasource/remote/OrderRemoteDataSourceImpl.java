/*
 * Implements OrderDataSource by forwarding each call to exactly one IGOrderAPI endpoint. Request
 * beans such as LocationInfo2, RouteInfo, CancelReason, RealtimeLocation and DestinationRequest
 * are unpacked into the positional arguments each endpoint takes. The API proxy comes from the
 * shared NetworkServiceImpl instance held in apiProvider, and every method requests it again, so
 * the class keeps no state beyond that reference. The returned Observables are passed back as
 * built, except in rateOrder, which also sets the io scheduler for subscription.
 */
package com.meituan.qcs.r.andorid.order.datasource.remote;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.andorid.order.datasource.OrderDataSource;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class OrderRemoteDataSourceImpl implements OrderDataSource {
    /**
     * Set once in the constructor and never reassigned here; every method obtains its API proxy
     * from it.
     */
    @NonNull
    private NetworkService apiProvider;

    public OrderRemoteDataSourceImpl() {
        apiProvider = NetworkServiceImpl.getInstance();
    }

    /**
     * Only the coordinates are read from bean; no other LocationInfo2 field is sent.
     */
    @Override
    public final Observable<OrderInfo> getOrderInfo2(@NonNull String orderId,
                                                        @NonNull LocationInfo2 bean) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.getOrderInfo(orderId, bean.longitude, bean.latitude);
    }

    /**
     * Reports arrival at the passenger's location through arrivePassengerLocation, sending only
     * the coordinates.
     */
    @Override
    public final Observable<Object> confirmOrder(@NonNull String orderId,
                                                    @NonNull LocationInfo2 bean) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.arrivePassengerLocation(orderId, bean.longitude, bean.latitude);
    }

    /**
     * Posts arrival at the destination; bean.tag fills addressName and bean.toJsonString()
     * supplies locationJson, so what the server receives depends on that serialization.
     */
    @Override
    public final Observable<Object> payOrder(@NonNull String orderId,
                                                @NonNull LocationInfo2 bean) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.arriveDestination(orderId, bean.longitude, bean.latitude,bean.tag, bean.toJsonString());
    }

    /**
     * Returns the FraudPaymentInfo the server sends back from confirmOrderInfo for this order.
     */
    @Override
    public final Observable<FraudPaymentInfo> queryFraudPaymentInfo(@NonNull String orderId, @NonNull RouteInfo routeInfo) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.confirmOrderInfo(orderId, routeInfo.distance, routeInfo.originLatitude,
                routeInfo.originLongitude, routeInfo.destLatitude, routeInfo.destLongitude);
    }

    /**
     * The reason code and text go to riderCancelOrder, and the liability result comes back to the
     * caller.
     */
    @Override
    public final Observable<OrderCancelLiability> getCancelLiability(@NonNull String orderId,
                                                              @NonNull CancelReason cancelReason) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.riderCancelOrder(orderId, cancelReason.reasonCode, cancelReason.reasonText);
    }

    /**
     * Reports passenger boarding with the same arguments as payOrder. subscribeOn(Schedulers.io())
     * moves subscription work onto RxJava's io pool whatever the subscribing thread is; the other
     * methods leave this choice to their callers.
     */
    @Override
    public final Observable<Object> rateOrder(@NonNull String orderId,
                                                 @NonNull LocationInfo2 bean) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.passengerBoardingCar(orderId, bean.longitude, bean.latitude, bean.tag, bean.toJsonString())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Latitude is passed before longitude to match getRealTimeOrderInfo's parameter order.
     */
    @Override
    public final Observable<RealtimeOrder> getRealtimeOrder(@NonNull String orderId,
                                                               @NonNull RealtimeLocation location) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.getRealTimeOrderInfo(orderId, location.latitude, location.longitude, location.status, location.orderType, location.orderId);
    }

    /**
     * Fetches the selectable cancel reasons, needing nothing beyond orderId.
     */
    @Override
    public final Observable<CancelReasonData> getCancelInfo(@NonNull String orderId) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.getCancelReasonList(orderId);
    }

    /**
     * Marks the order as paid offline through payedoffLine and returns the server's
     * FraudPaymentInfo.
     */
    @Override
    public final Observable<FraudPaymentInfo> getFraudPaymentInfo(@NonNull String orderId) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.payedoffLine(orderId);
    }

    /**
     * Sends a destination change built from the request fields: request.source becomes sourceStr,
     * request.poiName becomes name, and longitude precedes latitude.
     */
    @Override
    public final Observable<DestinationLocation> getDestination(@NonNull String orderId, @NonNull DestinationRequest request) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.changeRoute(orderId, request.address, request.poiId, request.longitude,request.latitude,request.source,request.poiName);
    }

    /**
     * Rejects the linked follow-up order through rejectPreOrder.
     */
    @Override
    public final Observable<Object> cancelOrder(@NonNull String orderId) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.rejectPreOrder(orderId);
    }

    /**
     * Calls activatePreOrder, which posts to the meeting-passenger endpoint for this order.
     */
    @Override
    public final Observable<Object> finishOrder(@NonNull String orderId) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.activatePreOrder(orderId);
    }

    /**
     * isSetFlag is sent as continuousOrderSwitch to turn linked orders on or off.
     */
    @Override
    public final Observable<Object> setOrderFlag(@NonNull String orderId, @NonNull boolean isSetFlag) {
        IGOrderAPI api = apiProvider.create(IGOrderAPI.class);
        return api.preOrderSwitch(orderId, isSetFlag);
    }

}
