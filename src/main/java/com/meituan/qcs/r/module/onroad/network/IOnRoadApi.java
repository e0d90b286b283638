/*
 * Declares the Retrofit endpoints used while on the road. Each method maps to one HTTP call, with
 * form-encoded fields for the three POSTs and a query parameter for the GET. Each returns an rx
 * Observable that emits the parsed response body.
 */
package com.meituan.qcs.r.module.onroad.network;

import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.r.module.bean.order.pay.EstimateOrderPrice;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IOnRoadApi {

    /**
     * 更改预估价格
     *
     * @param orderId 订单id
     * @param needReplace 是否需要更新
     */
    @FormUrlEncoded
    @POST("v1/order/price/estimate/update")
    Observable<Object> changeOrderEstimatePrice(@Field("orderId") String orderId,
        @Field("needReplace") boolean needReplace);

    /**
     * 获取预估价格
     *
     * @param orderId 订单id
     * @return 预估价格
     */
    @GET("v1/order/price/estimate")
    Observable<EstimateOrderPrice> getOrderEstimatePrice(@Query("orderId") String orderId);

    /**
     * Posts the current longitude and latitude as form fields and parses the reply as
     * DirectOrderSettings.
     */
    @FormUrlEncoded
    @POST("direct/listenDirectOrder")
    Observable<DirectOrderSettings> listenDirectOrder(@Field("lng") double lng, @Field("lat") double lat);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("v1/order/confirmShowOrder")
    Observable<Object> confirmShowOrder(@Field("orderId") String orderId, @Field("dispatchId") String dispatchId);
}
