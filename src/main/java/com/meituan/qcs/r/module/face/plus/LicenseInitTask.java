/*
 * Wraps FaceDetectPresenter.checkLicense in a Runnable, so the license check can be handed to an
 * executor or handler and run later; the task keeps only the presenter reference.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LicenseInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectPresenter presenter;

    public LicenseInitTask(FaceDetectPresenter faceDetectPresenter) {
        this.presenter = faceDetectPresenter;
    }

    public static Runnable create(FaceDetectPresenter faceDetectPresenter) {
        Object[] objArr = {faceDetectPresenter};
        // Returns a fresh task on each call, holding the given presenter.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ac4c6bd3b6a32012eabdcbd21129b525", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ac4c6bd3b6a32012eabdcbd21129b525") : new LicenseInitTask(faceDetectPresenter);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4b073c94e3e8f740f48c2d751a04f22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4b073c94e3e8f740f48c2d751a04f22");
        } else {
            // Calls checkLicense on the captured presenter each time run is invoked, so running
            // the task twice checks twice.
            this.presenter.checkLicense();
        }
    }
}
