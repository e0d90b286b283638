package com.meituan.qcs.r.module.face.plus.api;

import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.plus.model.FaceVerifyRequest;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit endpoint that submits the liveness images and detector data for verification.
 */
public interface IFacePlusService {
    @POST("v1/face/faceplus/verification")
    Observable<FaceVerifyInfo> faceVerification(@Body FaceVerifyRequest faceVerifyRequest);
}
