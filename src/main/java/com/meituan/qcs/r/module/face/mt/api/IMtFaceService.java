/*
 * Retrofit service with one POST endpoint that sends a face detection result as the request body
 * and emits the server's verification info as an Observable.
 */
package com.meituan.qcs.r.module.face.mt.api;

import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.rider.module.face.mt.FaceDetectResult;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IMtFaceService {
    @POST("v1/face/meituan/verification")
    Observable<FaceVerifyInfo> faceMtVerification(@Body FaceDetectResult faceDetectResult);
}
