/*
 * Runs on the main thread after checkLicense posts it with the manager that took part in the
 * check. It clears the loading state, reads the check result from the manager, tells the view,
 * sets up the detector on success, and records the outcome in licenseChecked for stopDetection.
 */
package com.meituan.qcs.r.module.face.plus;

import com.megvii.livenessdetection.LivenessLicenseManager;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.face.plus.util.FaceDetectLogger;
import com.meituan.robust.ChangeQuickRedirect;

public final class LicenseRunnable implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final LivenessLicenseManager manager;
    private final FaceDetectPresenter presenter;

    public LicenseRunnable(FaceDetectPresenter p, LivenessLicenseManager m) {
        presenter = p;
        manager = m;
    }

    @Override
    public void run() {
        // With no view, nothing changes and licenseChecked stays as it was.
        if (presenter.view == null) {
            return;
        }
        Logger.trace("Detection-FaceDetectPresenter", "face 开始授权");
        presenter.view.onStopLoading();
        // A positive value from manager.a() counts as success; zero or negative counts as failure.
        if (manager.a() > 0) {
            Logger.trace("Detection-FaceDetectPresenter", "face 授权成功");
            presenter.view.onCheckLicenseSuccess();
            // The success callback comes before initDetector, so view.initDetectorFailed() can
            // still follow it.
            presenter.initDetector();
            presenter.licenseChecked = true;
        } else {
            FaceDetectLogger.log("Detection-FaceDetectPresenter", "face授权失败:" + manager.a());
            presenter.view.onCheckLicenseFailed();
            // Left false so the next stopDetection runs the check again.
            presenter.licenseChecked = false;
        }
    }
}
