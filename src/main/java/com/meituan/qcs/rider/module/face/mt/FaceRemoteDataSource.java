/*
 * Implements the face data source by handing each call to a service proxy made from the shared
 * NetworkServiceImpl instance and returning the Observable it produces. Each method first checks
 * PatchProxy and, when a redirect is installed, returns the dispatched result instead.
 */
package com.meituan.qcs.rider.module.face.mt;

import com.meituan.qcs.r.module.face.base.IFaceService;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.mt.api.IMtFaceService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.MultipartBody;

public final class FaceRemoteDataSource implements FaceMtContract.FaceDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public final rx.Observable<String> upload(MultipartBody.Part file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch covers this method, PatchProxy runs it and its result is returned,
        // so the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1606e1cbc3a0c48cc90225f21d57bcd", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1606e1cbc3a0c48cc90225f21d57bcd");
        }
        // A fresh IFaceService proxy is created on every call, and the part is passed through with
        // the flag false.
        return NetworkServiceImpl.getInstance()
                .create(IFaceService.class)
                .uploadImage(
                        file,
                        false);
    }

    @Override
    public final rx.Observable<FaceVerifyInfo> verify(FaceDetectResult verifyParam) {
        Object[] objArr = {verifyParam};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea1f12be6612d90af392813dffa6da22", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea1f12be6612d90af392813dffa6da22");
        }
        // The detect result goes straight to faceMtVerification, so its field values, defaults
        // included, are what the service receives.
        return NetworkServiceImpl.getInstance()
                .create(IMtFaceService.class)
                .faceMtVerification(verifyParam);
    }
}
