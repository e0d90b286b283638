/*
 * Declares Retrofit calls that take the full URL on each call through @Url. Each response arrives
 * as an Observable of a raw Gson JsonElement, which the caller converts.
 */
package com.meituan.qcs.r.plugins.network;

import com.google.gson.JsonElement;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

import rx.Observable;

public interface IFlutterNetworkSerivce {
    /**
     * Each map entry is sent as a form-encoded field.
     */
    @POST
    @FormUrlEncoded
    Observable<JsonElement> postNetwork(@Url String path, @FieldMap Map<String, Object> fieldMap);

    /**
     * The whole map is serialized as the request body by the configured converter.
     */
    @POST
    Observable<JsonElement> postBodyNetwork(@Url String path, @Body Map<String, Object> body);

    /**
     * Each map entry is added to the URL as a query parameter.
     */
    @GET
    Observable<JsonElement> getNetwork(@Url String path, @QueryMap Map<String, Object> param);
}
