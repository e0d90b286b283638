/*
 * Declares the form-encoded POST that HttpLocationTransport uses to send a batch of location pairs
 * together with the driver's work status.
 */
package com.meituan.qcs.ride.service.transport;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

public interface IUploadHttpApi {

    /**
     * messageData carries the JSON string built by uploadLocations, and workStatus is 0 for an
     * online driver and 1 otherwise.
     */
    @FormUrlEncoded
    @POST("v1/location/uploadLocation")
    Call<Object> uploadLocation(@Field("messageData") String locationStr, @Field("workStatus") int isOnDuty);

}
