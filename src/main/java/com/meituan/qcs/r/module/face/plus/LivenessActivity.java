/*
 * Runs a single-action liveness check: after the presenter reports a valid license, the page opens
 * the camera, sizes the preview and face mask, and routes preview frames and detector callbacks
 * through the presenter. Each preview frame goes from onPreviewFrame to the presenter's
 * checkFrame, and per-frame detector results come back through onFrameDetected. There, occlusion
 * and quality checks feed a throttled warning prompt. When the presenter calls handleStart, a
 * posted runnable picks one head-movement action, shows it and passes it to the presenter;
 * onDetectionSuccess advances the step and releases the presenter once every chosen action has
 * passed. Upload results are reported and passed to FaceDetectResultHelper, and the page also
 * shows a loading dialog and a license-retry dialog for the presenter. The fields mIsHandleStart,
 * mFailFrame and mCurStep are shared by these callbacks and decide which prompts appear.
 */
package com.meituan.qcs.r.module.face.plus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.face.base.FaceBaseActivity;
import com.meituan.qcs.r.module.face.base.FaceDetectResultHelper;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.base.report.FaceCheckReportPage;
import com.meituan.qcs.r.module.face.base.view.AutoRatioImageView;
import com.meituan.qcs.r.module.face.plus.util.FaceDetectionHelper;
import com.meituan.qcs.r.module.face.plus.util.FaceLogUtils;
import com.meituan.qcs.r.module.face.plus.util.FaceMask;
import com.meituan.qcs.r.module.face.plus.util.FaceWindowUtils;
import com.meituan.qcs.module.toolkit.DialogUtils;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 活体检测UI
 */
public class LivenessActivity extends FaceBaseActivity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener,
    Detector.a_2, FaceDetectContract.FaceDetectViewCallback {

    /**
     * Redirect passed to the PatchProxy guards at the top of most methods in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Detection-LivenessActivity";

    /**
     * Holds the list of chosen detection types, which initDetectSession fills, and is asked to
     * show the current action in mStepView.
     */
    private FaceDetectionHelper mIDetection;
    private TextureView mCamerapreview;
    private Handler mMainHandler;
    /**
     * Created in doCameraPreview. onSurfaceTextureAvailable notifies it only if it already exists,
     * so a surface that arrives before the license check passes only sets mHasSurface.
     */
    private SurfaceAvailableListener mSurfaceAvailableListener;
    /**
     * Counts frames since the last prompt change. faceOcclusion adds one per detected frame, and a
     * warning text is only set once the count exceeds 10, which resets it to 0. The prompt
     * therefore changes at most once every 11 frames.
     */
    private int mFailFrame;
    private TextView mStepView;

    private FaceMask mFaceMask;
    private TextView mPromptText;

    public AutoRatioImageView mAutoRatioImageView;
    /**
     * Set once the TextureView surface exists; doPreview does nothing until it is true.
     */
    private boolean mHasSurface;
    private boolean mOnResumeNeedCheck;
    private FaceCheckReportPage mReport;

    /**
     * Created and attached in onCreate and detached in onDestroy. Every camera, detector and
     * upload call here goes through it, and it reports back through the FaceDetectViewCallback
     * methods.
     */
    private FaceDetectContract.FaceDetectView<LivenessActivity> mPresenter;

    /**
     * True from the first handleStart until initCamera clears it. It stops the session from
     * starting twice and suppresses the first two occlusion prompts and the quality prompt while
     * an action is running.
     */
    private boolean mIsHandleStart;

    /**
     * 人脸检测质量检测
     */
    private FaceQualityManager mFaceQualityManager;

    /**
     * Loading dialog, created lazily by onStartLoading and dismissed in onStopLoading and
     * onDestroy.
     */
    private QcsProgressBar mProgressBar;


    public LivenessActivity() {
        // When PatchProxy has a replacement registered for this method, the replacement runs and
        // the body below is skipped. Most methods in this class open with this guard, each with
        // its own key.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb3bf11ebc71f0e19af7463f214f9d69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb3bf11ebc71f0e19af7463f214f9d69");
            return;
        }
        // Starts with no counted frames and no surface. The report page is created here and
        // attached in onCreate.
        mFailFrame = 0;
        mHasSurface = false;
        this.mOnResumeNeedCheck = false;
        this.mReport = new FaceCheckReportPage();
    }

    public static void show(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "0cb9bf3cbc90df27344965d8b51843bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "0cb9bf3cbc90df27344965d8b51843bb");
            return;
        }
        // Starts this page from the given activity with a plain explicit intent; no extras are
        // passed.
        activity.startActivity(new Intent(activity, LivenessActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e16f7e700c5edc95633f0ecf21ab9c83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e16f7e700c5edc95633f0ecf21ab9c83");
            return;
        }
        // The layout must be set before init, because init looks up every view with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_activity_liveness);
        this.mReport.attach(this);
        init();
        // Keeps the display awake while the user performs the action.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The presenter is attached after init, so the views touched by its callbacks, such as the
        // mask image in onCheckLicenseSuccess, already exist.
        mPresenter = new FaceDetectPresenter<>(this, new FaceVerifyApiImpl(), this);
        mPresenter.onAttachView(this);

    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7004b39a7f58d802fc1b326bdc282631", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7004b39a7f58d802fc1b326bdc282631");
            return;
        }
        // A Handler created without a looper binds to the current one, here the main thread's,
        // because onCreate runs on the UI thread. handleStart posts to it and onPause clears it.
        mMainHandler = new Handler();
        mStepView = (TextView) findViewById(R.id.tv_action_prompt);
        // The helper gets mStepView so it can display the action text for each detection type.
        mIDetection = new FaceDetectionHelper(this, mStepView);

        mFaceMask = (FaceMask) findViewById(R.id.liveness_layout_facemask);
        mPromptText = (TextView) findViewById(R.id.tv_warn);
        mCamerapreview = (TextureView) findViewById(R.id.liveness_layout_textureview);
        // Surface callbacks come to this activity, but only onSurfaceTextureAvailable has a body.
        mCamerapreview.setSurfaceTextureListener(this);

        mAutoRatioImageView = (AutoRatioImageView) findViewById(R.id.iv_mask);
        // The faded mask stays until the license result arrives. Success switches to the full
        // mask, and failure sets the faded one again.
        mAutoRatioImageView.setImageResource(R.drawable.face_img_detect_mask_fade);
    }

    @Override
    public void initToolBar(ViewOptions viewOptions) {
        if (PatchProxy.isSupport(new Object[]{viewOptions}, this, changeQuickRedirect, false, "268c7a458b79b649b28af0d07371a971", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewOptions}, this, changeQuickRedirect, false, "268c7a458b79b649b28af0d07371a971");
            return;
        }
        viewOptions
               .setVisible(true)
               .setMarginStart(R.string.face_detect_title);
    }

    @Override
    public void initDetectorFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30b2ad8e62590c4fd6521b2f91173479", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30b2ad8e62590c4fd6521b2f91173479");
        } else {
            // Detector setup failure ends this page: an error toast is shown and the activity
            // finishes, leaving cleanup to onDestroy.
            ToastUtils2.showError(this, getString(R.string.face_meglive_detect_initfailed));
            finish();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0fef0a87a56a373c56efd247504c7b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0fef0a87a56a373c56efd247504c7b0");
            return;
        }
        super.onResume();
        // Each resume, including the first one after onCreate, asks the presenter to start the
        // preview.
        if (this.mPresenter != null) {
            // 重启摄像头
            this.mPresenter.startPreview();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9feceb8daa68e4e91cd67bb446f9769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9feceb8daa68e4e91cd67bb446f9769");
            return;
        }
        super.onStart();
        // The page name is reset on every start, not only the first.
        this.mReport.resetPageName(this);
    }


    private void initCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "294a115b65ec783c91944c4c831ccc59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "294a115b65ec783c91944c4c831ccc59");
            return;
        }
        // mIsHandleStart is cleared here so that the next handleStart can begin a fresh session
        // for this camera setup.
        FaceWindowUtils.prepare(this);
        this.mIsHandleStart = false;

        // getCamera returns null when the camera cannot be opened. That case is reported as a
        // camera-permission abnormality and the page closes.
        final Camera camera = mPresenter.getCamera();
        if (camera != null) {
            // Whether this camera faces the front decides if the face mask draws in frontal mode.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(mPresenter.getRotation(), cameraInfo);
            mFaceMask.setFrontal(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            // The preview and the mask share the same layout params, so the mask covers exactly
            // the preview's area.
            RelativeLayout.LayoutParams layoutParams = mPresenter.getPreviewLayoutParams();
            mCamerapreview.setLayoutParams(layoutParams);
            mFaceMask.setLayoutParams(layoutParams);
            // Created only when a camera opened. Until then the field is null, and faceOcclusion
            // skips the quality check.
            mFaceQualityManager = new FaceQualityManager(0.5f, 0.5f);
            mFaceQualityManager.m = 0.5f;
        } else {
            FaceLogUtils.log(TAG, "initCamera open camera failure");
            GlobalSniffer.getInstance().reportAbnormal("qcs_r", "module_face_plus_check_process", "type_face_camera_permission");
            ToastUtils2.showError(this, R.string.face_meglive_camera_initfailed);
            finish();
        }
    }

    @Override
    public void handleStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a16f2e3c40f20f68b827066c0b447350", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a16f2e3c40f20f68b827066c0b447350");
            return;
        }
        // Repeated calls are ignored until initCamera clears the flag, so only one session runs
        // per camera setup.
        if (this.mIsHandleStart) {
            return;
        }
        this.mIsHandleStart = true;
        // The runnable is posted rather than run inline, so the session starts on the main thread.
        // onPause removes it if it has not run yet.
        mMainHandler.post(this.mTimeoutRunnable);
    }

    /**
     * Starts a detection session and shows its first action. If initDetectSession returned early
     * for lack of a camera and no earlier session filled the list, detectionTypes is still null
     * and no action is shown.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "decd11b0d101eca688289526315c5c43", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "decd11b0d101eca688289526315c5c43");
                return;
            }
            initDetectSession();
            if (mIDetection.detectionTypes != null) {
                changeType(mIDetection.detectionTypes.get(0));
            }
        }
    };

    private void initDetectSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b8193bdac069fd3e59ce71a30f4cd11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b8193bdac069fd3e59ce71a30f4cd11");
            return;
        }
        // Without a camera, no action is chosen and mCurStep is left unchanged.
        Camera camera = mPresenter.getCamera();
        if (camera == null) {
            FaceLogUtils.log(TAG, "initDetectSession " + "mPresenter.getCamera() == null");
            return;
        }
        FaceDetectionHelper faceDetectionHelper = this.mIDetection;
        // The list is built here under the helper's own patch guard; if a patch is registered for
        // it, the patch runs in place of the block below.
        if (PatchProxy.isSupport(new Object[0], faceDetectionHelper, FaceDetectionHelper.changeQuickRedirect, false, "467d650d8f857f5ede6250c81ae42030", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], faceDetectionHelper, FaceDetectionHelper.changeQuickRedirect, false, "467d650d8f857f5ede6250c81ae42030");
        } else {
            // Both head-movement types are shuffled and only the first is kept, so each session
            // asks for exactly one action, pitch or yaw, with equal chance.
            List<Detector.DetectionType> arrayList = new ArrayList();
            arrayList.add(Detector.DetectionType.POS_PITCH);
            arrayList.add(Detector.DetectionType.POS_YAW);
            Collections.shuffle(arrayList);
            faceDetectionHelper.detectionTypes = new ArrayList(1);
            for (int i = 0; i <= 0; i++) {
                faceDetectionHelper.detectionTypes.add(arrayList.get(0));
            }
        }
        // Steps count from 0 for the new list; onDetectionSuccess compares this index with the
        // list size.
        mCurStep = 0;

        // The presenter gets the same first action the helper shows, so the detector checks what
        // the user is told to do.
        mPresenter.setDetectionType(this.mIDetection.detectionTypes.get(0));
    }

    @Override
    public void onPreviewFrame(byte[] bArr, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{bArr, camera}, this, changeQuickRedirect, false, "9dce66c0c7183d36303e76a4d2799efc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bArr, camera}, this, changeQuickRedirect, false, "9dce66c0c7183d36303e76a4d2799efc");
            return;
        }
        try {
            // The preview size is read from the camera on every frame and passed with the
            // presenter's orientation, so each frame is checked with current dimensions.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            int orientation = mPresenter.getOrientation();

            mPresenter.checkFrame(bArr, previewSize.width, previewSize.height, orientation);
        } catch (Exception e) {
            // Any failure while reading parameters or checking the frame drops only this frame. It
            // is logged and a warning toast is shown, and the next frame is handled as usual.
            FaceLogUtils.log(TAG, "onPreviewFrame," + "exception:" + e.getMessage());

            ToastUtils2.showWarning(this, R.string.face_meglive_camera_warn);
        }
    }

    /**
     * Index of the current action in mIDetection.detectionTypes; initDetectSession resets it.
     */
    private int mCurStep = 0;

    @Override
    public Detector.DetectionType onDetectionSuccess(DetectionFrame detectionFrame) {
        if (PatchProxy.isSupport(new Object[]{detectionFrame}, this, changeQuickRedirect, false, "6cc3547213499bc4d1bd00a6b5ea6b5d", 4611686018427387904L)) {
            return (Detector.DetectionType) PatchProxy.accessDispatch(new Object[]{detectionFrame}, this, changeQuickRedirect, false, "6cc3547213499bc4d1bd00a6b5ea6b5d");
        }
        Logger.trace(TAG, "onDetectionSuccess:");
        // With the single-action list from initDetectSession, the first success moves mCurStep
        // from 0 to 1. That equals the size 1, so the presenter is released and DONE is returned.
        // With a longer list, the next type is shown and returned instead.
        this.mCurStep++;
        // Clears the face outline so the mask does not keep the face from the previous frame.
        this.mFaceMask.setFaceInfo(null);
        if (this.mCurStep == this.mIDetection.detectionTypes.size()) {
            mPresenter.release();
        } else {
            changeType(mIDetection.detectionTypes.get(this.mCurStep));
        }
        //SDK检测成功
        GlobalSniffer.getInstance().reportNormal("qcs_r", "module_face_plus_check_sdk", "SUCCESS");

        if (mCurStep >= mIDetection.detectionTypes.size()) {
            return Detector.DetectionType.DONE;
        }
        return mIDetection.detectionTypes.get(this.mCurStep);
    }

    @Override
    public void onDetectionFailed(Detector.DetectionFailedType detectionFailedType) {
        if (PatchProxy.isSupport(new Object[]{detectionFailedType}, this, changeQuickRedirect, false, "13e4267a2de661206fa470b8b72f6054", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detectionFailedType}, this, changeQuickRedirect, false, "13e4267a2de661206fa470b8b72f6054");
            return;
        }
        // Every failure is reported on the generic SDK key. TIMEOUT is marked abnormal only on the
        // SDK key, while any other type counts as a normal SDK event but an abnormal end of the
        // whole process. The UI is not changed here.
        GlobalSniffer.getInstance().reportAbnormal("qcs_r", "face_check_sdk",
            "onDetectionFailed:" + detectionFailedType);//SDK检测失败
        if (detectionFailedType == Detector.DetectionFailedType.TIMEOUT) {
            GlobalSniffer.getInstance().reportAbnormal("qcs_r", "module_face_plus_check_sdk", detectionFailedType.name());
        } else {
            GlobalSniffer.getInstance().reportNormal("qcs_r", "module_face_plus_check_sdk", detectionFailedType.name());//SDK检测失败
            GlobalSniffer.getInstance().reportAbnormal("qcs_r", "module_face_plus_check_process", detectionFailedType.name());//流程结束，失败
        }
        FaceLogUtils.log(TAG, "onDetectionFailed,type:" + detectionFailedType.name());
    }

    @Override
    public void onFrameDetected(long j, DetectionFrame detectionFrame) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), detectionFrame}, this, changeQuickRedirect, false, "b6e6d3063297721fe3b722349647b6cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), detectionFrame}, this, changeQuickRedirect, false, "b6e6d3063297721fe3b722349647b6cf");
            return;
        }
        // A frame result that arrives for a dead activity is ignored, so no view is touched after
        // the page is gone.
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        // Occlusion checks run and the frame is drawn on the mask only when the presenter reports
        // the camera ready. Otherwise the prompt shows the presenter's detection id text.
        if (mPresenter.isCameraReady()) {
            faceOcclusion(detectionFrame);
            this.mFaceMask.setFaceInfo(detectionFrame);
        } else {
            this.mPromptText.setVisibility(View.VISIBLE);
            mPromptText.setText(this.mPresenter.getDetectionId());
        }
    }

    /**
     * 遮挡检测
     */
    private void faceOcclusion(DetectionFrame detectionFrame) {
        if (PatchProxy.isSupport(new Object[]{detectionFrame}, this, changeQuickRedirect, false, "50de9316caaa2a2b2adfefad2bf0a0f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detectionFrame}, this, changeQuickRedirect, false, "50de9316caaa2a2b2adfefad2bf0a0f0");
            return;
        }
        // The counter goes up before the null checks, so frames without face info still advance
        // the prompt throttle.
        this.mFailFrame++;
        if (detectionFrame != null) {
            com.megvii.livenessdetection.bean.b faceInfo = detectionFrame.e();
            if (faceInfo != null) {
                // Checks run in order and the first match wins: x or y above 0.5 before the
                // session starts, then z above 0.5 before the session starts, then B at any time.
                // Each match returns without running the quality check. For example, x = 0.6
                // before handleStart takes the first branch and shows face_meglive_keep_eyes_open
                // once mFailFrame passes 10.
                if ((faceInfo.x > 0.5d || faceInfo.y > 0.5d) && !this.mIsHandleStart) {
                    if (this.mFailFrame > 10) {
                        this.mFailFrame = 0;
                        this.mPromptText.setVisibility(View.VISIBLE);
                        this.mPromptText.setText(R.string.face_meglive_keep_eyes_open);
                    }
                    return;
                } else if (faceInfo.z > 0.5d && !this.mIsHandleStart) {
                    if (this.mFailFrame > 10) {
                        this.mFailFrame = 0;
                        this.mPromptText.setVisibility(View.VISIBLE);
                        this.mPromptText.setText(R.string.face_meglive_keep_mouth_open);
                    }
                    return;
                } else if (faceInfo.B) {
                    if (this.mFailFrame > 10) {
                        this.mFailFrame = 0;
                        this.mPromptText.setVisibility(View.VISIBLE);
                        this.mPromptText.setText(R.string.face_too_large);
                    }
                    return;
                }

            }
            // Reached when faceInfo is null or no branch matched; the manager's quality errors are
            // then turned into prompt text.
            FaceQualityManager faceQualityManager = this.mFaceQualityManager;
            if (faceQualityManager != null) {
                faceInfoChecker(faceQualityManager.a(detectionFrame));
            }

        }
    }

    public void faceInfoChecker(List<FaceQualityManager.FaceQualityErrorType> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "4d88cafdd8d78e8e36b31654baabfacb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "4d88cafdd8d78e8e36b31654baabfacb");
            return;
        }
        // The presenter turns the error list into one message. An empty message or a started
        // session hides the prompt at once, without waiting on or resetting mFailFrame. A
        // non-empty message is shown only after more than 10 counted frames.
        String describeQualityErrors = mPresenter.describeQualityErrors(list);
        if (TextUtils.isEmpty(describeQualityErrors) || this.mIsHandleStart) {
            this.mPromptText.setVisibility(View.INVISIBLE);
        } else if (this.mFailFrame > 10) {
            this.mFailFrame = 0;
            this.mPromptText.setVisibility(View.VISIBLE);
            this.mPromptText.setText(describeQualityErrors);
        }
    }

    private void uploadImage(final String str, final Map<String, byte[]> map) {
        if (PatchProxy.isSupport(new Object[]{str, map}, this, changeQuickRedirect, false, "20596a7fcc768bf8e58684589ff2f221", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, map}, this, changeQuickRedirect, false, "20596a7fcc768bf8e58684589ff2f221");
            return;
        }
        mPresenter.uploadImages(str, map);
    }

    public void changeType(final Detector.DetectionType detectionType) {
        if (PatchProxy.isSupport(new Object[]{detectionType}, this, changeQuickRedirect, false, "ae48f03581129f2262df7d29c49b446d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detectionType}, this, changeQuickRedirect, false, "ae48f03581129f2262df7d29c49b446d");
            return;
        }
        // Keeps the on-screen action in step with the detector: the helper shows the new type and
        // the mask's face outline is cleared.
        this.mIDetection.showDetectionType(detectionType);
        this.mFaceMask.setFaceInfo(null);
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "9d92585dc30a63e94230ee948e712664", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "9d92585dc30a63e94230ee948e712664");
            return;
        }
        // The flag is set before the listener is notified, so whatever the listener triggers, and
        // any later doPreview, sees the surface as present.
        this.mHasSurface = true;
        Logger.trace(TAG, "onSurfaceTextureAvailable");
        // The listener exists only after doCameraPreview. Before that, the flag alone lets the
        // next doPreview bind the texture.
        if (this.mSurfaceAvailableListener != null) {
            this.mSurfaceAvailableListener.a();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself after
        // this call.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    private void doCameraPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ef2d6fc6baf077d6bf555fb80489ae8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ef2d6fc6baf077d6bf555fb80489ae8");
            return;
        }
        // doPreview binds the texture now if the surface already exists; otherwise the listener
        // created next is notified from onSurfaceTextureAvailable. This activity then becomes the
        // presenter's detection listener and preview callback, which routes frames to
        // onPreviewFrame and results to the detector callbacks.
        doPreview();
        mSurfaceAvailableListener = SurfaceAvailableListenerImpl.create(this);
        mPresenter.setDetectionListener(this);
        mPresenter.setPreviewCallback(this);
    }

    final void doPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "693fbc8b9b5e32c6ab2c99ba22af23aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "693fbc8b9b5e32c6ab2c99ba22af23aa");
            return;
        }
        // Without a surface there is no texture to bind, so the call does nothing until
        // onSurfaceTextureAvailable sets mHasSurface.
        if (!mHasSurface) {
            return;
        }
        Logger.trace(TAG, "doPreview");
        mPresenter.setPreviewTexture(this, mCamerapreview.getSurfaceTexture());
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6fc49548fd6f44ce5595416aa20b2a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6fc49548fd6f44ce5595416aa20b2a4");
            return;
        }
        super.onPause();
        if (this.mMainHandler != null) {
            // Removes every pending post, including a session start from handleStart that has not
            // run yet. mIsHandleStart stays true, so handleStart ignores further calls until
            // initCamera clears it.
            this.mMainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48d736a98fa8310e82f2259837d661b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48d736a98fa8310e82f2259837d661b0");
            return;
        }
        super.onDestroy();
        // The loading dialog is dismissed first so it does not outlive the window. The helper and
        // the presenter are null-checked before their cleanup.
        DialogUtils.dismissDialog(mProgressBar);
        if (this.mIDetection != null) {
            this.mIDetection.clear();
        }
        if (mPresenter != null) {
            mPresenter.onDetachView(this);
        }
        this.mReport.detach();
    }


    @Override
    public void setPresenter(Presenter presenter) {

    }

    @Override
    public void onCheckLicenseSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb4b76abbc6d75c2369480af57992a1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb4b76abbc6d75c2369480af57992a1e");
            return;
        }
        Logger.trace(TAG, "onCheckLicenseSuccess");
        // The full mask replaces the faded one. initCamera then runs before doCameraPreview, so
        // the preview and the mask are sized and the quality manager exists before frames are
        // wired up.
        if (mAutoRatioImageView != null) {
            mAutoRatioImageView.setImageResource(R.drawable.face_img_detect_mask);
        }
        initCamera();
        doCameraPreview();
    }

    @Override
    public void onCheckLicenseFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd9b614ca0e6d917f8926edafbdc5423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd9b614ca0e6d917f8926edafbdc5423");
            return;
        }
        FaceLogUtils.log(TAG, "onCheckLicenseFailed");
        // A license failure is reported as a process abnormality, the faded mask is shown again
        // and the user is offered a retry dialog.
        GlobalSniffer.getInstance().reportAbnormal("qcs_r", "module_face_plus_check_process", "type_face_sdk_license");
        if (mAutoRatioImageView != null) {
            mAutoRatioImageView.setImageResource(R.drawable.face_img_detect_mask_fade);
        }
        showRetryLicense();
    }

    @Override
    public void onStartLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dce67a097ceb489ca8b648d95fabfe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dce67a097ceb489ca8b648d95fabfe7");
            return;
        }

        // Created lazily and not cancelable, so the user cannot dismiss it during loading. A
        // finishing activity or an already visible bar skips the show, so repeated calls do not
        // stack.
        if (mProgressBar == null) {
            mProgressBar = new QcsProgressBar(this);
            mProgressBar.setCancelable(false);
        }
        if (isFinishing() || mProgressBar.isShowing()) {
            return;
        }

        mProgressBar.showMessage(getString(R.string.face_loading));
    }

    @Override
    public void onStopLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd1aecce3b69c9799a15accf7767ec4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd1aecce3b69c9799a15accf7767ec4c");
            return;
        }
        DialogUtils.dismissDialog(mProgressBar);
    }

    private Intent getAppDetailSettingIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c936dce80dbf289752a04cc5d9c6f2ed", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c936dce80dbf289752a04cc5d9c6f2ed");
        }
        Intent intent = new Intent();
        // The intent opens this app's system details screen, where permissions can be granted.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        return intent;
    }

    public void showRetryLicense() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71b1ad83d4b2071fb85271e2ba30bfca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71b1ad83d4b2071fb85271e2ba30bfca");
            return;
        }
        // The dialog offers cancel and reload, and its positive listener is onRetryLicenseClick,
        // which handles whatever button value it receives.
        QcsDialogTextDetailView textDetailView = new QcsDialogTextDetailView(this);
        textDetailView.setContentDetail(R.string.face_detect_no_net_msg);
        QcsDialog licenseDialog = new QcsDialog
            .Builder(this, R.string.face_dialog_common_title)
            .setContentView(textDetailView)
            .setCancelText(R.string.face_dialog_cancel)
            .setConfirmText(R.string.face_dialog_reload)
            .setPositiveListener(this::onRetryLicenseClick)
            .build();
        DialogUtils.showDialog(licenseDialog, this);
    }

    public void onRetryLicenseClick(final DialogInterface dialog, final int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "2fe632a42940409208c99038090054af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "2fe632a42940409208c99038090054af");
            return;
        }
        // Branches on the button value: positive stops detection in the presenter and dismisses
        // the dialog; negative dismisses the dialog and closes the page; any other value is
        // ignored.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // 点了确定
            if (mPresenter != null) {
                mPresenter.stopDetection();
            }
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // 点了取消
            dialog.dismiss();
            finish();
        }
    }

    @Override
    public void onUploadSuccess(FaceVerifyInfo faceVerifyData) {
        if (PatchProxy.isSupport(new Object[]{faceVerifyData}, this, changeQuickRedirect, false, "6f8bf2a2beee4c294621e72f185438e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{faceVerifyData}, this, changeQuickRedirect, false, "6f8bf2a2beee4c294621e72f185438e7");
            return;
        }
        // Both the process and the upload are reported as successful before FaceDetectResultHelper
        // shows the result with the router key.
        Logger.trace(TAG, "onUploadSuccess");
        //流程成功
        GlobalSniffer.getInstance().reportNormal("qcs_r", "module_face_plus_check_process", "success");
        GlobalSniffer.getInstance().reportNormal("qcs_r", "module_face_plus_upload", "success");
        FaceDetectResultHelper.showResult(this, faceVerifyData, "FacePlusDetectActivityRouter");
    }

    @Override
    public void onUploadFailed(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, "8dcbbfa67c2f27f22a73c7a8c74df59c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, "8dcbbfa67c2f27f22a73c7a8c74df59c");
            return;
        }
        // The error code is appended to the upload failure label, so code 500 is reported as
        // failure500, before the failure page is shown.
        FaceLogUtils.log(TAG, "onUploadFailed" + "," + "errorCode:" + errorCode);
        GlobalSniffer.getInstance().reportAbnormal("qcs_r", "module_face_plus_check_process", "failure");
        //上传失败
        GlobalSniffer.getInstance().reportAbnormal("qcs_r", "module_face_plus_upload",
            "failure" + errorCode);
        FaceDetectResultHelper.showFailure(this, "FacePlusDetectActivityRouter");
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e181bfca496ec7e1529e0054af0ba2d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e181bfca496ec7e1529e0054af0ba2d3");
            return;
        }
        // The default back handling runs first, and only then is a page view reported.
        super.onBackPressed();
        this.mReport.reportPageView();
    }
}
