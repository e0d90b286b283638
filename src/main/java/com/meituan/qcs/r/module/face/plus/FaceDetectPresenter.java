/*
 * Runs a face liveness check, from camera permission to server verification. startPreview asks for
 * the camera permission, and a grant leads to stopDetection. Unless a check already succeeded,
 * stopDetection runs the SDK license check on a background executor and hands the result back
 * through LicenseRunnable on the main-looper handler. checkFrame feeds preview frames to the
 * detector, and fetchDetectionResult reads the detector result off the main thread and posts it to
 * uploadImages. Each image is uploaded on its own, and a setter stores each upload result in
 * faceModel or a path field; once every upload has emitted, FaceVerifyFunc sends the verify
 * request and UploadCallback reports its outcome.
 */
package com.meituan.qcs.r.module.face.plus;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.face.api.IFaceFunctionProvider;
import com.meituan.qcs.r.module.face.plus.model.FaceVerifyRequest;
import com.meituan.qcs.r.module.face.plus.util.CameraHelper;
import com.meituan.qcs.r.module.face.plus.util.FaceDetectLogger;
import com.meituan.qcs.r.module.face.plus.util.FacePlusUtils;
import com.meituan.qcs.r.module.face.plus.util.SensorHelper;
import com.meituan.qcs.module.toolkit.PermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.MultipartBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 4 Face-Detection
 *
 */
public final class FaceDetectPresenter<T extends FaceDetectContract.FaceDetectViewCallback> implements FaceDetectContract.FaceDetectView {
    private static final String TAG = "Detection-FaceDetectPresenter";
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Bound to the main looper, so work posted from executor threads (license result, detection
     * result) runs on the UI thread, where the view callbacks are made.
     */
    Handler handler;
    FaceDetectContract.FaceDetectViewCallback view;
    /**
     * Holds the upload-and-verify subscription so releaseResources can cancel uploads still in
     * flight.
     */
    private CompositeSubscription subscriptions;
    FragmentActivity activity;
    FaceVerifyApiImpl faceRepository;
    /**
     * Request built up across the upload callbacks: uploadImages sets ticket, the setters fill env
     * and action, and FaceVerifyFunc adds imagePaths before verifyFace sends it.
     */
    FaceVerifyRequest faceModel;

    private CameraHelper cameraHelper;

    private SensorHelper sensorHelper;
    private PermissionHelper permissionChecker;
    Detector detector;
    /**
     * Written only by LicenseRunnable on the main thread; once true, stopDetection skips the
     * license check.
     */
    boolean licenseChecked;

    /**
     * Holds Camera.CameraInfo facing values: 1 is front and 0 is back. getCamera resets it, and
     * getRotation and getOrientation read it.
     */
    private int cameraFacing = 1;

    /**
     * Filled by setFirstImage and setSecondImage from upload results, then read by FaceVerifyFunc.
     */
    String firstImagePath, secondImagePath;


    /**
     * this.activity must be assigned before initHelpers runs, because the Detector is built from
     * the field, not from the parameter.
     */
    public FaceDetectPresenter(final FragmentActivity activity, FaceVerifyApiImpl faceRepository,
                               FaceDetectContract.FaceDetectViewCallback viewCallback) {
        this.activity = activity;
        this.faceRepository = faceRepository;
        this.view = viewCallback;
        subscriptions = new CompositeSubscription();
        handler = new Handler(Looper.getMainLooper());
        faceModel = new FaceVerifyRequest();
        permissionChecker = new PermissionHelper(activity, Manifest.permission.CAMERA);
        initHelpers(activity);
    }

    private void initHelpers(Activity activity) {
        sensorHelper = new SensorHelper(activity);
        cameraHelper = new CameraHelper();
        // The Detector is built from the default config this builder produces, with no settings
        // changed.
        com.megvii.livenessdetection.a_2.a_3 builder = new com.megvii.livenessdetection.a_2.a_3();
        com.megvii.livenessdetection.a_2 config = builder.a();
        detector = new Detector(this.activity,config);
    }

    public void bindView(T faceDetectViewCallback) {

    }

    @Override
    public void onAttachView(BaseView baseView) {

    }

    /**
     * releaseResources ignores its argument, so the cast only satisfies the generic signature.
     */
    @Override
    public void onDetachView(BaseView baseView) {
        releaseResources((T) baseView);
    }

    /**
     * clear() unsubscribes the pending uploads but keeps the composite usable for later ones. Each
     * helper is null-checked, and the argument is not used.
     */
    public void releaseResources(T t) {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (sensorHelper != null) {
            sensorHelper.closeSensor();
        }
        if (cameraHelper != null) {
            cameraHelper.closeCamera();
        }
        if (detector != null) {
            detector.a();
        }
    }

    @Override
    public void release() {
        releaseResources(null);
    }

    /**
     * detector.d() is called before the new type is applied, each time the type changes.
     */
    @Override
    public void setDetectionType(Detector.DetectionType detectType) {
        detector.d();
        // 设置活体检测识别的方式
        detector.a(detectType);
    }

    @Override
    public void checkFrame(byte[] data, int previewWidth, int previewHeight, int orientation) {
        // 将byte[]类型的图片数据传给核心接口做活体检测
        detector.a(data, previewWidth, previewHeight, orientation);
    }

    @Override
    public void setDetectionListener(Detector.a_2 callBack) {
        detector.a(callBack);
    }

    /**
     * Reads the detection result in the background and uploads it on the main thread.
     */
    public void fetchDetectionResult() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                getResultData();
            }
        };
        // If no IFaceFunctionProvider is registered, the task is dropped: no result is read and no
        // upload starts.
        IFaceFunctionProvider provider = ServiceLocator.getDefaultService(IFaceFunctionProvider.class);
        if (provider != null) {
            provider.getExecutor().execute(task);
        }
    }

    /**
     * Runs on the provider's executor thread. Field a of the detector result becomes the upload
     * ticket and field b the image map; both are posted to the main thread, where the upload
     * pipeline and the view callbacks start.
     */
    private void getResultData() {
        Logger.trace(TAG, "getResultData");
        com.megvii.livenessdetection.bean.a_2 result = detector.a(300);
        String delta = result.a;
        Map images = result.b;
        handler.post(() -> uploadImagesWith(delta, images));
    }

    /**
     * A grant goes on to the license check. A denial calls startPreview again, which asks once
     * more. A cancel finishes the activity and reports the refusal. Nothing happens if
     * permissionChecker is null.
     */
    @Override
    public void startPreview() {
        if (permissionChecker != null) {
            Logger.trace(TAG, "start checkPermission");
            permissionChecker.requestPermissionWithRationale(R.string.face_detect_no_camera_msg,
                    R.string.face_detect_no_camera_dialog_title,
                    R.string.face_dialog_go_to_settings,
                    R.string.face_dialog_cancel,
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Logger.trace(TAG, "onPermissionGranted");
                            onCameraPermissionGranted();
                        }

                        @Override
                        public void onDenied() {
                            FaceDetectLogger.log(TAG, "checkFacePermission onPermissionDeny");
                            startPreview();
                        }

                        @Override
                        public void onCancelled() {
                            if (activity != null) {
                                activity.finish();
                            }
                            FaceDetectLogger.log(TAG, "checkFacePermission onPermissionStronglyDeny");
                            GlobalSniffer.getInstance().reportError("qcs_r",
                                    "module_face_plus_check_process",
                                    "type_face_camera_permission");

                        }
                    });
        }
    }

    /**
     * A camera grant is followed by the license check and detector setup in stopDetection.
     */
    private void onCameraPermissionGranted() {
        Logger.trace(TAG, "onPermissionsGranted");
        stopDetection();
    }

    /**
     * @return hint for the first face quality error, or "" when there is none
     */
    @Override
    public String describeQualityErrors(List errorTypeList) {
        String qualityCheck = "";
        if (errorTypeList != null && errorTypeList.size() != 0) {
            FaceQualityManager.FaceQualityErrorType errorType = (FaceQualityManager.FaceQualityErrorType) errorTypeList.get(0);
            if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_NOT_FOUND) {
                qualityCheck = activity.getString(R.string.face_not_found);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_POS_DEVIATED) {
                qualityCheck = activity.getString(R.string.face_not_found);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_NONINTEGRITY) {
                qualityCheck = activity.getString(R.string.face_not_found);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_DARK) {
                qualityCheck = activity.getString(R.string.face_too_dark);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_BRIGHT) {
                qualityCheck = activity.getString(R.string.face_too_bright);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_SMALL) {
                qualityCheck = activity.getString(R.string.face_too_small);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_LARGE) {
                qualityCheck = activity.getString(R.string.face_too_large);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_BLURRY) {
                qualityCheck = activity.getString(R.string.face_too_blurry);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_OUT_OF_RECT) {
                qualityCheck = activity.getString(R.string.face_out_of_rect);
            }
        } else {
            view.handleStart();
        }
        return qualityCheck;
    }

    /**
     * Checks the SDK license once; later calls report success right away.
     */
    @Override
    public void stopDetection() {
        if (licenseChecked) {
            view.onCheckLicenseSuccess();
        } else {
            // The loading state shown here is cleared by LicenseRunnable when the check result
            // arrives.
            view.onStartLoading();
            Runnable task = () -> checkLicense();
            IFaceFunctionProvider provider = ServiceLocator.getDefaultService(IFaceFunctionProvider.class);
            if (provider != null) {
                provider.getExecutor().execute(task);
            }

        }
    }

    /**
     * Runs on the executor thread. The LivenessLicenseManager is handed to licenseManager before
     * the uuid is passed, and the same manager instance then goes to LicenseRunnable on the main
     * thread, which reads the outcome from it.
     */
    void checkLicense() {
        String uuid = FacePlusUtils.getUuid();
        com.megvii.licensemanager.b licenseManager = new com.megvii.licensemanager.b(activity);
        LivenessLicenseManager manager = new LivenessLicenseManager(activity);
        licenseManager.a = false;
        licenseManager.a(manager);
        licenseManager.c(uuid);
        handler.post(new LicenseRunnable(this, manager));
    }

    /**
     * Called by LicenseRunnable after a successful license check. A false return from the detector
     * is logged, reported and passed on to view.initDetectorFailed().
     */
    void initDetector() {
        if (!detector.a(activity, FacePlusUtils.getLicenseData(activity), "")) {
            FaceDetectLogger.log(TAG, "initDetectorFailed");
            GlobalSniffer.getInstance().reportError("qcs_r",
                    "face_check_sdk",
                    "detector_init_failed");
            view.initDetectorFailed();
        }
    }

    /**
     * Entry point for the lambda posted from getResultData; it only forwards to uploadImages.
     */
    public final void uploadImagesWith(String ticket, Map files) {
        uploadImages(ticket, files);
    }

    @Override
    public final void uploadImages(String uploadTicket, Map files) {
        // Code -11 marks a missing activity or image map. The ticket is stored first so the later
        // verifyFace request carries it.
        if (activity == null || files == null) {
            view.onUploadFailed(-11);
            return;
        }
        faceModel.ticket = uploadTicket;
        uploadImageMap(files);
    }

    /**
     * The form field is always "file", and the map key goes in as the file name, so the key is
     * what tells one image part from another.
     */
    private MultipartBody.Part buildPart(String name, byte[] content) {
        // Create RequestBody instance from files
        ByteArrayRequestBody requestFile = new ByteArrayRequestBody(content, "image/*");
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("file", name, requestFile);
    }

    /**
     * Code -22 marks a null map. Only four keys start an upload: image_best fills faceModel.env,
     * image_env fills faceModel.action, and image_action1 and image_action2 fill the two path
     * fields. Any other key is logged and built into a part but never sent. For example, a map
     * holding image_best, image_env and image_action1 gives three uploads.
     */
    private void uploadImageMap(Map<String, byte[]> files) {
        if (files == null) {
            view.onUploadFailed(-22);
            return;
        }
        List<Observable<Object>> uploadImageObservable = new ArrayList<>();
        for (String key : files.keySet()) {
            byte[] image = files.get(key);
            Logger.trace(TAG, "image size:" + image.length);
            MultipartBody.Part part = buildPart(key, image);
            if (key.equals("image_best")) {
                uploadImageObservable.add(chainVerification(part, result -> setEnvField(key, result)));
            }

            if (key.equals("image_env")) {
                uploadImageObservable.add(chainVerification(part, result -> setActionField(key, result)));
            }

            if (key.equals("image_action1")) {
                uploadImageObservable.add(chainVerification(part, result -> setFirstImage(key, result)));
            }

            if (key.equals("image_action2")) {
                uploadImageObservable.add(chainVerification(part, result -> setSecondImage(key, result)));
            }
        }
        view.onStartLoading();
        // combineLatest emits only after every upload chain has emitted, so verification starts
        // once all setters have stored their values. Uploads run on the io scheduler and results
        // reach UploadCallback on the main thread.
        Observable finalTask = Observable.combineLatest(uploadImageObservable, FaceDetectPresenter::zipResults)
                .flatMap(new FaceVerifyFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = finalTask.subscribe(new UploadCallback(this));
        subscriptions.add(subscription);
    }

    /**
     * The combined upload results are not used; only completion matters.
     */
    public static Object zipResults(Object[] results) {
        // The null returned here becomes the argument to FaceVerifyFunc.call, which ignores it.
        return null;
    }

    /**
     * 具体的chain操作
     */
    private Observable<Object> chainVerification(MultipartBody.Part part, Func1<String, Observable<?>> setter) {
        // The setter receives the upload's String result and returns the Observable that the
        // combined step waits on.
        return faceRepository.uploadImage2(part).flatMap(setter);
    }

    /**
     * @return the opened camera, or null
     */
    @Override
    public Camera getFrontCamera() {
        // Returns the camera the helper already holds and never opens one.
        return cameraHelper != null ? cameraHelper.camera : null;
    }

    /**
     * @return open camera
     * 1 if supply front camera and keep returning Front camera
     * 2 if only supply back camera -_-!
     */
    @Override
    public Camera getCamera() {
        // Asks for the front camera (1) and falls back to the back camera (0) when
        // CameraHelper.hasCamera() is false. The chosen facing is kept for getOrientation.
        cameraFacing = 1;
        if (!CameraHelper.hasCamera()) {
            cameraFacing = 0;
        }
        return cameraHelper.openCamera(activity, cameraFacing);
    }

    /**
     * @return facing of the opened camera
     */
    @Override
    public int getRotation() {
        // Returns the facing value (1 or 0), not degrees.
        return cameraFacing;
    }

    /**
     * @return Rotation
     */
    @Override
    public int getOrientation() {
        // 获得当前屏幕的方向
        int degrees = cameraHelper.getDisplayRotation(activity);
        // 设置旋转的角度
        int result = 360 - degrees;
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            result = result - 180;
        }
        return result;
    }

    /**
     * @return layoutParams for preview view
     */
    @Override
    public RelativeLayout.LayoutParams getPreviewLayoutParams() {
        return cameraHelper.getLayoutParams();
    }

    /**
     * @return isCameraReady
     */
    @Override
    public boolean isCameraReady() {
        // Ready when pitch is at least 8 degrees or the sensor reports the phone lying flat.
        // Without a sensorHelper the camera is never ready.
        return sensorHelper != null && (sensorHelper.pitch >= 8.0F
                || sensorHelper.isFlat);
    }


    /**
     * @param activity       an Activity
     * @param surfaceTexture surfaceTexture
     */
    @Override
    public void setPreviewTexture(Activity activity, SurfaceTexture surfaceTexture) {
        if (cameraHelper != null) {
            cameraHelper.startPreview(activity, surfaceTexture);
        }
    }

    /**
     * @param callback PreviewCallback
     */
    @Override
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (cameraHelper != null) {
            cameraHelper.setPreviewCallback(callback);
        }
    }

    /**
     * @return hint on how to hold the phone
     */
    @Override
    public String getDetectionId() {
        String angleGuide = "";

        if (sensorHelper != null) {
            // A non-zero pitch gives the hold-vertically hint. A pitch of exactly 0 gives the
            // motion-permission hint on HUAWEI devices and the vertical hint on others.
            angleGuide = sensorHelper.pitch != 0 ? activity.getString(R.string.face_meglive_phone_vertical) : (Build.MANUFACTURER.equals("HUAWEI") ? activity.getString(R.string.face_meglive_getpermission_motion) : activity.getString(R.string.face_meglive_phone_vertical));

        }

        return angleGuide;
    }

    /**
     * Stores the upload result of one image.
     */
    public final Observable setEnvField(String env, String envField) {
        // Every setter returns just(null), so each upload chain emits exactly one item into
        // combineLatest.
        faceModel.env = envField;
        Logger.trace(TAG, env + ": " + envField);
        return Observable.just((Object) null);
    }

    public final Observable setActionField(String action, String actionField) {
        faceModel.action = actionField;
        Logger.trace(TAG, action + ": " + actionField);
        return Observable.just((Object) null);
    }

    public final Observable setFirstImage(String image1, String firstImagePath) {
        this.firstImagePath = firstImagePath;
        Logger.trace(TAG, image1 + ": " + firstImagePath);
        return Observable.just((Object) null);
    }

    /**
     * The Rx setters (FaceDetectPreviewSetter, ...) hand an upload result with the image key it
     * belongs to; the key says which field it fills, as in uploadImageMap.
     */
    public final Observable setPreview(String key, String value) {
        return storeUploadResult(key, value);
    }

    public final Observable setSession(String key, String value) {
        return storeUploadResult(key, value);
    }

    public final Observable setStatus(String key, String value) {
        return storeUploadResult(key, value);
    }

    public final Observable setToken(String key, String value) {
        return storeUploadResult(key, value);
    }

    private Observable storeUploadResult(String key, String value) {
        // Uses the same key-to-field mapping as uploadImageMap. The constant-first equals sends a
        // null key to the fallback instead of throwing, and an unknown key is only logged.
        if ("image_best".equals(key)) {
            return setEnvField(key, value);
        } else if ("image_env".equals(key)) {
            return setActionField(key, value);
        } else if ("image_action1".equals(key)) {
            return setFirstImage(key, value);
        } else if ("image_action2".equals(key)) {
            return setSecondImage(key, value);
        }
        Logger.trace(TAG, key + ": " + value);
        return Observable.just((Object) null);
    }

    public final Observable setSecondImage(String image2, String secondImagePath) {
        this.secondImagePath = secondImagePath;
        Logger.trace(TAG, image2 + ": " + secondImagePath);
        return Observable.just((Object) null);
    }
}
