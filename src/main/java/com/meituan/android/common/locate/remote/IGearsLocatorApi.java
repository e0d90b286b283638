package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

/** The network locate service of the locate host: a request of signals in, a position out. */
public interface IGearsLocatorApi {
    @POST("locate/v2/sdk/loc")
    Call<ResponseBody> locate(@Header("uuid") String uuid, @Body RequestBody body);
}
