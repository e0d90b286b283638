/*
 * Declares the HTTP call that fetches offline bundle configuration with a JSON body and query
 * parameters.
 */
package com.dianping.titans.offline;

import com.dianping.titans.offline.entity.BundleConfig;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

import org.json.JSONObject;

public interface OfflineRequestAPI {

    /**
     * The full URL is given per call rather than fixed in the annotation.
     */
    @POST
    Call <BundleConfig.Response> getOfflineBundles(@Url String url, @Body JSONObject body, @QueryMap Map<String, Object> query);

}
