/*
 * Receives the outcome of the upload-and-verify chain on the main thread. On success it clears
 * loading, passes the FaceVerifyInfo to the view and reports the event. On an API error it logs
 * and reports the code and message, clears loading, and passes the code to onUploadFailed, the
 * same callback the presenter uses for its own -11 and -22 codes.
 */
package com.meituan.qcs.r.module.face.plus;

import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.plus.util.FaceDetectLogger;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;

public final class UploadCallback extends ApiCallback<FaceVerifyInfo> {
    public static ChangeQuickRedirect changeRedirect;
    private final FaceDetectPresenter presenter;

    public UploadCallback(FaceDetectPresenter p) {
        super();
        presenter = p;
    }

    @Override
    public final void onSuccess(FaceVerifyInfo info) {
        // Loading is cleared before the result is handed over, matching the onStartLoading call in
        // uploadImageMap.
        presenter.view.onStopLoading();
        presenter.view.onUploadSuccess(info);
        GlobalSniffer.getInstance().report("qcs_r",
                "face_upload", "face_upload_success");
    }

    @Override
    public final void onApiError(@NonNull ApiException exception) {
        // The log tag matches the presenter's tag, so the upload logs group with detection logs.
        FaceDetectLogger.log("Detection-FaceDetectPresenter",
                "onUpload Failed,errorCode:" + exception.code + ",msg:" + exception.msg);
        GlobalSniffer.getInstance().reportWithDetail("qcs_r",
                "face_upload", "face_upload_failed", exception.msg, "");
        presenter.view.onStopLoading();
        presenter.view.onUploadFailed(exception.code);
    }
}
