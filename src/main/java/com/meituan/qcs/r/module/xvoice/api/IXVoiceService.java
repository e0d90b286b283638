/*
 * Declares two form-encoded Retrofit POST calls for voice taping: one fetches a voice id and
 * stream URL for an order, the other reports a tape status with coordinates and ignores the body.
 */
package com.meituan.qcs.r.module.xvoice.api;

import com.meituan.qcs.r.module.xvoice.model.VoiceTapeResponse;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IXVoiceService {
    @FormUrlEncoded
    @POST("v1/common/safe/tape/init")
    Observable<VoiceTapeResponse> getUploadVoiceUrl(@Field("orderUid") String orderUid);

    @FormUrlEncoded
    @POST("v1/common/safe/tape/monitoring")
    Observable<Object> uploadAbnormal(@Field("tapeStatus") int tapeStatus, @Field("orderUid") String orderUid, @Field("latitude") double latitude, @Field("longitude") double longitude);
}
