package com.meituan.android.common.kitefly;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

/**
 * The report server's upload call: a gzipped batch posted to the path configured for its category.
 */
public interface LogUploadService {

    @POST("{category}")
    Call<Void> postLogData(@Body RequestBody body, @Path("category") String category);
}
