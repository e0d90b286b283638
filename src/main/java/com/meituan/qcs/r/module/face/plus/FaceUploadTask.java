/*
 * Packages a call to FaceDetectPresenter.uploadImages as a Runnable so it can be posted or run
 * later; the presenter, tag and image map are captured at creation and used unchanged when run
 * executes.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class FaceUploadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw Map stored by reference, so entries added or removed before run are the ones uploaded.
     */
    private final Map params;
    private final FaceDetectPresenter presenter;
    private final String tag;

    public FaceUploadTask(FaceDetectPresenter faceDetectPresenter, String str, Map map) {
        this.presenter = faceDetectPresenter;
        this.tag = str;
        this.params = map;
    }

    public static Runnable create(FaceDetectPresenter faceDetectPresenter, String str, Map map) {
        Object[] objArr = {faceDetectPresenter, str, map};
        // Returns a fresh task on each call.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d974a75830bbe7de9d660fd445ba8df3", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d974a75830bbe7de9d660fd445ba8df3") : new FaceUploadTask(faceDetectPresenter, str, map);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73e1ae30bae2dae90c7365a80ac62297", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73e1ae30bae2dae90c7365a80ac62297");
        } else {
            // The raw map is passed where uploadImages declares Map<String, byte[]>, so its
            // entries must be String keys with byte[] values.
            this.presenter.uploadImages(this.tag, this.params);
        }
    }
}
