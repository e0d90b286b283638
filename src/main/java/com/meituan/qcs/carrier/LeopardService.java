/*
 * Declares retrofit2 calls that post event reports to one endpoint, either as a list of
 * EventReport objects or as a ready-made raw request body.
 */
package com.meituan.qcs.carrier;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

public interface LeopardService {

    @POST("https://report.example")
    Call<String> report(@Body List<EventReport> reports);

    @POST("https://report.example")
    Call<String> reportRaw(@Body RequestBody body);
}
