/*
 * Retrofit service for the splash module's three HTTP calls, each returned as an RxJava
 * Observable: fetching a splash ad sized by screen length and width, posting an app list, and
 * fetching pre-login agreements.
 */
package com.meituan.qcs.r.module.splash.api;

import com.meituan.qcs.r.module.splash.model.AdvertisingInfo;
import com.meituan.qcs.r.module.splash.model.AgreementInfo;
import com.meituan.qcs.r.module.splash.model.AppList;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Instances come from a network client's create call, as PreAgreementModelImpl does.
 */
public interface ISplashAPI {
    /*获取闪屏广告*/
    @GET("v1/ad/index")
    Observable<AdvertisingInfo> getAdvertisingInfo(
            @Query("length") int length,
            @Query("width") int width);

    /*应用上报列表*/
    @POST("v1/upload/applist")
    Observable<Object> uploadAppList(@Body AppList apps);

    /*获取预登录协议*/
    @GET("common/preAgreement")
    Observable<AgreementInfo> getPreAgreements();
}
