/*
 * Retrofit service interface whose methods each take the full target URL at call time: load
 * fetches a raw body, bridgeAccess issues a GET with already-encoded query parameters parsed into
 * BridgeResult, and postJSON posts a JSONObject body.
 */
package com.dianping.titans.service;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

import org.json.JSONObject;

public interface Api {

    @GET
    Call<ResponseBody> load(@Url String url);

    @GET
    Call<BridgeResult> bridgeAccess(@Url String url, @QueryMap(encoded = true) Map<String, String> params);

    @POST
    Call<ResponseBody> postJSON(@Url String url, @Body JSONObject data);

}
