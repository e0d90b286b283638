package com.meituan.qcs.r.module.face.mt.api;

import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.rider.module.face.mt.FaceDetectResult;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.c_2;

/**
 * Retrofit endpoint that submits the uploaded face url and detected actions for verification.
 */
public interface IMtFaceService {
    @POST("v1/face/meituan/verification")
    c_2<FaceVerifyInfo> faceMtVerification(@Body FaceDetectResult faceDetectResult);
}
