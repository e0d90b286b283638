package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaConstants;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Face verification screen: the front camera's preview and a button that takes a picture of the
 * face. The picture goes to the server with the screen's request code; the answer reaches the
 * result listener through FaceDetectionVerifyListener, which shows the outcome as a tip or in the
 * screen's dialog (retry, cancel, error). Its listeners and tasks (FaceDetectionCallback,
 * *ClickListener, *Task) act on it through the static entries below.
 */
public class FaceDetectionLoginFragment extends BaseFragment implements SurfaceHolder.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The page id the screen's statistics go under. */
    static final String CID = "c_qbkemhd7";
    static final int STATUS_CANCEL = 0;
    static final int STATUS_ERROR = 1;
    /** Form field the picture is sent under. */
    static final String FILE_KEY = "faceImage";

    public String action;
    /** True while the screen is busy with a picture or a dialog button. */
    public boolean actionInProgress;
    public boolean dialogShowing;
    public long previewStartTime;
    public String cancelButtonTag = "b_yoda_face_cancel";
    public String errorButtonTag = "b_yoda_face_error";
    public String cancelButtonText;
    public String errorButtonText;
    public int cancelStatus = STATUS_CANCEL;
    public int errorStatus = STATUS_ERROR;
    /** Fields of every statistics event of the screen, and the custom ones of its outcome events. */
    public final HashMap<String, Object> statisticsParams = new HashMap<>();
    public final HashMap<String, Object> customParams = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService uploader = Executors.newSingleThreadExecutor();
    private FaceDetectionCallback callback;
    private Camera camera;
    private SurfaceView preview;
    private TextView tipView;
    private FaceDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getAction();
        callback = new FaceDetectionCallback(this);
        cancelButtonText = getString(R.string.face_dialog_cancel);
        errorButtonText = getString(R.string.yoda_captcha_dialog_confirm_button);
        statisticsParams.put("requestCode", requestCode);
        statisticsParams.put("action", action);
        customParams.put("method", getVerifyMethod());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        preview = new SurfaceView(inflater.getContext());
        preview.getHolder().addCallback(this);
        // a tap on the preview starts it over
        preview.setOnClickListener(PreviewClickListener.create(callback));
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tipView = new TextView(inflater.getContext());
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(R.string.face_detect_title);
        root.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        Button start = new Button(inflater.getContext());
        start.setText(R.string.face_detect_result_button_redetect);
        start.setOnClickListener(v -> handler.post(FaceDetectionTask.create(this)));
        root.addView(start, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        tipView = null;
        preview = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        uploader.shutdownNow();
        super.onDestroy();
    }

    /** The server's id of this way to verify; the screens built on this one name theirs. */
    public int getVerifyMethod() {
        return YodaConstants.NO_VALUE;
    }

    @Override
    public int getVerifyType() {
        return getVerifyMethod();
    }

    public void hideProgress() {
        hideLoading();
    }

    /** An error the user may try again after: one that does not end the verification or name a next step. */
    public boolean isRetryable(String requestCode, Error error) {
        return error != null && error.requestCode == null && !ErrorCodes.isExitCode(error.code);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(CameraStartPreviewTask.create(callback));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Opens the front camera (the first one when there is none); without one the user may retry or cancel. */
    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
        } catch (Exception e) {
            camera = null;
        }
        if (camera == null) {
            FaceDialog noCamera = getDialog(this);
            if (noCamera != null) {
                dialogShowing = true;
                noCamera.setMessage(getString(R.string.face_detect_no_camera_msg), 17)
                        .setTitleVisibility(View.GONE)
                        .setPositiveButton(getString(R.string.face_detect_result_button_redetect), 17, RetryClickListener.create(callback))
                        .setNegativeButton(cancelButtonText, 17, CancelClickListener.create(callback, requestCode))
                        .show();
            }
        } else if (preview != null && preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
            surfaceCreated(preview.getHolder());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The picture taken: saved to the cache and sent on the upload thread. */
    private void onPicture(byte[] jpeg) {
        Activity activity = getActivity();
        if (activity == null || jpeg == null) {
            actionInProgress = false;
            return;
        }
        File file = new File(activity.getCacheDir(), "yoda_face_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (Exception e) {
            actionInProgress = false;
            showTip(this, getString(R.string.face_detect_result_fail));
            return;
        }
        showLoading();
        uploader.execute(FaceDetectionSaveTask.create(this, new HashMap<String, String>(), FILE_KEY, file));
    }

    // Entries of the screen's listeners and tasks.

    public static Camera getCamera(FaceDetectionLoginFragment fragment) {
        return fragment.camera;
    }

    public static FaceDialog getDialog(FaceDetectionLoginFragment fragment) {
        if (fragment.dialog == null && fragment.getActivity() != null) {
            fragment.dialog = new FaceDialog(fragment.getActivity());
        }
        return fragment.dialog;
    }

    public static Handler getHandler(FaceDetectionLoginFragment fragment) {
        return fragment.handler;
    }

    /** How many face-detection listeners the host registered with the plugins. */
    public static int getListenerCount(FaceDetectionLoginFragment fragment) {
        return PluginManager.getInstance().faceDetectionResponseListeners.size();
    }

    /** The start button: takes the picture of the face, once at a time. */
    public static void onStartAction(FaceDetectionLoginFragment fragment) {
        if (fragment.actionInProgress || fragment.dialogShowing || fragment.camera == null || fragment.isPageInvalid()) {
            return;
        }
        fragment.actionInProgress = true;
        try {
            fragment.camera.takePicture(null, null, (data, camera) -> fragment.onPicture(data));
        } catch (RuntimeException e) {
            fragment.actionInProgress = false;
            showTip(fragment, fragment.getString(R.string.face_detect_result_fail));
        }
    }

    /**
     * Sends the picture (file, under key) with the fields to the server, on the upload thread; the
     * answer goes to FaceDetectionVerifyListener on the main thread.
     */
    public static void handleFile(final FaceDetectionLoginFragment fragment, HashMap params, String key, File file) {
        FaceDetectionInfo info = new FaceDetectionInfo();
        info.bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        final DetectionCallback<YodaResult> answer = fragment.answerTo(new FaceDetectionVerifyListener(fragment,
                System.currentTimeMillis(), AppUtil.generatePageInfoKey(fragment), new FaceDetectionInfo[]{info}));
        @SuppressWarnings("unchecked")
        HashMap<String, String> fields = (HashMap<String, String>) params;
        YodaNetworkClient.getInstance().sendRequest(FaceDetectionLoginFragment.class.getSimpleName(), fragment.getVerifyMethod(),
                fragment.action, fragment.requestCode, "0", file, key, fields, new DetectionCallback<YodaResult>() {
                    @Override
                    public void onSuccess(String requestCode, YodaResult result) {
                        fragment.handler.post(() -> {
                            fragment.actionInProgress = false;
                            answer.onSuccess(requestCode, result);
                        });
                    }

                    @Override
                    public void onError(String requestCode, Error error) {
                        fragment.handler.post(() -> {
                            fragment.actionInProgress = false;
                            answer.onError(requestCode, error);
                        });
                    }
                });
        file.delete();
    }

    /** Back to the live preview after an answer or a dialog: the user may take the picture again. */
    public static void restartDetection(FaceDetectionLoginFragment fragment) {
        fragment.actionInProgress = false;
        fragment.dialogShowing = false;
        if (fragment.camera != null) {
            try {
                fragment.camera.startPreview();
                fragment.previewStartTime = System.currentTimeMillis();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (fragment.tipView != null) {
            fragment.tipView.setText(R.string.face_detect_title);
        }
    }

    /** The outcome the user left the screen with (cancelStatus, errorStatus), for the statistics. */
    public static void reportStatus(FaceDetectionLoginFragment fragment, int status) {
        HashMap<String, Object> values = new HashMap<>(fragment.statisticsParams);
        values.put("status", status);
        Statistics.getChannel("techportal").writeModelView(AppUtil.generatePageInfoKey(fragment), "b_yoda_face_status", values, CID);
    }

    public static void onDialogButtonClicked(FaceDetectionLoginFragment fragment, String bid) {
        Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(fragment), bid, fragment.statisticsParams, CID);
    }

    public static void onErrorClick(FaceDetectionLoginFragment fragment, String requestCode, Error error, View view) {
        getDialog(fragment).dismiss();
        fragment.dialogShowing = false;
        reportStatus(fragment, fragment.errorStatus);
        if (fragment.resultListener != null) {
            fragment.resultListener.onError(requestCode, error);
        }
    }

    public static void showTip(FaceDetectionLoginFragment fragment, String text) {
        if (fragment.tipView != null) {
            fragment.tipView.setText(text);
        }
    }

    /** The screen's message dialog: an optional title, the message and up to two buttons. */
    public static final class FaceDialog {
        private final Dialog dialog;
        private final TextView titleView;
        private final TextView messageView;
        private final Button negativeButton;
        private final Button positiveButton;

        FaceDialog(Activity activity) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(activity);
            titleView.setText(R.string.face_dialog_common_title);
            messageView = new TextView(activity);
            messageView.setGravity(Gravity.CENTER);
            LinearLayout buttons = new LinearLayout(activity);
            negativeButton = new Button(activity);
            positiveButton = new Button(activity);
            buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            content.addView(titleView);
            content.addView(messageView);
            content.addView(buttons);
            dialog.setContentView(content);
        }

        public FaceDialog setMessage(String message, float textSizeSp) {
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            return this;
        }

        public FaceDialog setTitleVisibility(int visibility) {
            titleView.setVisibility(visibility);
            return this;
        }

        public FaceDialog setPositiveButton(String text, float textSizeSp, View.OnClickListener listener) {
            return setButton(positiveButton, text, textSizeSp, listener);
        }

        public FaceDialog setNegativeButton(String text, float textSizeSp, View.OnClickListener listener) {
            return setButton(negativeButton, text, textSizeSp, listener);
        }

        public FaceDialog hidePositiveButton() {
            positiveButton.setVisibility(View.GONE);
            return this;
        }

        private FaceDialog setButton(Button button, String text, float textSizeSp, View.OnClickListener listener) {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            button.setOnClickListener(listener);
            return this;
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }
    }
}
