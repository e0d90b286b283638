/*
 * Declares a form-encoded POST that reports this device's push token, with the push service type,
 * a numeric phone type and the device id, returning the response as an RxJava Observable.
 */
package com.meituan.qcs.rider.module.push;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

public interface IPushService {
    @POST("v1/kuai/push/token/report")
    @FormUrlEncoded
    rx.Observable<Object> reportPushToken(@Field("pushServiceType") String pushServiceType,
                                   @Field("pushToken") String pushToken,
                                   @Field("phoneType") int phoneType,
                                   @Field("deviceId") String deviceId);
}
