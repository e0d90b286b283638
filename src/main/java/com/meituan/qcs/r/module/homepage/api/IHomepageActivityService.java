/*
 * Declares Retrofit-style homepage endpoints: a GET for component configuration and a form-encoded
 * POST for the listening-order location. In that POST, traceId is sent as feaKey and otrace as
 * feaValue.
 */
package com.meituan.qcs.r.module.homepage.api;

import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IHomepageActivityService {

    /**
     * configVersion is sent as a query parameter, so "3" requests
     * v2/config/module?configVersion=3.
     */
    @GET("v2/config/module")
    Observable<HomepageConfig> getComponentConfig(@Query("configVersion") String configVersion);

    /**
     * 上报听单位置到服务器
     */
    @FormUrlEncoded
    @POST("v1/location/uploadListenOrderLocation")
    Observable<Object> uploadListenerOrderLocation(@Field("feaKey") String traceId, @Field("feaValue") String otrace);
}
