/*
 * Hosts a face liveness check: a camera fragment runs the detection SDK, and this activity acts as
 * that singleton's callback, turning its progress codes into a prompt icon, label and spoken
 * voice, and its result codes into warning text. The SDK hands over its best frame through
 * onBestFrame. On success that file is uploaded through the presenter, whose view callbacks show a
 * loading bar and then the result page, a failure page or, for code -1, a retry dialog that
 * uploads the same file again. Each outcome is also reported to GlobalSniffer. onDestroy
 * unsubscribes the presenter and clears the SDK callback only if it still points at this instance.
 */
package com.meituan.qcs.rider.module.face.mt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.banma.bioassay.BioassayManager;
import com.meituan.banma.bioassay.EventReporter;
import com.meituan.banma.bioassay.NoOpLogger;
import com.meituan.banma.bioassay.bean.BioassayDetectResult;
import com.meituan.banma.bioassay.utils.BioassayPaths;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.face.api.IFaceFunctionProvider;
import com.meituan.qcs.r.module.face.base.FaceBaseActivity;
import com.meituan.qcs.r.module.face.base.FaceDetectResultHelper;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.mt.util.FaceMtLogger;
import com.meituan.qcs.module.toolkit.DialogUtils;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Serves as both the SDK's BioassayCallback and the presenter's upload view, so mImgFile links the
 * two halves: detection fills it, upload reads it.
 */
public class MtFaceActivity extends FaceBaseActivity implements BioassayManager.BioassayCallback, FaceMtContract.FaceUploadView {
    private static final String TAG = "Detector-Face_MtFace_MtFaceActivity";
    private FaceMtPresenter mPresenter;
    private ImageView mIvPrompt;
    private TextView mTvPrompt;
    private TextView mTvWarn;
    /**
     * Set only by onBestFrame. While it is null, onSuccess and a retry click skip the upload
     * without any message.
     */
    private File mImgFile;
    private QcsProgressBar mProgressBar;
    /**
     * Looked up lazily in playSound. If the locator returns null, the lookup is tried again on the
     * next prompt and that prompt stays silent.
     */
    private IFaceFunctionProvider mIFaceFunctionProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bio_activity_fragment_host);
        mPresenter = new FaceMtPresenter(this, this);
        initViews();
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would start a new camera fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, createCameraFragment())
                    .commitAllowingStateLoss();
        }
        // Routes the SDK's onSuccess, onError and onBestFrame on the shared singleton to this
        // instance; onDestroy undoes this.
        BioassayManager.getInstance().setCallback(this);
        // 使用默认检测配置
        BioassayManager.getInstance().settings = DefaultBioassayParams.getDefaultParams();
        initCacheDir();
        setInfoCallback();
    }

    @Override
    public void initToolBar(ViewOptions toolBarOptions) {
        toolBarOptions.setVisible(true).setMarginStart(R.string.face_detect_title);
    }

    /**
     * Prefers the external cache directory, which can be null when external storage is
     * unavailable. The isEmpty check falls back to the internal cache only when no path is set, so
     * a path stored by an earlier run is kept.
     */
    private void initCacheDir() {
        try {
            File cacheDir = getExternalCacheDir();
            if (cacheDir != null) {
                BioassayPaths.cacheDir = cacheDir.getAbsolutePath();
            }
        } catch (Exception e) {
            FaceMtLogger.error(TAG, "initCacheDir error:" + e.getMessage());
        }
        if (TextUtils.isEmpty(BioassayPaths.cacheDir)) {
            BioassayPaths.cacheDir = getCacheDir().getAbsolutePath();
        }
    }

    private void initViews() {
        mIvPrompt = (ImageView) findViewById(R.id.iv_action_prompt);
        mTvPrompt = (TextView) findViewById(R.id.tv_action_prompt);
        mTvWarn = (TextView) findViewById(R.id.tv_warn);
    }

    /**
     * Passes the launching intent's extras unchanged to the fragment as its arguments.
     */
    public Fragment createCameraFragment() {
        Bundle args = getIntent().getExtras();
        Fragment fragment = new MyBioassayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the singleton's hooks: SDK errors are logged, result codes become warning text,
     * progress types drive the visual and spoken prompts, and debug and info logs go to trace
     * while warnings go to FaceMtLogger.
     */
    private void setInfoCallback() {
        BioassayManager.getInstance()
                .setApplication(getApplication())
                .setReporter(new EventReporter() {
                    @Override
                    public void report(String tag, String shortMsg, String detail) {
                        FaceMtLogger.error(TAG, "Bioassay onError,tag:" + tag + ",shortMsg:" + shortMsg + ",detail:" + detail);
                    }
                })
                .setDetectManager(new BioassayManager.ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        Logger.error(TAG, "code:" + code + " msg:" + msg);
                        // Large codes are folded to one digit before lookup; see getErrorType.
                        doWarn(getErrorType(code));
                    }
                })
                .setStateListener(new BioassayManager.StateListener() {
                    @Override
                    public void onProgress(int type) {
                        playActionPrompt(type);
                        playSound(type);
                    }

                    @Override
                    public void onReset() {
                    }
                })
                .setLogger(new NoOpLogger() {
                    @Override
                    public void logDebug(String TAG, String msg) {
                        Logger.trace(TAG, msg);
                    }

                    @Override
                    public void logInfo(String TAG, String msg) {
                        Logger.trace(TAG, msg);
                    }

                    @Override
                    public void logWarn(String TAG, String msg) {
                        FaceMtLogger.log("MTFACE", TAG, msg);
                    }
                });
    }

    /**
     * Codes 1 to 6 each pick one warning string. Any other code leaves the warning view as it is.
     * Nothing here hides the warning again once it is shown.
     */
    private void doWarn(int code) {
        Logger.error(TAG, "warn code:" + code);
        int resId = -1;
        if (code == 1) {
            resId = R.string.face_warn_light;
        } else if (code == 2) {
            resId = R.string.face_warn_move;
        } else if (code == 3) {
            resId = R.string.face_warn_hide;
        } else if (code == 4) {
            resId = R.string.face_warn_distance;
        } else if (code == 5) {
            resId = R.string.face_warn_center;
        } else if (code == 6) {
            resId = R.string.face_warn_face;
        }
        if (resId != -1) {
            mTvWarn.setVisibility(View.VISIBLE);
            mTvWarn.setText(getString(resId));
        }
    }

    /**
     * Each known progress type sets both an icon and a label. An unknown type changes neither, so
     * the previous prompt stays on screen.
     */
    private void playActionPrompt(int type) {
        int label = -1;
        int iconId = -1;
        if (type == CODE_ACTION_MOUTH) {
            label = R.string.face_detect_mouth_open_closed;
            iconId = R.drawable.face_prompt_mouth;
        } else if (type == CODE_ACTION_POS) {
            label = R.string.face_detect_pos_yaw;
            iconId = R.drawable.face_prompt_yaw;
        } else if (type == CODE_ACTION_EYE) {
            label = R.string.face_detect_eye_open_closed;
            iconId = R.drawable.face_prompt_eyes;
        } else if (type == CODE_NORMAL) {
            iconId = R.drawable.face_icon_action_prompt;
            label = R.string.face_prompt_face;
        }
        if (iconId != -1) {
            // The icon is a drawable resource id loaded into the prompt ImageView through Picasso.
            Picasso.with(this)
                    .load(iconId)
                    .into(mIvPrompt);
        }
        if (label != -1) {
            String action = getString(label);
            Logger.trace(TAG, "action:" + action);
            mTvPrompt.setText(action);
        }
    }

    /**
     * Values compared against the type passed to StateListener.onProgress; playActionPrompt and
     * getVoiceText both map them.
     */
    private static final int CODE_NORMAL = 0;
    private static final int CODE_ACTION_EYE = 1;
    private static final int CODE_ACTION_MOUTH = 2;
    private static final int CODE_ACTION_POS = 3;

    /**
     * Speaks the same text that playActionPrompt shows, taken from getVoiceText. Unknown types
     * return an empty string and stop here, before the provider lookup.
     */
    private void playSound(int type) {
        Logger.trace(TAG, "soundType:" + type);
        String voice = getVoiceText(type);
        if (TextUtils.isEmpty(voice)) {
            return;
        }
        if (mIFaceFunctionProvider == null) {
            mIFaceFunctionProvider = ServiceLocator.getDefaultService(IFaceFunctionProvider.class);
        }
        if (mIFaceFunctionProvider != null) {
            // The session type comes from the provider's getTimeout value, and the spoken text is
            // the prompt string.
            SoundSession.Builder builder = new SoundSession.Builder()
                            .setType(mIFaceFunctionProvider.getTimeout())
                            .addText(2, voice);
            QcsSoundsPlayerHandler.getInstance().play(builder.build());
        }
    }

    private String getVoiceText(int type) {
        if (type == CODE_NORMAL) {
            return getString(R.string.face_prompt_face);
        } else if (type == CODE_ACTION_MOUTH) {
            return getString(R.string.face_detect_mouth_open_closed);
        } else if (type == CODE_ACTION_POS) {
            return getString(R.string.face_detect_pos_yaw);
        } else if (type == CODE_ACTION_EYE) {
            return getString(R.string.face_detect_eye_open_closed);
        }
        return "";
    }

    @Override
    public void onSuccess(BioassayDetectResult result) {
        Logger.trace(TAG, "result is success");
        // The upload needs the best frame. If onBestFrame never ran, success is only reported to
        // GlobalSniffer.
        if (mPresenter != null && mImgFile != null) {
            mPresenter.uploadFile(mImgFile);
        }
        GlobalSniffer.getInstance().reportSuccess("qcs_r", "module_face_mt_check_sdk", "SUCCESS");
    }

    @Override
    public void onError(BioassayDetectResult error) {
        FaceMtLogger.error(TAG, "onError result is failed");
        GlobalSniffer.getInstance().reportFailure("qcs_r", "module_face_mt_check_process", "FAILURE");
        GlobalSniffer.getInstance().reportFailure("qcs_r", "module_face_mt_check_sdk", "FAILURE");
        // Both the process and SDK checks are reported as failed before the shared failure page
        // opens. No upload is attempted.
        FaceDetectResultHelper.showFailure(this, "FaceMtDetectActivityRouter");

    }

    /**
     * Folds codes whose absolute value is over 100 to their hundreds digit. For example, -305
     * gives 305 / 100 = 3, the hide warning, and 250 gives 2. Codes such as -3 or 100 pass through
     * unchanged, and doWarn shows nothing for them.
     */
    public int getErrorType(int code) {
        if (Math.abs(code) > 100) {
            code = Math.abs(code) / 100;
        }
        return code;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // empty
    }

    @Override
    public void onBestFrame(File imgFile) {
        mImgFile = imgFile;
    }

    @Override
    public void onStartLoading() {
        // Created once and not cancelable. The isFinishing check avoids showing a dialog on an
        // activity that is closing, and isShowing prevents a second show.
        if (mProgressBar == null) {
            mProgressBar = new QcsProgressBar(this);
            mProgressBar.setCancelable(false);
        }
        if (!isFinishing() && !mProgressBar.isShowing()) {
            mProgressBar.showMessage(getString(R.string.face_loading));
        }
    }

    @Override
    public void onStopLoading() {
        DialogUtils.dismissDialog(mProgressBar);
    }

    @Override
    public void onUploadSuccess(FaceVerifyInfo response) {
        Logger.trace(TAG, "onUploadSuccess");
        GlobalSniffer.getInstance().reportSuccess("qcs_r", "module_face_mt_check_process", "success");
        GlobalSniffer.getInstance().reportSuccess("qcs_r", "module_face_mt_upload", "success");
        FaceDetectResultHelper.showResult(this, response, "FaceMtDetectActivityRouter");
    }

    @Override
    public void onUploadFailed(int code, String errMsg) {
        FaceMtLogger.error(TAG, "onUploadFailed code:" + code + ",msg:" + errMsg);
        // -1 is treated as a retryable network failure and shown in a dialog. Any other code is
        // final: it is reported and sent to the failure page.
        if (code == -1) {
            showRetryDialog();
        } else {
            GlobalSniffer.getInstance().reportFailure("qcs_r", "module_face_mt_check_process", "failure");
            GlobalSniffer.getInstance().reportFailure("qcs_r", "module_face_mt_upload", "failure");
            FaceDetectResultHelper.showFailure(this, "FaceMtDetectActivityRouter");
        }
    }

    /**
     * The confirm button reloads and the cancel button ends the flow; both are handled by
     * onRetryDialogClick.
     */
    public void showRetryDialog() {
        QcsDialogTextDetailView dialogDetail = new QcsDialogTextDetailView(this);
        dialogDetail.setContentDetail(R.string.face_detect_no_net_msg);
        QcsDialog.Builder builder = new QcsDialog.Builder(this, R.string.face_dialog_common_title)
                .setContentView(dialogDetail)
                .setCancelText(R.string.face_dialog_cancel)
                .setConfirmText(R.string.face_dialog_reload)
                .setPositiveListener(this::onRetryDialogClick);
        QcsDialog qcsDialog = builder.build();
        DialogUtils.showDialog(qcsDialog, this);
    }

    /**
     * The positive button uploads the same best-frame file again. The negative button dismisses
     * the dialog and closes the activity. Any other button is ignored.
     */
    public void onRetryDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (mPresenter != null && mImgFile != null) {
                mPresenter.uploadFile(mImgFile);
            }
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe(this);
        }
        // A newer instance, for example after recreation, may already have registered itself in
        // its onCreate. Clearing without this check would cut it off from the SDK.
        if (BioassayManager.getInstance().callback == this) {
            BioassayManager.getInstance().clearCallback();
        }
    }
}
