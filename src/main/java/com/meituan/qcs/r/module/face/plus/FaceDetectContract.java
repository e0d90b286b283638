/*
 * Declares the contract between a face-liveness screen and its presenter, plus the network API
 * used for uploads. The view callback receives license, detector, loading and upload outcomes. The
 * presenter-side interface owns the camera, takes preview frames through checkFrame, turns quality
 * errors into text and uploads captured images as a map of byte arrays. The verify API returns rx
 * Observables, so results arrive only through a subscription.
 */
package com.meituan.qcs.r.module.face.plus;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.plus.model.FaceVerifyRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.MultipartBody;

import java.util.List;
import java.util.Map;

public final class FaceDetectContract {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implemented by the screen; onUploadFailed carries only an int, while onUploadSuccess carries
     * the FaceVerifyInfo result.
     */
    interface FaceDetectViewCallback extends BaseView {
        void handleStart();

        void initDetectorFailed();

        void onCheckLicenseFailed();

        void onCheckLicenseSuccess();

        void onStartLoading();

        void onStopLoading();

        void onUploadFailed(int i);

        void onUploadSuccess(FaceVerifyInfo faceVerifyInfo);
    }

    /**
     * Generic over the callback type T, so one presenter definition can report to any
     * FaceDetectViewCallback implementation.
     */
    interface FaceDetectView<T extends FaceDetectViewCallback> extends Presenter<T> {
        String describeQualityErrors(List<FaceQualityManager.FaceQualityErrorType> list);

        Camera getCamera();

        String getDetectionId();

        Camera getFrontCamera();

        int getOrientation();

        RelativeLayout.LayoutParams getPreviewLayoutParams();

        int getRotation();

        boolean isCameraReady();

        void release();

        void setDetectionListener(Detector.a_2 listener);

        void setDetectionType(Detector.DetectionType detectionType);

        void setPreviewCallback(Camera.PreviewCallback previewCallback);

        void setPreviewTexture(Activity activity, SurfaceTexture surfaceTexture);

        void startPreview();

        void stopDetection();

        /**
         * Images go in as raw byte arrays in a map, one entry per image, together with a tag
         * string.
         */
        void uploadImages(String tag, Map<String, byte[]> images);

        /**
         * Receives one preview frame's bytes with the preview size and orientation.
         */
        void checkFrame(byte[] data, int previewWidth, int previewHeight, int orientation);
    }

    /**
     * Each call returns an rx.Observable stream and not a direct result.
     */
    interface FaceVerifyApi {
        rx.Observable<FaceVerifyInfo> verifyFace(FaceVerifyRequest faceVerifyRequest);

        /**
         * Takes one multipart part per call, so several images need several calls; each stream
         * emits a String.
         */
        rx.Observable<String> uploadImage2(MultipartBody.Part part);
    }
}
