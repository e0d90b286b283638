/*
 * Declares the one metrics upload endpoint as a POST whose full target comes from the @Url
 * argument. The caller's RequestBody is sent with headers declaring UTF-8 and gzip content
 * encoding.
 */
package com.meituan.metrics.net.retrofit;

import com.meituan.metrics.net.report.PolylineClickListener;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.AUTODOWNGRADE;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

public interface MetricsRetrofitService {
    @POST
    @Headers({"Accept-Charset: UTF-8", "Content-Encoding: gzip"})
    @AUTODOWNGRADE
    Call<PolylineClickListener> postMetricsData(@Url String baseUrl, @Body RequestBody data);
}
