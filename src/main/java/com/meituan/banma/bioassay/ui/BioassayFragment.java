/*
 * Runs a camera-based liveness check. Camera preview frames go to an ActionDetectManager, which
 * walks a list of requested actions, while a recorder captures video and device sensors watch for
 * shaking or rotation. The detector reports back through this fragment's listener methods, which
 * drive the guide view and sounds, collect one result per action, pick a best face frame, and
 * finally report success or failure through BioassayManager's callback. A one-second reconnect
 * timer is armed when recording starts and cancelled by each frame; if it fires, recording is
 * abandoned and plain preview resumes. Setup happens in onViewCreated, the action sequence
 * restarts on every preview start, and onPause and onDestroyView tear everything down in a fixed
 * order.
 */
package com.meituan.banma.bioassay.ui;

import android.content.Context;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.meituan.banma.bioassay.ActionDetectManager;
import com.meituan.banma.bioassay.BioassayManager;
import com.meituan.banma.bioassay.FaceErrorHints;
import com.meituan.banma.bioassay.R;
import com.meituan.banma.bioassay.ReportUtil;
import com.meituan.banma.bioassay.BioassayDetectThread;
import com.meituan.banma.bioassay.SoundManager;
import com.meituan.banma.bioassay.bean.ActionBean;
import com.meituan.banma.bioassay.bean.ActionDetectResult;
import com.meituan.banma.bioassay.bean.BioassayDetectResult;
import com.meituan.banma.bioassay.bean.FaceDetectData;
import com.meituan.banma.bioassay.camera.CameraPreview;
import com.meituan.banma.bioassay.camera.MediaRecorderFragment;
import com.meituan.banma.bioassay.camera.util.CameraUtils;
import com.meituan.banma.bioassay.camera.util.ImageUtil;
import com.meituan.banma.bioassay.sensor.OrientationDetector;
import com.meituan.banma.bioassay.sensor.SensorRegistry;
import com.meituan.banma.bioassay.sensor.ShakeDetector;
import com.meituan.banma.bioassay.strategy.BaseStrategy;
import com.meituan.banma.bioassay.strategy.ShakeHeadStrategy;
import com.meituan.banma.bioassay.strategy.ZeroSequenceStrategy;
import com.meituan.banma.bioassay.utils.BioassayPaths;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.banma.bioassay.utils.RecorderState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts both as the camera and recorder host and as the ActionDetectListener of its own detector.
 * The detector is created in onViewCreated, so every listener callback and teardown step below
 * assumes onViewCreated has already run.
 */
public class BioassayFragment extends MediaRecorderFragment implements ActionDetectManager.ActionDetectListener {
    public static ChangeQuickRedirect changeRedirect;
    public static final String TAG = "BioassayFragment";
    public static final String VIDEO_FILE_NAME = "bioassay_video.mp4";
    /**
     * Target length in pixels for the shorter side of a saved best frame. Frames whose shorter
     * side is already this size or smaller are saved unscaled; see saveBestFrame.
     */
    public static final float BEST_FRAME_SIZE = 500.0f;
    protected AbsGuideView guideView;
    private ActionDetectManager detector;
    private SoundManager soundManager;
    private FaceErrorHints promptManager;
    private SensorListener sensorListener;
    private BioassayDetectResult detectResult;
    /**
     * Action type whose completed best frame is locked in and saved at once. It is read from the
     * arguments and defaults to 0.
     */
    private int bestFrameActionType;
    /**
     * Highest-scoring candidate frame held so far, compared by faceInfo[1]. It is saved at the end
     * only if no frame was locked in during the sequence.
     */
    private FaceDetectData bestFrame;
    /**
     * Set once a frame for bestFrameActionType has been saved. While it is true, checkBestFrame
     * does nothing; onSequenceStart clears it again.
     */
    private boolean bestFrameTaken;
    /**
     * elapsedRealtime values in milliseconds, taken at sequence start and at finish. Their
     * difference becomes detectResult.totalTime.
     */
    private long startTime;
    private long endTime;
    /**
     * Posted by scheduleReconnect with a one-second delay. It is removed by cancelReconnect, which
     * runs from onFrame, stopDetection and onDestroyView.
     */
    private ReconnectRunnable reconnectTask;
    private Handler handler;
    /**
     * When true, a timed-out action is recorded as failed and the detector moves on to the next
     * action instead of ending the whole check.
     */
    private boolean degraded;
    /**
     * True from onActionStart until the next preview restart. Error-prompt sounds in
     * onActionProgress play only while this is set.
     */
    private boolean actionPrompting;
    /**
     * When true, frames from actions other than bestFrameActionType, or from actions whose
     * strategy is not complete, are still kept as fallback candidates.
     */
    private boolean takeBestFrameAnyWay;

    public BioassayFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Each method first asks PatchProxy.isSupport whether a ChangeQuickRedirect is registered
        // for it. When one is, accessDispatch runs in its place and the local body is skipped, so
        // the code after the check is only the default path.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "602317453e6fb970b33bb2f03339e293", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "602317453e6fb970b33bb2f03339e293");
            return;
        }
        this.reconnectTask = new ReconnectRunnable();
        // new Handler() binds to the looper of the thread running this constructor, and
        // reconnectTask is run on that thread. takeBestFrameAnyWay defaults to true here and may
        // be overridden by the arguments in onViewCreated.
        this.handler = new Handler();
        this.degraded = false;
        this.actionPrompting = false;
        this.takeBestFrameAnyWay = true;
    }

    /**
     * Static accessors such as this one let the anonymous listener classes below reach the
     * fragment's camera and detector.
     */
    public static Camera getCamera(BioassayFragment bioassayFragment) {
        return bioassayFragment.camera;
    }

    /**
     * Static entry used by the preview listener whenever preview starts. It performs the same
     * steps as restartPreview.
     */
    public static void restartPreviewOf(BioassayFragment bioassayFragment) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, bioassayFragment, changeQuickRedirect, false, "9567b03ac6461925f2b2373a4fbc5eb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, bioassayFragment, changeQuickRedirect, false, "9567b03ac6461925f2b2373a4fbc5eb5");
            return;
        }
        bioassayFragment.actionPrompting = false;
        // Once ReconnectRunnable has set the cannot-preview flag, recording and the watchdog are
        // skipped and only the detection sequence restarts.
        if (RecorderState.isCannotPreviewWithRecorder()) {
            LogUtil2.logInfo(TAG, "can not preview with recorder");
            ReportUtil.report(TAG, "recorder error", "can not preview with recorder");
        } else {
            bioassayFragment.startRecording();
            // lock() and reconnect() take the camera back for this process after startRecording. A
            // failing reconnect is only logged, and the sequence still restarts.
            try {
                bioassayFragment.camera.lock();
                bioassayFragment.camera.reconnect();
            } catch (IOException e) {
                LogUtil2.logThrowable(TAG, e);
            }
            // Arms the one-second watchdog. The first preview frame that reaches onFrame cancels
            // it; otherwise ReconnectRunnable abandons recording.
            bioassayFragment.scheduleReconnect();
        }
        ActionDetectManager actionDetectManager = bioassayFragment.detector;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = ActionDetectManager.patchRedirect;
        if (PatchProxy.isSupport(objArr2, actionDetectManager, changeQuickRedirect2, false, "c5faba8d5949371552914542ef5c3194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, actionDetectManager, changeQuickRedirect2, false, "c5faba8d5949371552914542ef5c3194");
        } else {
            // Restarts the action list from its first entry. A non-empty list fires
            // onSequenceStart and then begins the first action. An empty list goes straight to
            // onSequenceEnd, which finishes the check as passed.
            actionDetectManager.actionIterator = actionDetectManager.actionList.iterator();
            if (actionDetectManager.actionIterator.hasNext()) {
                if (actionDetectManager.listener != null) {
                    actionDetectManager.listener.onSequenceStart();
                }
                actionDetectManager.beginAction(actionDetectManager.actionIterator.next());
            } else if (actionDetectManager.listener != null) {
                actionDetectManager.listener.onSequenceEnd();
            }
        }
        // The detector is given the current display orientation before it is installed as the
        // preview callback, so frames reach it only after the sequence has been reset.
        bioassayFragment.detector.rotation = bioassayFragment.displayOrientation;
        bioassayFragment.camera.setPreviewCallback(bioassayFragment.detector);
    }

    /**
     * Called when preview stops, so that no frames reach the detector while the camera is not
     * previewing.
     */
    public static void stopPreviewCallback(BioassayFragment bioassayFragment) {
        bioassayFragment.clearPreviewCallback();
    }

    public static ActionDetectManager getActionDetector(BioassayFragment bioassayFragment) {
        return bioassayFragment.detector;
    }

    /**
     * Static entry used by ReconnectRunnable. It performs the same steps as reconnectPreview: stop
     * recording, regain the camera, and feed frames to the detector without the recorder.
     */
    public static void recoverPreview(BioassayFragment bioassayFragment) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, bioassayFragment, changeQuickRedirect, false, "266a57540b372ad8289cd20cc399e36e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, bioassayFragment, changeQuickRedirect, false, "266a57540b372ad8289cd20cc399e36e");
        } else {
            bioassayFragment.stopRecording();
            // Recording is stopped even when camera is null; only the reconnect, callback and
            // report steps need the camera.
            if (bioassayFragment.camera != null) {
                try {
                    bioassayFragment.camera.lock();
                    bioassayFragment.camera.reconnect();
                } catch (IOException e) {
                    LogUtil2.logThrowable(TAG, e);
                }
                // The preview callback is set again after the reconnect, so detection continues on
                // plain preview.
                bioassayFragment.camera.setPreviewCallback(bioassayFragment.detector);
                LogUtil2.logInfo(TAG, "can not preview with recorder, stop recoder and reconnect to preview");
                ReportUtil.report(TAG, "recorder error", "can not preview with recorder, stop recoder and reconnect to preview");
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bio_fragment_bioassay_video_capture;
    }

    @Override
    public final void initViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d462dca51198272b66f4e61b3a37524a", 4611686018427387904L)) {
            // The base views are set up first and the guide view is inflated afterwards.
            // onViewCreated later passes the guide image id to this guide view.
            super.initViews(view);
            this.guideView = inflateGuideView(view);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d462dca51198272b66f4e61b3a37524a");
    }

    public AbsGuideView inflateGuideView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a89843ada5c80d9759ed8bfb49ff72f1", 4611686018427387904L)) {
            return (AbsGuideView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a89843ada5c80d9759ed8bfb49ff72f1");
        }
        // The guide view comes from a ViewStub filled with bio_view_guide_view. This method is
        // public and not final, so a subclass can return another AbsGuideView.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.guide_view);
        viewStub.setLayoutResource(R.layout.bio_view_guide_view);
        return (AbsGuideView) viewStub.inflate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ff83bc0ecb12d50f1c50adfd70668d8", 4611686018427387904L)) {
            super.onViewCreated(view, bundle);
            // The detector must exist before any listener callback arrives. All later callbacks
            // and the teardown use it directly.
            this.detector = new ActionDetectManager();
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Argument keys and their defaults: bestFrameActionType 0, takeBestFrameAnyWay
                // true, guide_img_res_id -1 and resultDegrade false. With no bundle at all, the
                // field defaults stay and no action list is installed.
                this.bestFrameActionType = arguments.getInt("bestFrameActionType", 0);
                this.takeBestFrameAnyWay = arguments.getBoolean("takeBestFrameAnyWay", true);
                int guideImgResId = arguments.getInt("guide_img_res_id", -1);
                List parcelableArrayList = arguments.getParcelableArrayList("bioassayActions");
                this.degraded = arguments.getBoolean("resultDegrade");
                // Only a non-empty action list is installed on the detector.
                if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
                    ActionDetectManager actionDetectManager = this.detector;
                    Object[] objArr2 = {parcelableArrayList};
                    ChangeQuickRedirect changeQuickRedirect2 = ActionDetectManager.patchRedirect;
                    if (PatchProxy.isSupport(objArr2, actionDetectManager, changeQuickRedirect2, false, "e789c65c7e3a863c4555a00d031b70b1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, actionDetectManager, changeQuickRedirect2, false, "e789c65c7e3a863c4555a00d031b70b1");
                    } else {
                        actionDetectManager.actionList = parcelableArrayList;
                        for (ActionBean actionBean : (List<ActionBean>) parcelableArrayList) {
                            // Type 0 gets a ZeroSequenceStrategy and type 3 a ShakeHeadStrategy
                            // built from the attachment. Every other type gets a plain
                            // BaseStrategy.
                            BaseStrategy baseStrategy = actionBean.type == 0 ? new ZeroSequenceStrategy(actionBean.actionDetail) : actionBean.type == 3 ? new ShakeHeadStrategy(actionBean.attachment) : new BaseStrategy(actionBean.actionDetail);
                            // Strategies are keyed by action type, so a later action of the same
                            // type replaces the strategy of an earlier one.
                            actionDetectManager.strategies.put(actionBean.type, baseStrategy);
                        }
                    }
                }
                // guide_img_res_id is passed on even when it is the -1 default.
                if (this.guideView != null) {
                    this.guideView.setGuideImgResId(guideImgResId);
                }
            }
            ActionDetectManager actionDetectManager = this.detector;
            // With the fragment as listener, detector events come back to the onAction* and
            // onSequence* methods below.
            actionDetectManager.listener = this;
            Context activity = getActivity();
            Object[] objArr3 = {activity};
            ChangeQuickRedirect changeQuickRedirect3 = ActionDetectManager.patchRedirect;
            if (PatchProxy.isSupport(objArr3, actionDetectManager, changeQuickRedirect3, false, "6d13fe2c4e4798ca2017371990907576", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, actionDetectManager, changeQuickRedirect3, false, "6d13fe2c4e4798ca2017371990907576");
            } else {
                // The detection thread is created, given the detector as its callback and started.
                // It is then handed an init task carrying the app's files directory.
                actionDetectManager.detectTask = new BioassayDetectThread();
                BioassayDetectThread detectThread = actionDetectManager.detectTask;
                Object[] objArr4 = {actionDetectManager};
                ChangeQuickRedirect changeQuickRedirect4 = BioassayDetectThread.quickRedirect;
                if (PatchProxy.isSupport(objArr4, detectThread, changeQuickRedirect4, false, "5e520f103f066719907c2d130144035f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, detectThread, changeQuickRedirect4, false, "5e520f103f066719907c2d130144035f");
                } else {
                    // setCallback has to run before the start block below, which copies the
                    // callback into the new ResultHandler. If the callback were set later, the
                    // handler would keep a null callback.
                    detectThread.setCallback(actionDetectManager);
                }
                BioassayDetectThread startedThread = actionDetectManager.detectTask;
                String absolutePath = activity.getFilesDir().getAbsolutePath();
                Object[] objArr5 = {absolutePath};
                ChangeQuickRedirect changeQuickRedirect5 = BioassayDetectThread.quickRedirect;
                if (PatchProxy.isSupport(objArr5, startedThread, changeQuickRedirect5, false, "76ee7bd44f87776ae3091deab1bcacbb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, startedThread, changeQuickRedirect5, false, "76ee7bd44f87776ae3091deab1bcacbb");
                } else {
                    startedThread.start();
                    startedThread.resultHandler = new BioassayDetectThread.ResultHandler();
                    if (startedThread.callback != null) {
                        startedThread.resultHandler.callback = startedThread.callback;
                    }
                    // The work handler uses the thread's looper, so InitTask and the DeinitTask
                    // posted in onDestroyView run on the detection thread in posting order.
                    startedThread.workHandler = new Handler(startedThread.getLooper());
                    startedThread.workHandler.post(startedThread.new InitTask(absolutePath));
                }
            }
            // Sounds, error hints and the sensor service are prepared here. Sensors themselves are
            // registered only when a sequence starts.
            this.soundManager = new SoundManager();
            this.soundManager.initialize(getActivity());
            this.promptManager = new FaceErrorHints();
            SensorRegistry sensorRegistry = SensorRegistry.getInstance();
            Context sensorContext = getActivity();
            Object[] objArr6 = {sensorContext};
            ChangeQuickRedirect changeQuickRedirect6 = SensorRegistry.patchRedirect;
            if (PatchProxy.isSupport(objArr6, sensorRegistry, changeQuickRedirect6, false, "4370d0fa8a628a4b19606aa6c9bb17a5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, sensorRegistry, changeQuickRedirect6, false, "4370d0fa8a628a4b19606aa6c9bb17a5");
            } else {
                // The registry keeps the system sensor service for the registrations made in
                // onSequenceStart.
                sensorRegistry.sensorManager = (SensorManager) sensorContext.getSystemService("sensor");
            }
            // Starts a fresh result with an empty action list. recordActionResult appends to the
            // list, and finishDetection fills in the totals.
            this.detectResult = new BioassayDetectResult();
            this.detectResult.actionDetectResultList = new ArrayList<>();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ff83bc0ecb12d50f1c50adfd70668d8");
    }

    @Override
    public final void chooseDefaultPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d22cf46c84bd475a0dfeaf170e574f1", 4611686018427387904L)) {
            // Prefers the front camera (position 1) and falls back to the back camera (2). If
            // neither id was found, the position is 0.
            if (this.frontCameraId != -1) {
                this.cameraPosition = 1;
            } else if (this.backCameraId != -1) {
                this.cameraPosition = 2;
            } else {
                this.cameraPosition = 0;
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d22cf46c84bd475a0dfeaf170e574f1");
        }
    }

    @Override
    public final Camera.Parameters configureParameters() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8fefdc874a3337ee8de4381abcc50ab8", 4611686018427387904L)) {
            // Starts from the base class parameters and adds only options the device reports:
            // continuous-picture focus, portrait scene mode and video stabilization. A null
            // supported-mode list skips that option.
            Camera.Parameters configureParameters = super.configureParameters();
            List<String> supportedFocusModes = configureParameters.getSupportedFocusModes();
            LogUtil2.logJoined(TAG, "supportedFocusModes: ".concat(String.valueOf(supportedFocusModes)));
            if (supportedFocusModes != null && supportedFocusModes.contains("continuous-picture")) {
                configureParameters.setFocusMode("continuous-picture");
            }
            List<String> supportedSceneModes = configureParameters.getSupportedSceneModes();
            LogUtil2.logJoined(TAG, "supportedSceneModes: ".concat(String.valueOf(supportedSceneModes)));
            if (supportedSceneModes != null && supportedSceneModes.contains("portrait")) {
                configureParameters.setSceneMode("portrait");
            }
            if (configureParameters.isVideoStabilizationSupported()) {
                configureParameters.setVideoStabilization(true);
                LogUtil2.logJoined(TAG, "isVideoStabilizationSupported: true");
            } else {
                LogUtil2.logJoined(TAG, "isVideoStabilizationSupported: false");
            }
            return configureParameters;
        }
        return (Camera.Parameters) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8fefdc874a3337ee8de4381abcc50ab8");
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca703aa5d66833b7675b5b4f867b82ca", 4611686018427387904L)) {
            super.onResume();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca703aa5d66833b7675b5b4f867b82ca");
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8beeb2f8a2b8d753e8cd9e61879459e2", 4611686018427387904L)) {
            // Detection is stopped before the base pause, so the watchdog, preview callback,
            // recorder and sensors are all shut down first.
            stopDetection();
            super.onPause();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8beeb2f8a2b8d753e8cd9e61879459e2");
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15fc00a3c8c7007dc87e8318148020de", 4611686018427387904L)) {
            SoundManager soundManager = this.soundManager;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = SoundManager.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, soundManager, changeQuickRedirect2, false, "de759ae0490ea45c1a4771364e2e061f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, soundManager, changeQuickRedirect2, false, "de759ae0490ea45c1a4771364e2e061f");
            } else if (BioassayManager.getInstance().stateListener == null) {
                // Unregisters the phone-state receiver with the context saved in SoundManager. It
                // then releases the SoundPool and nulls it, so a second pass skips the release.
                if (soundManager.context != null) {
                    Context context = soundManager.context;
                    Object[] objArr3 = {context};
                    ChangeQuickRedirect changeQuickRedirect3 = SoundManager.changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr3, soundManager, changeQuickRedirect3, false, "40c0d5d45f9e34893ad508738f75552c", 4611686018427387904L)) {
                        context.unregisterReceiver(soundManager.phoneStateReceiver);
                    } else {
                        PatchProxy.accessDispatch(objArr3, soundManager, changeQuickRedirect3, false, "40c0d5d45f9e34893ad508738f75552c");
                    }
                }
                if (soundManager.soundPool != null) {
                    soundManager.soundPool.release();
                    soundManager.soundPool = null;
                }
            }
            // Teardown order: stop the watchdog, release all sensors, stop the detector countdown,
            // then queue deinit on the detection thread, all before the base class destroys the
            // view.
            cancelReconnect();
            SensorRegistry.getInstance().release();
            this.detector.cancelCountdown();
            ActionDetectManager actionDetectManager = this.detector;
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = ActionDetectManager.patchRedirect;
            if (PatchProxy.isSupport(objArr4, actionDetectManager, changeQuickRedirect4, false, "e3be7ce0ea6e2eeb83dbfbbb20d4561f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, actionDetectManager, changeQuickRedirect4, false, "e3be7ce0ea6e2eeb83dbfbbb20d4561f");
            } else if (actionDetectManager.detectTask != null) {
                BioassayDetectThread bioassayDetectThread = actionDetectManager.detectTask;
                Object[] objArr5 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect5 = BioassayDetectThread.quickRedirect;
                if (PatchProxy.isSupport(objArr5, bioassayDetectThread, changeQuickRedirect5, false, "1cb63a9bbc8d8fdc889e122f00671480", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, bioassayDetectThread, changeQuickRedirect5, false, "1cb63a9bbc8d8fdc889e122f00671480");
                } else {
                    // DeinitTask is posted rather than run here, so it executes on the detection
                    // thread after any work already queued there.
                    bioassayDetectThread.workHandler.post(bioassayDetectThread.new DeinitTask());
                }
            }
            super.onDestroyView();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15fc00a3c8c7007dc87e8318148020de");
    }

    @Override
    public final void attachPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97fe6fafdaf5b08f2fc4aad937488e8b", 4611686018427387904L)) {
            super.attachPreview();
            // Ties detection to the preview lifecycle. Stopping preview detaches the detector, and
            // every preview start restarts the whole action sequence.
            this.cameraPreview.setPreviewCallback(new CameraPreview.PreviewCallbackListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onPreviewStopped() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "589c417952a76ad1160b79eef077761d", 4611686018427387904L)) {
                        BioassayFragment.stopPreviewCallback(BioassayFragment.this);
                    } else {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "589c417952a76ad1160b79eef077761d");
                    }
                }

                @Override
                public final void onPreviewStarted() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a0d74d31ecd07246a24a0866ce1f892b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a0d74d31ecd07246a24a0866ce1f892b");
                        return;
                    }
                    // Autofocus is cancelled first. Then recording, the watchdog and the action
                    // sequence restart through restartPreviewOf.
                    BioassayFragment.getCamera(BioassayFragment.this).cancelAutoFocus();
                    BioassayFragment.restartPreviewOf(BioassayFragment.this);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97fe6fafdaf5b08f2fc4aad937488e8b");
    }

    @Override
    public final File createOutputFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83e3bf4413ccadb1d0403f97e78484e3", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83e3bf4413ccadb1d0403f97e78484e3");
        }
        // Videos go to a videos folder under BioassayPaths.cacheDir, which is created when
        // missing. The file name is fixed, so every recording targets the same path.
        File file = new File(BioassayPaths.cacheDir + File.separator + "videos");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, VIDEO_FILE_NAME);
    }

    /**
     * Resets prompting and starts recording unless the cannot-preview flag is set. It then arms
     * the watchdog, restarts the action list and reattaches the detector with the current display
     * orientation.
     */
    private void restartPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9567b03ac6461925f2b2373a4fbc5eb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9567b03ac6461925f2b2373a4fbc5eb5");
            return;
        }
        // Error-prompt sounds stay off until the next onActionStart.
        this.actionPrompting = false;
        if (RecorderState.isCannotPreviewWithRecorder()) {
            LogUtil2.logInfo(TAG, "can not preview with recorder");
            ReportUtil.report(TAG, "recorder error", "can not preview with recorder");
        } else {
            startRecording();
            try {
                this.camera.lock();
                this.camera.reconnect();
            } catch (IOException e) {
                LogUtil2.logThrowable(TAG, e);
            }
            // The watchdog is armed only when recording was started; with the flag set, no timer
            // runs.
            scheduleReconnect();
        }
        ActionDetectManager actionDetectManager = this.detector;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = ActionDetectManager.patchRedirect;
        if (PatchProxy.isSupport(objArr2, actionDetectManager, changeQuickRedirect2, false, "c5faba8d5949371552914542ef5c3194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, actionDetectManager, changeQuickRedirect2, false, "c5faba8d5949371552914542ef5c3194");
        } else {
            // Same sequence reset as in restartPreviewOf: an empty list ends the sequence at once,
            // and a non-empty one begins its first action.
            actionDetectManager.actionIterator = actionDetectManager.actionList.iterator();
            if (actionDetectManager.actionIterator.hasNext()) {
                if (actionDetectManager.listener != null) {
                    actionDetectManager.listener.onSequenceStart();
                }
                actionDetectManager.beginAction(actionDetectManager.actionIterator.next());
            } else if (actionDetectManager.listener != null) {
                actionDetectManager.listener.onSequenceEnd();
            }
        }
        this.detector.rotation = this.displayOrientation;
        this.camera.setPreviewCallback(this.detector);
    }

    /**
     * Fallback path for when recording blocks preview. The recorder is stopped and the detector
     * gets frames from plain preview, and the event is logged and reported.
     */
    private void reconnectPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "266a57540b372ad8289cd20cc399e36e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "266a57540b372ad8289cd20cc399e36e");
            return;
        }
        stopRecording();
        // With no camera, only recording is stopped and nothing is reported.
        if (this.camera == null) {
            return;
        }
        try {
            this.camera.lock();
            this.camera.reconnect();
        } catch (IOException e) {
            LogUtil2.logThrowable(TAG, e);
        }
        this.camera.setPreviewCallback(this.detector);
        LogUtil2.logInfo(TAG, "can not preview with recorder, stop recoder and reconnect to preview");
        ReportUtil.report(TAG, "recorder error", "can not preview with recorder, stop recoder and reconnect to preview");
    }

    /**
     * Shared shutdown used by onPause, by a timeout outside degraded mode, and by onSequenceEnd.
     */
    private void stopDetection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be162a5d29e8a3ecc9b96d727552ffa7", 4611686018427387904L)) {
            // The watchdog is cancelled first, so ReconnectRunnable cannot reattach the preview
            // callback after it is cleared a few steps below.
            cancelReconnect();
            this.detector.cancelCountdown();
            clearPreviewCallback();
            stopRecording();
            unregisterSensors();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be162a5d29e8a3ecc9b96d727552ffa7");
    }

    @Override
    public void onActionStart(ActionBean actionBean) {
        Object[] objArr = {actionBean};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8be21ce08fa5ffe3f7856223a50e4381", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8be21ce08fa5ffe3f7856223a50e4381");
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            if (this.guideView != null && getActivity() != null && !getActivity().isFinishing()) {
                this.guideView.onActionStart(actionBean);
            }
            // Any sound still playing is stopped before the cue for this action type. Setting
            // actionPrompting then lets error prompts play.
            this.soundManager.stop();
            this.soundManager.play(actionBean.type);
            this.actionPrompting = true;
        }
    }

    @Override
    public final void onActionTick(ActionBean actionBean, int progress) {
        Object[] objArr = {actionBean, Integer.valueOf(progress)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2c1839bd46bae2a01cac76641da5cef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2c1839bd46bae2a01cac76641da5cef");
        } else if (this.guideView != null && getActivity() != null && !getActivity().isFinishing()) {
            this.guideView.onActionTick(actionBean, progress);
        }
    }

    @Override
    public final void onActionPass(ActionBean actionBean) {
        Object[] objArr = {actionBean};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b6f206b7d0b6dbc973801efcb683bfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b6f206b7d0b6dbc973801efcb683bfc");
        } else if (this.guideView != null && getActivity() != null && !getActivity().isFinishing()) {
            this.guideView.onActionPass(actionBean);
        }
    }

    @Override
    public final void onFrame() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c10d723902258f1d806dd091b553ff2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c10d723902258f1d806dd091b553ff2e");
        } else {
            // A frame reaching the detector shows that preview works alongside the recorder, so
            // the pending watchdog is cancelled.
            cancelReconnect();
        }
    }

    @Override
    public final boolean isActionComplete(ActionBean actionBean) {
        Object[] objArr = {actionBean};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a187df7084ae321d2fab1cbda114248", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a187df7084ae321d2fab1cbda114248")).booleanValue();
        }
        // Returns false without recording anything while the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        if (this.guideView != null) {
            this.guideView.isActionComplete(actionBean);
        }
        // The next action starts 1000 ms after completion. With no view attached, nothing is
        // posted and the detector is not advanced from here.
        if (getView() != null) {
            getView().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ece427bb0e1531591a4ba5e724b0e099", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ece427bb0e1531591a4ba5e724b0e099");
                    } else {
                        BioassayFragment.getActionDetector(BioassayFragment.this).advanceAction();
                    }
                }
            }, 1000L);
        }
        // The sound is stopped, the best frame is checked, and the action is recorded as a success
        // before true is returned.
        this.soundManager.stop();
        checkBestFrame(actionBean);
        recordActionResult(actionBean, true);
        return true;
    }

    @Override
    public final void onActionTimeout(ActionBean actionBean) {
        Object[] objArr = {actionBean};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38da237a4054a0b38913f1d7f5d1fed1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38da237a4054a0b38913f1d7f5d1fed1");
            return;
        }
        // A timeout still offers its best frame and is recorded as a failure. Only then does the
        // degraded flag choose between moving on and ending the check as failed.
        checkBestFrame(actionBean);
        recordActionResult(actionBean, false);
        this.soundManager.stop();
        if (this.degraded) {
            this.detector.advanceAction();
            return;
        }
        stopDetection();
        finishDetection(false);
    }

    /**
     * Offers the strategy's best frame for this action. A frame from bestFrameActionType whose
     * strategy is complete is saved at once and stops further checks. Otherwise, with
     * takeBestFrameAnyWay, it replaces the held candidate only when its faceInfo[1] score is
     * higher: a candidate scoring 0.82 beats a held 0.75, but a tie keeps the held frame.
     */
    private void checkBestFrame(ActionBean actionBean) {
        Object[] objArr = {actionBean};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c0c16302038818d1174b6e676dddcf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c0c16302038818d1174b6e676dddcf8");
        } else if (!this.bestFrameTaken) {
            BaseStrategy strategy = this.detector.getStrategy(actionBean.type);
            // With no strategy for this type, nothing is offered and nothing is cleared.
            if (strategy == null) {
                return;
            }
            LogUtil2.logInfo(TAG, "checkBestFrame");
            FaceDetectData bestFrame = strategy.getBestFrame();
            if (bestFrame != null) {
                if (actionBean.type == this.bestFrameActionType && strategy.isComplete()) {
                    this.bestFrame = bestFrame;
                    this.bestFrameTaken = true;
                    saveBestFrame(this.bestFrame);
                } else if (this.takeBestFrameAnyWay) {
                    if (this.bestFrame == null) {
                        this.bestFrame = bestFrame;
                    } else if (bestFrame.faceInfo[1] > this.bestFrame.faceInfo[1]) {
                        this.bestFrame = bestFrame;
                    }
                }
            }
            // The strategy's frame is cleared after each check, even when it was not kept, so the
            // same frame is not offered twice.
            strategy.clearBestFrame(null);
        }
    }

    /**
     * Stores the frame's analysis array and its faceInfo[1] score in the result. If pixel data
     * exists, it writes a scaled, rotated JPEG and hands the file to BioassayManager's callback.
     */
    private void saveBestFrame(FaceDetectData faceDetectData) {
        Object[] objArr = {faceDetectData};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "48c367158c975f2ddce2c7d636fa76ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "48c367158c975f2ddce2c7d636fa76ec");
            return;
        }
        LogUtil2.logInfo(TAG, "onBestFrameDetected best mode=" + faceDetectData.format + ", result=" + Arrays.toString(faceDetectData.faceInfo));
        this.detectResult.bestImageAnalyzeData = Arrays.toString(faceDetectData.faceInfo);
        this.detectResult.bestImageScore = faceDetectData.faceInfo[1];
        if (faceDetectData.imageData != null) {
            // 17 is ImageFormat.NV21, the layout of the raw preview bytes.
            YuvImage yuvImage = new YuvImage(faceDetectData.imageData, 17, faceDetectData.width, faceDetectData.height, null);
            // The scale makes the shorter side 500 px but never enlarges. For example, 1280x720
            // gives 500/720 ≈ 0.69, while 640x480 gives 500/480 ≈ 1.04, which is capped to 1.0.
            float min = BEST_FRAME_SIZE / Math.min(faceDetectData.width, faceDetectData.height);
            if (min >= 1.0f) {
                min = 1.0f;
            }
            File createImageFile = CameraUtils.createOutputFile(getActivity(), BioassayPaths.cacheDir + "/Pictures/", ".jpg");
            // Saved at JPEG quality 80 and rotated by 360 minus the frame rotation, so a rotation
            // of 270 becomes 90 and 0 becomes 360.
            ImageUtil.saveScaledYuvImage(yuvImage, 80, min, 360 - faceDetectData.rotation, createImageFile);
            if (BioassayManager.getInstance().callback != null) {
                BioassayManager.getInstance().callback.onBestFrame(createImageFile);
            }
        }
    }

    /**
     * Appends one ActionDetectResult per action type, with figures taken from that type's strategy
     * at the moment of completion or timeout.
     */
    private void recordActionResult(ActionBean actionBean, boolean isSuccess) {
        Object[] objArr = {actionBean, Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88b900a1509bd9b57523878665d6c731", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88b900a1509bd9b57523878665d6c731");
            return;
        }
        // Each action type is recorded only once.
        for (ActionDetectResult existing : this.detectResult.actionDetectResultList) {
            if (existing.bmOcrActionVO != null && existing.bmOcrActionVO.type == actionBean.type) {
                return;
            }
        }
        ActionDetectResult actionDetectResult = new ActionDetectResult();
        BaseStrategy strategy = this.detector.getStrategy(actionBean.type);
        actionDetectResult.bmOcrActionVO = actionBean;
        // attempts comes from getFrameTotal, frameDetectTime from getMaxCount and spentTime from
        // getDuration. isSuccess is stored as 1 or 0.
        actionDetectResult.attempts = this.detector.getStrategy(actionBean.type).getFrameTotal();
        actionDetectResult.frameDetectTime = strategy.getMaxCount();
        actionDetectResult.isSuccess = isSuccess ? 1 : 0;
        actionDetectResult.spentTime = strategy.getDuration();
        this.detectResult.actionDetectResultList.add(actionDetectResult);
    }

    /**
     * Turns a detector progress code into a hint message and may play a throttled error sound.
     * Code and message are then forwarded to the detect manager.
     */
    @Override
    public final void onActionProgress(ActionBean actionBean, int code) {
        boolean canPlay;
        String message;
        Object[] objArr = {actionBean, Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8668dab79e87a011854e44d3c26ba009", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8668dab79e87a011854e44d3c26ba009");
            return;
        }
        FaceErrorHints faceErrorHints = this.promptManager;
        Object[] objArr2 = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect2 = FaceErrorHints.quickRedirect;
        if (PatchProxy.isSupport(objArr2, faceErrorHints, changeQuickRedirect2, false, "2dc416c86004760fb1f6cea022da6294", 4611686018427387904L)) {
            message = (String) PatchProxy.accessDispatch(objArr2, faceErrorHints, changeQuickRedirect2, false, "2dc416c86004760fb1f6cea022da6294");
        } else if (BioassayManager.getInstance().application == null) {
            message = "";
        } else {
            int errorCode = faceErrorHints.toErrorCode(code);
            if (FaceErrorHints.MESSAGES.indexOfKey(errorCode) >= 0) {
                message = BioassayManager.getInstance().application.getString(FaceErrorHints.MESSAGES.get(errorCode));
            } else {
                message = "";
            }
        }
        // Only a non-empty message can trigger a sound.
        if (!TextUtils.isEmpty(message)) {
            FaceErrorHints faceErrorHints2 = this.promptManager;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = FaceErrorHints.quickRedirect;
            if (PatchProxy.isSupport(objArr3, faceErrorHints2, changeQuickRedirect3, false, "0e40fd20fc7dfa61eb8debcd241f6e9c", 4611686018427387904L)) {
                canPlay = ((Boolean) PatchProxy.accessDispatch(objArr3, faceErrorHints2, changeQuickRedirect3, false, "0e40fd20fc7dfa61eb8debcd241f6e9c")).booleanValue();
            } else if (SystemClock.elapsedRealtime() - faceErrorHints2.lastTime >= 3000) {
                faceErrorHints2.lastTime = SystemClock.elapsedRealtime();
                canPlay = true;
            } else {
                canPlay = false;
            }
            // The throttle slot is spent even when actionPrompting is false and nothing plays.
            // Error sounds use the mapped error code plus 10, so error code 3 plays sound 13,
            // while action cues use the action type directly.
            if (canPlay && this.actionPrompting) {
                this.soundManager.play(this.promptManager.toErrorCode(code) + 10);
            }
        }
        // When a detectManager is set, it receives every code, including codes whose message is
        // empty.
        if (BioassayManager.getInstance().detectManager != null) {
            BioassayManager.getInstance().detectManager.onResult(code, message);
        }
    }

    @Override
    public final void onSequenceStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5d0566a5f9848ebc9e24b33a1f7e9ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5d0566a5f9848ebc9e24b33a1f7e9ea");
            return;
        }
        // A new sequence may lock in a best frame again. The sensor setup below matches
        // registerSensors, and startTime marks the beginning of totalTime.
        this.bestFrameTaken = false;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "36c0fcbdedb4b04d867e57ed2a6c38c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "36c0fcbdedb4b04d867e57ed2a6c38c8");
        } else {
            // One SensorListener serves both the shake detector and the orientation detector, and
            // unregisterSensors later removes that same instance.
            this.sensorListener = new SensorListener();
            SensorRegistry sensorRegistry = SensorRegistry.getInstance();
            SensorListener sensorListener = this.sensorListener;
            Object[] objArr3 = {sensorListener};
            ChangeQuickRedirect changeQuickRedirect3 = SensorRegistry.patchRedirect;
            if (PatchProxy.isSupport(objArr3, sensorRegistry, changeQuickRedirect3, false, "1190f3403d929e8e78f7dee003b18843", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, sensorRegistry, changeQuickRedirect3, false, "1190f3403d929e8e78f7dee003b18843");
            } else {
                sensorRegistry.registerListener(new ShakeDetector(sensorListener), sensorListener);
            }
            SensorRegistry sensorRegistry2 = SensorRegistry.getInstance();
            SensorListener sensorListener2 = this.sensorListener;
            Object[] objArr4 = {sensorListener2};
            ChangeQuickRedirect changeQuickRedirect4 = SensorRegistry.patchRedirect;
            if (PatchProxy.isSupport(objArr4, sensorRegistry2, changeQuickRedirect4, false, "ba9c3a8e4bfe4b6b0aa862b634a4e106", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, sensorRegistry2, changeQuickRedirect4, false, "ba9c3a8e4bfe4b6b0aa862b634a4e106");
            } else {
                sensorRegistry2.registerListener(new OrientationDetector(sensorListener2), sensorListener2);
            }
        }
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onSequenceEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // All actions are done, so detection is stopped and the check is reported as passed.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d09186cc093a797cf060493e118a8012", 4611686018427387904L)) {
            stopDetection();
            finishDetection(true);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d09186cc093a797cf060493e118a8012");
    }

    /**
     * Completes the result and reports it. A fallback best frame is saved here only if none was
     * locked in during the sequence.
     */
    private void finishDetection(boolean liveDetectPass) {
        Object[] objArr = {Byte.valueOf(liveDetectPass ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c9cb1c0dcda0831f12577c66bcf2f18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c9cb1c0dcda0831f12577c66bcf2f18");
            return;
        }
        if (!this.bestFrameTaken && this.bestFrame != null) {
            saveBestFrame(this.bestFrame);
        }
        this.endTime = SystemClock.elapsedRealtime();
        // totalTime is end minus start in ms, narrowed to int; for example, a start at 10,000 and
        // an end at 25,500 give 15,500.
        this.detectResult.totalTime = (int) (this.endTime - this.startTime);
        this.detectResult.liveDetectPass = liveDetectPass ? 1 : 0;
        BioassayManager.getInstance();
        // liveDetectSDKVersion takes sdkModelPath from the bean BioassayPaths, and
        // liveDetectModelVersion takes the manager's debug info.
        this.detectResult.liveDetectSDKVersion = com.meituan.banma.bioassay.bean.BioassayPaths.sdkModelPath;
        this.detectResult.liveDetectModelVersion = BioassayManager.getInstance().getDebugInfo();
        // Without a callback, the result is built but not delivered.
        if (BioassayManager.getInstance().callback != null) {
            if (liveDetectPass) {
                BioassayManager.getInstance().callback.onSuccess(this.detectResult);
            } else {
                BioassayManager.getInstance().callback.onError(this.detectResult);
            }
        }
    }

    private void clearPreviewCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "497681d82ac9b1d97b9d4afd1aa1df3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "497681d82ac9b1d97b9d4afd1aa1df3b");
        } else if (this.camera != null) {
            try {
                this.camera.setPreviewCallback(null);
            } catch (Exception e) {
                LogUtil2.logThrowable(TAG, e);
            }
        }
    }

    /**
     * Creates a fresh SensorListener and registers it with a ShakeDetector and an
     * OrientationDetector; onSequenceStart runs the same steps inline.
     */
    private void registerSensors() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36c0fcbdedb4b04d867e57ed2a6c38c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36c0fcbdedb4b04d867e57ed2a6c38c8");
            return;
        }
        this.sensorListener = new SensorListener();
        SensorRegistry sensorRegistry = SensorRegistry.getInstance();
        SensorListener sensorListener = this.sensorListener;
        Object[] objArr2 = {sensorListener};
        ChangeQuickRedirect changeQuickRedirect2 = SensorRegistry.patchRedirect;
        if (PatchProxy.isSupport(objArr2, sensorRegistry, changeQuickRedirect2, false, "1190f3403d929e8e78f7dee003b18843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, sensorRegistry, changeQuickRedirect2, false, "1190f3403d929e8e78f7dee003b18843");
        } else {
            sensorRegistry.registerListener(new ShakeDetector(sensorListener), sensorListener);
        }
        SensorRegistry sensorRegistry2 = SensorRegistry.getInstance();
        SensorListener sensorListener2 = this.sensorListener;
        Object[] objArr3 = {sensorListener2};
        ChangeQuickRedirect changeQuickRedirect3 = SensorRegistry.patchRedirect;
        if (PatchProxy.isSupport(objArr3, sensorRegistry2, changeQuickRedirect3, false, "ba9c3a8e4bfe4b6b0aa862b634a4e106", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, sensorRegistry2, changeQuickRedirect3, false, "ba9c3a8e4bfe4b6b0aa862b634a4e106");
        } else {
            sensorRegistry2.registerListener(new OrientationDetector(sensorListener2), sensorListener2);
        }
    }

    private void unregisterSensors() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34e6ce65555676978acf3b9b35018228", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34e6ce65555676978acf3b9b35018228");
            return;
        }
        // Removes the current sensorListener, the one created by onSequenceStart, from both
        // detectors.
        SensorRegistry.getInstance().unregisterShakeListener(this.sensorListener);
        SensorRegistry.getInstance().removeOrientationListener(this.sensorListener);
    }

    /**
     * Posts ReconnectRunnable on this fragment's handler to run after 1000 ms.
     */
    public final void scheduleReconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e60c04d88372f82ea1a9d8ff523af852", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e60c04d88372f82ea1a9d8ff523af852");
        } else {
            this.handler.postDelayed(this.reconnectTask, 1000L);
        }
    }

    public final void cancelReconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b22dab7092160f2dc4f019207925970", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b22dab7092160f2dc4f019207925970");
        } else {
            // Removing a task that is not pending has no effect, so callers need not track whether
            // one was posted.
            this.handler.removeCallbacks(this.reconnectTask);
        }
    }

    /**
     * Turns sensor events into progress code 2 for the detector's current action, so device
     * movement goes through the same hint and report path as detector codes. Shake stop is
     * ignored.
     */
    final class SensorListener implements ShakeDetector.ShakeListener, OrientationDetector.OrientationListener {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public final void onShakeStop() {
        }

        public SensorListener() {
            Object[] objArr = {BioassayFragment.this};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55ee3ef083db219761a50d32f374a37f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55ee3ef083db219761a50d32f374a37f");
            }
        }

        @Override
        public final void onShakeStart() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "507b34617812eb1d5a882dbb290ad989", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "507b34617812eb1d5a882dbb290ad989");
                return;
            }
            BioassayFragment bioassayFragment = BioassayFragment.this;
            bioassayFragment.onActionProgress(BioassayFragment.getActionDetector(bioassayFragment).currentAction, 2);
        }

        @Override
        public final void onRotationStart() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0013ab7beb5177bfc5a05c19d2eec8e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0013ab7beb5177bfc5a05c19d2eec8e");
                return;
            }
            BioassayFragment bioassayFragment = BioassayFragment.this;
            bioassayFragment.onActionProgress(BioassayFragment.getActionDetector(bioassayFragment).currentAction, 2);
        }
    }

    // Runs when no preview frame arrived in time after recording started: marks the recorder busy and falls back to plain preview.
    final class ReconnectRunnable implements Runnable {
        public static ChangeQuickRedirect changeRedirect;

        public ReconnectRunnable() {
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e302297bc0fd3aab56bf7c7c5cff29d4", 4611686018427387904L)) {
                // The flag is set before recovery, so later restartPreview calls skip recording
                // and keep using plain preview.
                RecorderState.setCannotPreviewWithRecorder(true);
                BioassayFragment.recoverPreview(BioassayFragment.this);
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e302297bc0fd3aab56bf7c7c5cff29d4");
        }
    }
}
