package com.dianping.titans.shark;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import org.json.JSONObject;

/**
 * A page's request sent on its behalf through the app's Shark channel.
 */
public interface SharkApi {

    @GET
    Call<ResponseBody> doGet(@Url String url, @Header("Cookie") String cookies);

    @POST
    Call<ResponseBody> doPost(@Url String url, @Header("Content-Type") String contentType,
                              @Header("Cookie") String cookies, @Body String body);

    @POST
    Call<ResponseBody> doPost(@Url String url, @Header("Content-Type") String contentType,
                              @Header("Cookie") String cookies, @Body JSONObject body);
}
