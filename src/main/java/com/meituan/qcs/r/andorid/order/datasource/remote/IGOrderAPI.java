/*
 * Declares the HTTP endpoints for a ride order's lifecycle as Retrofit-style service methods. The
 * endpoints cover location reports at pickup, boarding and arrival, destination changes,
 * cancellation, fee confirmation, offline payment, live order polling and control of linked
 * follow-up orders. Each method returns an RxJava Observable of the decoded response body, and
 * endpoints whose reply carries no used data are typed Observable<Object>. POST methods are
 * form-encoded, so each @Field becomes a form field, while GET methods put their arguments in the
 * query string.
 */
package com.meituan.qcs.r.andorid.order.datasource.remote;

import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IGOrderAPI {

    /**
     * Sends the arrival position twice, as separate coordinates and as a JSON string in
     * locationJson, with addressName as a readable label.
     */
    @FormUrlEncoded
    @POST("v1/travel/arriveDestination")
    Observable<Object> arriveDestination(@Field("orderId") String orderId, @Field("longitude") double longitude,
                                          @Field("latitude") double latitude, @Field("addressName") String addressName,
                                          @Field("locationJson") String locationJson);

    /**
     * Uses the same field set as arriveDestination and is sent when the passenger gets in; the two
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("v1/travel/passengerBoardingCar")
    Observable<Object> passengerBoardingCar(@Field("orderId") String orderId, @Field("longitude") double longitude,
                                             @Field("latitude") double latitude, @Field("addressName") String addressName,
                                             @Field("locationJson") String locationJson);

    /**
     * Replaces the trip destination, and the server answers with the resulting
     * DestinationLocation; coordinates go longitude first, then latitude.
     */
    @FormUrlEncoded
    @POST("v1/kuai/navigation/destination/change")
    Observable<DestinationLocation> changeRoute(@Field("orderId") String orderId, @Field("address") String address,
                                                 @Field("poiId") String poiId, @Field("longitude") double longitude,
                                                 @Field("latitude") double latitude,
                                                 @Field("sourceStr") String sourceStr,
                                                 @Field("name") String name);

    /**
     * A query-string request whose only parameter is orderId.
     */
    @GET("v1/order/getCancelReasonList")
    Observable<CancelReasonData> getCancelReasonList(@Query("orderId") String orderId);

    /**
     * The reply is an OrderCancelLiability rather than an empty body, so callers get the
     * cancellation outcome back.
     */
    @FormUrlEncoded
    @POST("v1/order/riderCancelOrder")
    Observable<OrderCancelLiability> riderCancelOrder(@Field("orderId") String orderId,
                                                       @Field("cancelCode") int cancelCode,
                                                       @Field("cancelReason") String cancelReason);

    /**
     * Submits a total and four further fee categories as separate doubles, and the reply is parsed
     * as FraudPaymentInfo.
     */
    @FormUrlEncoded
    @POST("v1/order/confirmOrderInfo")
    Observable<FraudPaymentInfo> confirmOrderInfo(@Field("orderId") String orderId,
                                                   @Field("totalFee") double totalFee,
                                                   @Field("highwayFee") double highwayFee,
                                                   @Field("roadBridgeFee") double roadBridgeFee,
                                                   @Field("parkingFee") double parkingFee,
                                                   @Field("otherFee") double otherFee);


    /**
     * Unlike the other location reports, this one sends only coordinates, with no address name or
     * JSON.
     */
    @FormUrlEncoded
    @POST("v1/travel/arrivePassengerLocation")
    Observable<Object> arrivePassengerLocation(@Field("orderId") String orderId,
                                                @Field("longitude") double longitude,
                                                @Field("latitude") double latitude);

    /**
     * Latitude comes before longitude here, the reverse of getOrderInfo; since both are doubles, a
     * swapped call still compiles, so callers must match positions exactly.
     */
    @GET("v1/travel/getRealTimeOrderInfo")
    Observable<RealtimeOrder> getRealTimeOrderInfo(@Query("orderId") String orderId,
                                                    @Query("latitude") double latitude,
                                                    @Query("longitude") double longitude,
                                                    @Query("remainDistance") int remainDistance,
                                                    @Query("remainTime") int remainTime,
                                                    @Query("nextOrderId") String nextOrderId);

    /**
     * Longitude precedes latitude in this signature.
     */
    @GET("v1/order/getOrderInfo")
    Observable<OrderInfo> getOrderInfo(@Query("orderId") String orderId,
                                        @Query("longitude") double longitude,
                                        @Query("latitude") double latitude);

    /**
     * The path sits under taxi/ rather than v1/, and the reply type matches confirmOrderInfo.
     */
    @FormUrlEncoded
    @POST("taxi/order/payedOffline")
    Observable<FraudPaymentInfo> payedoffLine(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("v1/travel/meeting/passenger")
    Observable<Object> activatePreOrder(@Field("orderId") String orderId);

    /**
     * isOn is sent as the form field continuousOrderSwitch.
     */
    @FormUrlEncoded
    @POST("v1/order/linked/switch")
    Observable<Object> preOrderSwitch(@Field("orderId") String orderId, @Field("continuousOrderSwitch") boolean isOn);

    @FormUrlEncoded
    @POST ("v1/order/linked/reject")
    Observable<Object> rejectPreOrder(@Field ("orderId") String orderId);
}
