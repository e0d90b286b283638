/*
 * Retrofit endpoints for the app login. setTokenCall posts token, deviceId and appType as form
 * fields to auth/setToken and returns a Call that the caller executes. logout is a GET that
 * returns an Observable.
 */
package com.meituan.qcs.r.module.login.ivi.network;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {
    @FormUrlEncoded
    @POST("auth/setToken")
    Call<String> setTokenCall(@Field("token") String token, @Field("deviceId") String deviceId, @Field("appType") int appType);

    @GET("auth/logout")
    Observable<Object> logout();
}
