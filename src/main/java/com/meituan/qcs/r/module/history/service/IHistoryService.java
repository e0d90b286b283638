/*
 * Retrofit-style declaration of the history module's HTTP calls; each returns an RxJava Observable
 * that the caller subscribes to and schedules itself, as HistoryNotifyUtil.notifyPendingPayment2
 * does with the io and main-thread schedulers.
 */
package com.meituan.qcs.r.module.history.service;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.history.model.Banner;
import com.meituan.qcs.r.module.history.model.CommonResponse;
import com.meituan.qcs.r.module.history.model.OrderHistory;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

/**
 * GET calls pass their arguments as URL query parameters, so pageSize and pageIndex select one
 * OrderHistory page; the two POST calls are form-encoded, send only the orderId field, and parse
 * the reply into CommonResponse.
 */
public interface IHistoryService {
    String DRIVER_ORDER_LIST_ADVANCE_KEY = "DRIVER_ORDER_LIST_ADVANCE";

    /**
     * 查询司机的历史订单
     */
    @GET("v1/order/getOrderHistory")
    Observable<OrderHistory> getOrderHistory(@Query("pageSize") int pageSize,
                                      @Query("pageIndex") int pageIndex);

    /**
     * 获取订单详情内容
     */
    @GET("v1/order/getOrderDetail")
    Observable<OrderInfo> getOrderDetail(@Query("orderId") String orderId);

    /**
     * 增加黑名单列表
     */
    @FormUrlEncoded
    @POST("v1/blacklist/addDriverBlacklist")
    Observable<CommonResponse> addDriverBlacklist(@Field("orderId") String orderId);

    /**
     * 获取广告位banner
     */
    @GET("v1/banner/banners")
    Observable<List<Banner>> getBanner(@Query("bannerLocation") String bannerLocation);

    /**
     * 提醒用户支付
     */
    @FormUrlEncoded
    @POST("v1/order/notifyPendingPayment")
    Observable<CommonResponse> notifyPendingPayment(@Field("orderId") String orderId);
}
