/*
 * Implements FaceVerifyApi by turning each call into a retrofit service request made through the
 * shared network service. The constructor fetches the NetworkServiceImpl singleton once;
 * verifyFace and uploadImage2 then create the matching service interface on each call and return
 * its rx Observable unchanged.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.qcs.r.module.face.base.IFaceService;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.plus.api.IFacePlusService;
import com.meituan.qcs.r.module.face.plus.model.FaceVerifyRequest;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.MultipartBody;

public final class FaceVerifyApiImpl implements FaceDetectContract.FaceVerifyApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and assigned only in the constructor body.
     */
    NetworkService networkApi;

    public FaceVerifyApiImpl() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41049aceb4c4cf4b649439a747607f38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41049aceb4c4cf4b649439a747607f38");
            return;
        }
        this.networkApi = NetworkServiceImpl.getInstance();
    }

    @Override // com.meituan.qcs.r.module.face.plus.FaceDetectContract.FaceVerifyApi
    public final rx.Observable<FaceVerifyInfo> verifyFace(FaceVerifyRequest faceVerifyRequest) {
        Object[] objArr = {faceVerifyRequest};
        // Face verification goes through IFacePlusService, while image upload below goes through
        // IFaceService; both are created from the same network service on each call.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04537f151ae9a32f5006e5f84b678a85", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04537f151ae9a32f5006e5f84b678a85") : this.networkApi.create(IFacePlusService.class).faceVerification(faceVerifyRequest);
    }

    @Override // com.meituan.qcs.r.module.face.plus.FaceDetectContract.FaceVerifyApi
    public final rx.Observable<String> uploadImage2(MultipartBody.Part part) {
        Object[] objArr = {part};
        // Passes false as the second uploadImage argument; the result is a stream of String.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cab6e64cff725e85ff94691a7800068", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cab6e64cff725e85ff94691a7800068") : this.networkApi.create(IFaceService.class).uploadImage(part, false);
    }
}
