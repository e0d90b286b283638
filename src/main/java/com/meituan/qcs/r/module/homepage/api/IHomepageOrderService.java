/*
 * Fetches the running order from one GET path in two forms: an rx Observable for asynchronous use
 * and a Call for synchronous use.
 */
package com.meituan.qcs.r.module.homepage.api;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface IHomepageOrderService {

    /**
     * 获取进行中的订单信息
     */
    @GET("v1/order/getRunningOrderInfo")
    Observable<OrderInfo> getRunningOrder();

    /**
     * 获取进行中的订单信息同步调用
     */
    @GET("v1/order/getRunningOrderInfo")
    Call<OrderInfo> getRunningOrderCall();
}
