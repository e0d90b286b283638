/*
 * Runs face liveness detection on a dedicated background looper and hands results back to the
 * thread that called initialize. initialize starts the thread, binds a ResultHandler to the
 * caller's looper and queues InitTask, which copies the model files, lays patch files over them
 * and sets up the native engine. detect passes one frame at a time to the single shared
 * DetectTask, which runs the engine, learns the camera's real rotation and posts the filled-in
 * FaceDetectData to the callback. release queues DeinitTask, which tears the engine down and quits
 * the looper. initialize must come first, since workHandler is null until it runs.
 */
package com.meituan.banma.bioassay;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.banma.bioassay.bean.BioassayPaths;
import com.meituan.banma.bioassay.bean.FaceDetectData;
import com.meituan.banma.bioassay.bean.FaceRect;
import com.meituan.banma.bioassay.utils.FileUtils;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.so.loader.SoLoaderManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class BioassayDetectThread extends HandlerThread {
    /**
     * Read by every PatchProxy.isSupport check on the outer class; each nested class has its own
     * slot.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 初始化
     */
    public static final int MSG_INIT = 0x1;

    /**
     * 识别请求
     */
    public static final int MSG_DETECT = 0x2;

    /**
     * 识别结果
     */
    public static final int MSG_RESULT = 0x3;

    /**
     * Also used as the thread name through super(TAG).
     */
    private static final String TAG = "DetectTask";

    /**
     * One reusable Runnable for every frame; detect touches it on the caller thread and run on the
     * worker, which is why its busy flag is synchronized.
     */
    DetectTask detectTask;

    /**
     * Read once here; DetectTask tries the 180° flip only when this is exactly 1.
     */
    private int cameraCount;

    private BioassayNcnn engine;

    public Handler workHandler;

    public ResultHandler resultHandler;

    /**
     * Written only by DetectTask; once it is 0 or more, every later frame's rotation is
     * overwritten with it, and no shown code puts it back to -1.
     */
    public int cameraRotation;

    /**
     * Kept so that a callback set before initialize is handed to the ResultHandler once it exists.
     */
    public DetectCallback callback;


    public BioassayDetectThread() {
        super(TAG);

        // When PatchProxy reports a patch for this method, the call is dispatched there and the
        // body below is skipped; every method in this file follows the same pattern.
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "c1316ddd072a28ca50d105e34483fb49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "c1316ddd072a28ca50d105e34483fb49");
            return;
        }

        // 相机真实朝向，未知时为 -1
        cameraRotation = -1;
        // 相机数量
        cameraCount = Camera.getNumberOfCameras();
        // 视觉算法库
        engine = new BioassayNcnn();
        // 识别任务
        detectTask = new DetectTask();
    }

    /**
     * 初始化识别器
     *
     * @param targetDir 目标保存目录
     */
    public final void initialize(String targetDir) {
        if (PatchProxy.isSupport(new Object[]{targetDir}, this, quickRedirect, false, "76ee7bd44f87776ae3091deab1bcacbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{targetDir}, this, quickRedirect, false, "76ee7bd44f87776ae3091deab1bcacbb");
            return;
        }

        // 检测线程
        start();
        // 消费结果
        resultHandler = new ResultHandler();
        if (callback != null) {
            resultHandler.setCallback(callback);
        }
        // 检测任务处理器
        workHandler = new Handler(getLooper());
        // Queued before any detect message, so the looper's in-order handling guarantees the
        // engine is set up before the first frame runs.
        workHandler.post(new InitTask(targetDir));
    }

    /**
     * 释放识别器
     */
    public final void release() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "1cb63a9bbc8d8fdc889e122f00671480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "1cb63a9bbc8d8fdc889e122f00671480");
            return;
        }

        // Goes behind work already queued, so a pending detect finishes before the engine is torn
        // down.
        workHandler.post(new DeinitTask());
    }

    /**
     * 识别人脸
     *
     * @param request 识别请求数据
     */
    public final void detect(FaceDetectData request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "a0ed3fe98d3db3936031d6f7c5e2aaeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "a0ed3fe98d3db3936031d6f7c5e2aaeb");
            return;
        }

        // At most one detect may be pending or running. Extra frames are dropped, not queued,
        // because the single DetectTask holds one request. busy is set here before sending, so it
        // covers the gap between send and run.
        if (!workHandler.hasMessages(MSG_DETECT) && !detectTask.isBusy()) {
            detectTask.setBusy(true);
            detectTask.setRequest(request);
            // Because the message carries detectTask as its callback, the looper runs
            // detectTask.run() instead of a handleMessage; setting what lets
            // hasMessages(MSG_DETECT) see the frame while it waits.
            Message msg = Message.obtain(workHandler, detectTask);
            msg.what = MSG_DETECT;
            workHandler.sendMessage(msg);
        } else {
            LogUtil2.logInfo(TAG, "detecting...");
        }
    }

    /**
     * 设置识别结果回调
     *
     * @param callback 结果回调
     */
    public final void setCallback(DetectCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, quickRedirect, false, "5e520f103f066719907c2d130144035f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, quickRedirect, false, "5e520f103f066719907c2d130144035f");
            return;
        }

        this.callback = callback;
        // Null until initialize runs; initialize then passes the stored callback on itself.
        if (resultHandler != null) {
            resultHandler.setCallback(callback);
        }
    }

    /**
     * 识别结果回调
     */
    public interface DetectCallback {

        /**
         * 结果回调
         *
         * @param data 识别数据+结果
         */
        void onResult(FaceDetectData data);
    }

    /**
     * 用于消费识别结果
     */
    public static final class ResultHandler extends Handler {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * When null, results arriving in handleMessage are dropped.
         */
        public DetectCallback callback;

        public ResultHandler() {

        }

        public void setCallback(DetectCallback callback) {
            this.callback = callback;
        }


        /**
         * Called on the detection thread; wrapping data in an MSG_RESULT message moves delivery
         * onto this handler's looper.
         */
        public void sendResult(FaceDetectData data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "20c9454cf0d3a6cd3a942b21ab0148b3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "20c9454cf0d3a6cd3a942b21ab0148b3");
                return;
            }
            Message.obtain(this, BioassayDetectThread.MSG_RESULT, data).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, quickRedirect, false, "8269bad06a38f26f83b44e78d8f7047f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, quickRedirect, false, "8269bad06a38f26f83b44e78d8f7047f");
                return;
            }
            super.handleMessage(msg);

            // The object passed on is the same FaceDetectData instance that detect received, now
            // carrying faceInfo and rotation.
            if (msg.what == BioassayDetectThread.MSG_RESULT && callback != null) {
                FaceDetectData data = (FaceDetectData) msg.obj;
                callback.onResult(data);
            }
        }
    }

    /**
     * 初始化识别器
     */
    public final class InitTask implements Runnable {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Used both as the asset subfolder to list and as the folder name under targetDir where
         * the engine loads models.
         */
        private String modelDirName;

        private String targetDir;

        public InitTask(String targetDir) {
            if (PatchProxy.isSupport(new Object[]{BioassayDetectThread.this, targetDir}, this, quickRedirect, false, "40a818dbc12deee4829686e50fa0a920", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{BioassayDetectThread.this, targetDir}, this, quickRedirect, false, "40a818dbc12deee4829686e50fa0a920");
                return;
            }

            modelDirName = "models";
            this.targetDir = targetDir;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "0c581777d8d75eefb7e1f0b9fcff78d6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "0c581777d8d75eefb7e1f0b9fcff78d6");
                return;
            }

            try {
                String[] fileNames = BioassayManager.getInstance().application.getAssets().list(modelDirName);
                // Returning here leaves the engine uninitialized, with nothing logged.
                if (fileNames == null) return;
                for (String n : fileNames) {
                    FileUtils.copyAsset(BioassayManager.getInstance().application, modelDirName + File.separator + n, targetDir, false);
                }

                // 复制目录
                String modelDir = targetDir + File.separator + modelDirName;
                // 补丁目录
                String patchModelDir = SoLoaderManager.getInstance().getPatchAssetsFolder(modelDirName);
                LogUtil2.logInfo(TAG, "patchModelDir: " + patchModelDir);
                // 加载补丁模型文件
                if (!TextUtils.isEmpty(patchModelDir)) {
                    // Runs after the asset copy, so a patch file replaces the built-in file of the
                    // same name, and names with no built-in match are added.
                    File[] patchModelFileList = new File(patchModelDir).listFiles();
                    LogUtil2.logInfo(TAG, "patchModelFileList: " + patchModelFileList);
                    if (patchModelFileList != null) {
                        // 复制补丁模型文件到内置模型目录
                        for (File f1 : patchModelFileList) {
                            File f2 = new File(modelDir + File.separator + f1.getName());
                            // 如果文件存在且大小一致，认为相同文件，不用复制
                            if (!f2.exists() || f1.length() != f2.length()) {
                                FileUtils.copyFile(f1.getAbsolutePath(), f2.getAbsolutePath());
                            }
                        }
                    }
                }

                // 初始化视觉库
                engine.FacedetectInit(modelDir);
                // Four bioassay slots, 0 to 3, are initialized here; DeinitTask releases the same
                // four.
                engine.BioassayInit(modelDir, 0);
                engine.BioassayInit(modelDir, 1);
                engine.BioassayInit(modelDir, 2);
                engine.BioassayInit(modelDir, 3);

                // 设置有效区域
                FaceRect guide = BioassayManager.getInstance().settings;
                // With no settings, no valid area is passed to the engine.
                if (guide != null) {
                    engine.SetValidArea(guide.left, guide.top, guide.right, guide.bottom);
                }

                // 查看模型版本
                BioassayPaths.sdkModelPath = engine.GetBioassayVersion();
                BioassayPaths.faceModelPath = engine.GetModelVersion(0);
                BioassayPaths.liveModelPath = engine.GetModelVersion(1);
                BioassayPaths.actionModelPath = engine.GetModelVersion(2);

                // 初始化完成
                LogUtil2.logInfo(TAG, "init ok...");
            } catch (IOException e) {
                // An IOException from listing or copying skips every step after it, engine init
                // included, and is only logged.
                LogUtil2.logThrowable(TAG, e);
            }
        }
    }

    /**
     * 清理识别器
     */
    public final class DeinitTask implements Runnable {
        public static ChangeQuickRedirect quickRedirect;

        public DeinitTask() {
            if (PatchProxy.isSupport(new Object[]{BioassayDetectThread.this}, this, quickRedirect, false, "f1de9f1aecf167d6c922e3ae5adda3da", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{BioassayDetectThread.this}, this, quickRedirect, false, "f1de9f1aecf167d6c922e3ae5adda3da");
                return;
            }

        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "c9ce260f7b1e7b419dceead6966849c3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "c9ce260f7b1e7b419dceead6966849c3");
                return;
            }

            // Releases the same slots InitTask set up. quit() then stops the looper, and messages
            // still queued behind this task are not run.
            engine.FacedetectDeInit();
            engine.BioassayDeInit(0);
            engine.BioassayDeInit(1);
            engine.BioassayDeInit(2);
            engine.BioassayDeInit(3);
            quit();
        }
    }

    /**
     * 识别任务
     */
    final class DetectTask implements Runnable {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * The number of frames in a row on which the flipped rotation must succeed before it is
         * adopted.
         */
        private static final int MAX_RETRY = 3;

        /**
         * Guarded by this task's monitor; detect sets it on the caller thread and run clears it on
         * the worker.
         */
        private boolean busy;

        FaceDetectData request;

        /**
         * Counts consecutive flipped successes. It drops to 0 when a flip fails or when a frame is
         * valid at its own rotation.
         */
        private int retryCount;

        public DetectTask() {
            if (PatchProxy.isSupport(new Object[]{BioassayDetectThread.this}, this, quickRedirect, false, "de9659cc7722572e9e32bbb97031a022", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{BioassayDetectThread.this}, this, quickRedirect, false, "de9659cc7722572e9e32bbb97031a022");
                return;
            }

            busy = false;
            retryCount = 0;
        }

        public void setRequest(FaceDetectData request) {
            this.request = request;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "df453e7cf1c656c8ce16a8035bcbc18a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "df453e7cf1c656c8ce16a8035bcbc18a");
                return;
            }

            // Normally already true, set by detect before sending.
            setBusy(true);
            // 当前时间
            long t = SystemClock.elapsedRealtime();
            // 已知真实朝向
            if (cameraRotation >= 0) {
                // A rotation learned earlier replaces whatever rotation the frame reported.
                request.rotation = cameraRotation;
            }
            // 活体检测
            float[] faceInfo = engine.Bioassay(request.width, request.height, request.rotation, request.format, request.imageData);
            request.faceInfo = faceInfo;
            LogUtil2.logInfo(TAG, "detect mode:" + request.format + ", rotate:" + request.rotation + ", result:" + Arrays.toString(faceInfo));
            // 检测到无效的人脸，且只有一个摄像头，则避免意外，再进行一次180°的反转检测
            if (!request.isValid() && cameraRotation < 0 && cameraCount == 1) {
                // Example: a frame at 270 is retried at (270 + 180) % 360 = 90, and one at 90 is
                // retried at 270.
                int r = (request.rotation + 180) % 360;
                float[] retryFaceInfo = engine.Bioassay(request.width, request.height, r, request.format, request.imageData);
                if (FaceDetectData.isValid(retryFaceInfo)) {
                    // 反转后检测成功，累计成功次数
                    retryCount++;
                    LogUtil2.logInfo(TAG, "detect again succeed, retry detect success " + retryCount + " times, mode:" + request.format + ", rotate:" + r + ", result:" + Arrays.toString(retryFaceInfo));
                } else {
                    retryCount = 0;
                    LogUtil2.logInfo(TAG, "detect again failed, mode:" + request.format + ", rotate:" + r + ", result:" + Arrays.toString(retryFaceInfo));
                }
                // 同一角度检测的次数达到阈值，认为实际朝向为该方向
                if (retryCount >= MAX_RETRY) {
                    request.faceInfo = retryFaceInfo;
                    cameraRotation = r;
                    // request.rotation still holds the original angle at this point, so the log
                    // shows both angles.
                    LogUtil2.logInfo(TAG, "retry detect success " + retryCount + " times, camera real rotate is " + cameraRotation + " not " + request.rotation);
                    // 更新为实际朝向，此时生成的数据可以直接用于注册和验证
                    request.rotation = cameraRotation;
                }
            } else if (request.isValid() && cameraRotation < 0) {
                // 保存相机的正确朝向
                cameraRotation = request.rotation;
                retryCount = 0;
            }
            // 耗时
            long useTime = SystemClock.elapsedRealtime() - t;
            LogUtil2.logInfo(TAG, "bioassay use time:" + useTime + ", mode:" + request.format + ", rotate:" + request.rotation + ", result:" + Arrays.toString(faceInfo));
            // The receiver gets the elapsed milliseconds in frameIndex, cast to int.
            request.frameIndex = (int) useTime;

            // 发送识别结果
            resultHandler.sendResult(request);
            // busy is cleared only after the result is queued, so detect accepts the next frame
            // only from then on.
            setBusy(false);
        }

        /**
         * Synchronized so that a value written on the worker thread is seen by detect on the
         * caller thread.
         */
        public synchronized boolean isBusy() {
            return busy;
        }

        public synchronized void setBusy(boolean busy) {
            this.busy = busy;
        }
    }

}
