/*
 * Supplies detection results from the server by asking the shared NetworkServiceImpl for an
 * IDetectionService and issuing its v1/health request.
 */
package com.meituan.qcs.r.module.detection.ui;

import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.qcs.r.module.detection.service.IDetectionService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class DetectionRemoteSource implements DetectionContract.DetectionDataSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Observable<DetectionResult> fetchDetection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94196a8b607d9662ad36872ba736116d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94196a8b607d9662ad36872ba736116d");
        }
        // The service is requested again on every fetch. The returned Observable is handed to the
        // presenter, which subscribes to it.
        return NetworkServiceImpl.getInstance().create(IDetectionService.class).requestDetection();
    }
}
