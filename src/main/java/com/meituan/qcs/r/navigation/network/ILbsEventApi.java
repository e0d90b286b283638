/*
 * Retrofit endpoint that form-encodes one string as the messageData field, POSTs it to
 * v1/location/uploadEvent and emits the untyped response through an Rx Observable.
 */
package com.meituan.qcs.r.navigation.network;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * 上报事件
 */
public interface ILbsEventApi {

    @FormUrlEncoded
    @POST("v1/location/uploadEvent")
    Observable<Object> uploadEvent(@Field("messageData") String param);
}
