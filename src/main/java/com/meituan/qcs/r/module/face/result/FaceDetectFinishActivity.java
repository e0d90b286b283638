/*
 * Shows the outcome of a face check and turns the driver's confirmation into the next step. show()
 * packs a FaceDetectResult into Intent extras. onCreate reads them into fields in initData, then
 * initView picks the image, text, button label and warning from the result code and detect type.
 * When no retries remain, initView rewrites a redetect result to fail, so the button handlers see
 * the adjusted result. A button click branches on detect type, then finishes the screen, restarts
 * detection through a router looked up by token, or opens a web page.
 */
package com.meituan.qcs.r.module.face.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.face.api.FaceActivityRouter;
import com.meituan.qcs.r.module.face.api.IFaceFunctionProvider;
import com.meituan.qcs.r.module.knb.api.IWebViewService;

/**
 * Description: 人脸结果展示页面
 */
public class FaceDetectFinishActivity extends BaseActivity {
    private static final String TAG = FaceDetectFinishActivity.class.getSimpleName();

    /**
     * Extra keys written by show() and read back by initData; both sides must use the same
     * constant or the value falls back to its default.
     */
    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_APPEAL_URL = "extra_appeal_url";
    public static final String EXTRA_TIMES_ALL = "extra_times_all";
    public static final String EXTRA_TIMES_REST = "extra_times_rest";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TEMP_CHECK_URL = "extra_temp_check_url";
    public static final String EXTRA_ACTIVITY_ROUTER_KEY = "extra_activity_Router_key";

    /**
     * Result codes compared against mResult; any value other than success or redetect is treated
     * as a failure.
     */
    public static final int EXTRA_RESULT_SUCCESS = 1;
    public static final int EXTRA_RESULT_REDETECT = 2;
    public static final int EXTRA_RESULT_FAIL = 3;

    /**
     * Used by initData only when the Intent lacks the corresponding extra.
     */
    public static final int DETECT_TIMES_ALL_DEFAULT = 3;
    public static final int DETECT_TIMES_REST_DEFAULT = 2;

    private ImageView mFaceDetectResultIv;
    private TextView mFaceDetectResultTv;
    private ViewGroup mFaceDetectIssueLayout;
    private Button mFaceDetectResultBtn;
    private TextView mFaceDetectWarnTv;

    /**
     * Starts as the Intent value but initView may overwrite it with EXTRA_RESULT_FAIL.
     */
    private int mResult;
    private String mAppealUrl;
    private int mTimesAll;
    private int mTimesRest;
    /**
     * 1 means normal detection and 2 means spot check; the initial 1 matches the default in
     * initData, so a missing Intent leaves normal mode.
     */
    private int mDetectType = 1;
    private String mTempCheckUrl;
    /**
     * Holds the result token, used as the key for looking up the FaceActivityRouter when retrying.
     */
    private String mFaceActivityKey;

    /**
     * Starts the screen from the caller's activity; the result must be non-null because every
     * field is read directly.
     */
    public static void show(Activity activity, @NonNull FaceDetectResult result) {
        Intent intent = new Intent(activity, FaceDetectFinishActivity.class);
        intent.putExtra(EXTRA_RESULT, result.resultType);
        intent.putExtra(EXTRA_APPEAL_URL, result.appealUrl);
        intent.putExtra(EXTRA_TIMES_ALL, result.identifyLimitTimes);
        intent.putExtra(EXTRA_TIMES_REST, result.identifyRestTimes);
        intent.putExtra(EXTRA_TYPE, result.faceIdentifyType);
        intent.putExtra(EXTRA_TEMP_CHECK_URL, result.inspectionUrl);
        intent.putExtra(EXTRA_ACTIVITY_ROUTER_KEY, result.token);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initData must run before
        // initView because every UI branch reads the loaded fields.
        setContentView(R.layout.face_activity_detect_finish);
        initData();
        initView();
    }

    @Override
    public void initToolBar(final ViewOptions leftItem) {
        super.initToolBar(leftItem);
        leftItem.setVisible(true).setMarginStart(R.string.face_detect_finish_title);
    }

    private void initView() {
        mFaceDetectResultIv = (ImageView) findViewById(R.id.iv_face_detect_result);
        mFaceDetectResultTv = (TextView) findViewById(R.id.tv_face_detect_result);
        mFaceDetectIssueLayout = (ViewGroup) findViewById(R.id.face_detect_issue_wrapper);
        mFaceDetectResultBtn = (Button) findViewById(R.id.btn_face_detect_result);
        mFaceDetectWarnTv = (TextView) findViewById(R.id.tv_face_detect_times_warn);

        // A successful check hides the issue hints and labels the button by detect type; any type
        // other than 1 gets the spot-check label.
        if (mResult == EXTRA_RESULT_SUCCESS) {
            mFaceDetectResultIv.setImageResource(R.drawable.face_img_detect_success);
            mFaceDetectResultTv.setText(R.string.face_detect_result_success);
            mFaceDetectIssueLayout.setVisibility(View.GONE);
            if (isNormalDetect()) {
                Logger.trace(TAG, "普通人脸检测");
                GlobalSniffer.getInstance().report("qcs_r", "face_check_process", "普通人脸检测");
                mFaceDetectResultBtn.setText(R.string.face_detect_result_button_success);
            } else {
                Logger.trace(TAG, "突击临检");
                GlobalSniffer.getInstance().report("qcs_r", "face_check_process", "突击临检");
                mFaceDetectResultBtn.setText(R.string.face_detect_result_button_success_temp);
            }
        } else if (mResult == EXTRA_RESULT_REDETECT) {
            // With zero retries left, a redetect is shown and handled as a final failure; for a
            // normal check, a click then opens the appeal URL instead of retrying.
            if (mTimesRest == 0) {
                updateUiByAllDetectFailed();
                mResult = EXTRA_RESULT_FAIL;
                Logger.trace(TAG, "剩余次数为0");
                GlobalSniffer.getInstance().reportFailure("qcs_r", "face_check_process", "剩余次数为0");
            } else {
                Logger.trace(TAG, "重新识别");
                GlobalSniffer.getInstance().report("qcs_r", "face_check_process", "重新识别");
                mFaceDetectResultIv.setImageResource(R.drawable.face_img_detect_fail);
                mFaceDetectResultTv.setText(R.string.face_detect_result_fail);
                mFaceDetectIssueLayout.setVisibility(View.VISIBLE);
                mFaceDetectResultBtn.setText(R.string.face_detect_result_button_redetect);
                // Always visible when this branch runs with a positive count; a negative count
                // hides the warning.
                mFaceDetectWarnTv.setVisibility(mTimesRest > 0 ? View.VISIBLE : View.GONE);
                mFaceDetectWarnTv.setText(getTimesRestSpanString());
            }
        } else {
            updateUiByAllDetectFailed();
            Logger.trace(TAG, "识别失败");
            GlobalSniffer.getInstance().reportFailure("qcs_r", "face_check_process", "识别失败");
        }
        // Registered after all branches so every result state gets the same handler, which reads
        // mResult at click time.
        mFaceDetectResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                onResultConfirm();
            }
        });

    }

    /**
     * Only types 1 and 2 are handled; with any other type a click does nothing and the screen
     * stays open.
     */
    private void onResultConfirm() {
        if (isNormalDetect()) {
            onNormalResultConfirm();
        } else if (isTempDetect()) {
            onTempCheckResultConfirm();
        }
    }

    private void onNormalResultConfirm() {
        if (mResult == EXTRA_RESULT_SUCCESS) {
            finish();
        } else if (mResult == EXTRA_RESULT_REDETECT) {
            retryFaceDetect();
            finish();
        } else {
            // A normal-check failure opens the appeal page and closes this screen.
            jumpToWebView(this, mAppealUrl);
            finish();
        }
    }

    private void onTempCheckResultConfirm() {
        if (mResult == EXTRA_RESULT_SUCCESS) {
            // A successful spot check opens the follow-up URL and leaves this screen open beneath
            // it; with no URL the screen just closes.
            if (!TextUtils.isEmpty(mTempCheckUrl)) {
                jumpToWebView(this, mTempCheckUrl);
            } else {
                finish();
            }
        } else {
            // A spot-check failure has no appeal path; it only closes, and only the redetect case
            // restarts detection first.
            if (mResult == EXTRA_RESULT_REDETECT) {
                retryFaceDetect();
            }
            finish();
        }
    }

    private void retryFaceDetect() {
        // With no router registered under the key, nothing is retried, but the caller still
        // finishes the screen.
        FaceActivityRouter router = ServiceLocator.getService(FaceActivityRouter.class, mFaceActivityKey);
        if (router != null) {
            router.startDetect(this);
        }
    }

    public void jumpToWebView(final Activity activity, final String url) {
        IWebViewService webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        IFaceFunctionProvider provider = ServiceLocator.getDefaultService(IFaceFunctionProvider.class);
        if (webViewService != null && provider != null) {
            // The address passed to the web view is the provider's app key with the given URL
            // appended as plain string concatenation.
            webViewService.openWebView(activity, provider.getAppKey() + url);
        } else {
            Logger.trace(TAG, "jump to web view failed " + url);
        }
    }

    private boolean isNormalDetect() {
        return mDetectType == 1;
    }

    private boolean isTempDetect() {
        return mDetectType == 2;
    }

    private void updateUiByAllDetectFailed() {
        mFaceDetectResultIv.setImageResource(R.drawable.face_img_detect_fail_by_times);
        mFaceDetectResultTv.setText(R.string.face_detect_result_fail_by_times);
        // The failed-by-times button label, like the success label, treats every type other than 1
        // as a spot check.
        if (isNormalDetect()) {
            mFaceDetectResultBtn.setText(R.string.face_detect_result_button_fail);
        } else {
            mFaceDetectResultBtn.setText(R.string.face_detect_result_button_fail_temp);
        }

        mFaceDetectIssueLayout.setVisibility(View.GONE);
        // The total-attempts warning is shown only for a positive limit; with the default of 3 it
        // is formatted with that number.
        if (mTimesAll > 0) {
            mFaceDetectWarnTv.setVisibility(View.VISIBLE);
            mFaceDetectWarnTv.setText(getTimesAllFailedString());
        } else {
            mFaceDetectWarnTv.setVisibility(View.GONE);
        }
    }

    private SpannableString getTimesRestSpanString() {
        String text = getString(R.string.face_detect_times_warn, mTimesRest);
        SpannableString ss = new SpannableString(text);
        // Colors and bolds only the character at index 3 of the formatted text, so the resource
        // text must be at least four characters long or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.faceDetectTextOrange)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private String getTimesAllFailedString() {
        return getString(R.string.face_detect_times_all_failed, mTimesAll);
    }

    private void initData() {
        Intent intent = getIntent();
        // With no Intent all fields keep their initial values: mResult 0 shows the failure UI, and
        // with type 1 a click opens a null appeal URL.
        if (intent == null) {
            return;
        }
        // A missing result extra defaults to success, not failure.
        mResult = intent.getIntExtra(EXTRA_RESULT, EXTRA_RESULT_SUCCESS);
        mAppealUrl = intent.getStringExtra(EXTRA_APPEAL_URL);
        mTimesAll = intent.getIntExtra(EXTRA_TIMES_ALL, DETECT_TIMES_ALL_DEFAULT);
        mTimesRest = intent.getIntExtra(EXTRA_TIMES_REST, DETECT_TIMES_REST_DEFAULT);
        mDetectType = intent.getIntExtra(EXTRA_TYPE, 1);
        mTempCheckUrl = intent.getStringExtra(EXTRA_TEMP_CHECK_URL);
        mFaceActivityKey = intent.getStringExtra(EXTRA_ACTIVITY_ROUTER_KEY);
    }
}
