/*
 * Declares the Horn server's one upload call.
 */
package com.meituan.android.common.horn;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The Horn server's HTTP interface.
 */
public interface HornService {

    /**
     * Posts a log body to the "log" path and answers with the status body to check for 200.
     */
    @POST("log")
    Call<HornResponse.StatusBody> postLogData(@Body RequestBody body);
}
