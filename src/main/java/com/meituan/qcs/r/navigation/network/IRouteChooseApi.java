/*
 * Retrofit endpoint that sends an OrderLocation as the JSON-style request body of a POST to
 * trail/routing and emits the parsed RoutingInfo through an Rx Observable.
 */
package com.meituan.qcs.r.navigation.network;

import com.meituan.qcs.r.navigation.routechoose.bean.OrderLocation;
import com.meituan.qcs.r.navigation.routechoose.bean.RoutingInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * 获取路线
 */
public interface IRouteChooseApi {
    @POST("trail/routing")
    Observable<RoutingInfo> getRouting(@Body OrderLocation orderLocation);
}
