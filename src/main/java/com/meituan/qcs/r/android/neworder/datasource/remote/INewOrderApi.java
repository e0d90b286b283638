/*
 * Declares the six HTTP endpoints under v1/order that NewOrderRemoteDataSource calls. Four are
 * form-encoded POSTs whose arguments go in the request body as @Field values. Two are GETs whose
 * arguments go in the query string. Three endpoints return Call and three return Observable, which
 * decides whether the caller must wrap them.
 */
package com.meituan.qcs.r.android.neworder.datasource.remote;

import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoint declarations. Methods that return Call need NetworkService.toObservable to
 * wrap them; methods that return Observable are adapted directly.
 */
public interface INewOrderApi {

    @FormUrlEncoded
    @POST("v1/order/checkOrderCanShow")
    Call<NewOrderResponse> checkOrderCanShow(@Field("orderId") String orderId, @Field("dispatchId") String dispatchId);

    /**
     * Sends orderId plus four doubles as form fields named distance, orderDistance, latitude and
     * longitude.
     */
    @FormUrlEncoded
    @POST("v1/order/getOrderActivities")
    Call<OrderActivity> getOrderActivities(@Field("orderId") String orderId, @Field("distance") double distance, @Field("orderDistance") double orderDistance, @Field("latitude") double latitude, @Field("longitude") double longitude);

    @GET("v1/order/getOrderInfo")
    Call<OrderInfo> getOrderInfo(@Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("v1/order/rejectDispatchOrder")
    Observable<Object> rejectDispatchOrder(@Field("orderId") String orderId, @Field("dispatchId") String dispatchId);

    /**
     * The request path is riderAcceptOrder although the Java method is acceptOrder; renaming
     * either side does not change the other.
     */
    @FormUrlEncoded
    @POST("v1/order/riderAcceptOrder")
    Observable<Object> acceptOrder(@Field("orderId") String orderId, @Field("dispatchId") String dispatchId, @Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * Called as checkAcceptOrder but requests checkGetOrder, sending orderId and dispatchId as
     * query parameters.
     */
    @GET("v1/order/checkGetOrder")
    Observable<NewOrderResponse> checkAcceptOrder(@Query("orderId") String orderId, @Query("dispatchId") String dispatchId);
}
