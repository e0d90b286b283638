/*
 * Declares two POST endpoints that take request bodies: one sends a driver's locations as
 * LBSLocations.DriverLocations, and the other sends an AppStatusInfo.AppStatus report.
 */
package com.meituan.qcs.ride.service.transport;

import com.meituan.qcs.xchannel.model.AppStatusInfo;
import com.meituan.qcs.xchannel.model.LBSLocations;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

public interface IUploadWsApi {

    @POST("r/upload/location")
    Call<Object> uploadLocation(@Body LBSLocations.DriverLocations driverLocations);

    @POST("/r/upload/uploadAppStatus")
    Call<Object> uploadAppStatus(@Body AppStatusInfo.AppStatus appStatus);

}
