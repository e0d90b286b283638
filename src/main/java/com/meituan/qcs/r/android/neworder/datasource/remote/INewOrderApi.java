/*
 * Declares the six HTTP endpoints behind NewOrderRemoteDataSource as Retrofit-style annotated
 * methods, which apiClient.create implements. FormUrlEncoded POST methods send each Field as a
 * form body parameter. GET methods put each Query into the URL query string. The paths are
 * relative and resolve against the client's base URL.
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
    Call<NewOrderResponse> checkOrderCanShow(@Field("orderId") String str, @Field("dispatchId") String str2);

    /**
     * Each double becomes a form field named by its annotation. Swapping two arguments at a call
     * site therefore sends them under the wrong names without any type error.
     */
    @FormUrlEncoded
    @POST("v1/order/getOrderActivities")
    Call<OrderActivity> getOrderActivities(@Field("orderId") String str, @Field("distance") double d, @Field("orderDistance") double d2, @Field("latitude") double d3, @Field("longitude") double d4);

    @GET("v1/order/getOrderInfo")
    Call<OrderInfo> getOrderInfo(@Query("orderId") String str);

    @FormUrlEncoded
    @POST("v1/order/rejectDispatchOrder")
    Observable<Object> rejectDispatchOrder(@Field("orderId") String str, @Field("dispatchId") String str2);

    @FormUrlEncoded
    @POST("v1/order/riderAcceptOrder")
    Observable<Object> acceptOrder(@Field("orderId") String str, @Field("dispatchId") String str2, @Field("latitude") double d, @Field("longitude") double d2);

    /**
     * Named checkAcceptOrder in code but requests checkGetOrder; acceptOrder likewise maps to
     * riderAcceptOrder, so search by path when tracing server calls.
     */
    @GET("v1/order/checkGetOrder")
    Observable<NewOrderResponse> checkAcceptOrder(@Query("orderId") String str, @Query("dispatchId") String str2);
}
