/*
 * Retrofit POST of a DriverStatus.Status as request body, returned as a Call that
 * RestStatusWebSocketProducer executes synchronously.
 */
package com.meituan.qcs.r.driverrest;

import com.meituan.qcs.xchannel.model.DriverStatus;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

public interface IDriverRestWsApi {
    //  ws服务上报司机状态
    @POST("r/upload/status")
    Call<Object> uploadDriverStatus(@Body DriverStatus.Status status);
}
