/*
 * Shows a fingerprint prompt and reports the outcome to the calling screen as a result code, then
 * finishes. The VerifyFingerprintParam from the intent supplies the texts, scene and process.
 * initFingerprintPay builds a manager through FingerprintManagerFactory with a listener that
 * routes its callbacks to the success, retry and failure handlers. Authentication starts in
 * onCreate and restarts in onResume whenever no live manager exists; onPause cancels it.
 * isForeground blocks success and sensor-error callbacks while the screen is paused. Every exit
 * path logs through ErrorReporter with the param's scene and process before calling setResult and
 * finish.
 */
package com.meituan.android.paybase.fingerprint;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.activity.BaseActivity;
import com.meituan.android.paybase.common.utils.anim.ViewAnimations;
import com.meituan.android.paybase.fingerprint.bean.VerifyFingerprintParam;
import com.meituan.android.paybase.fingerprint.manager.FingerprintManagerFactory;
import com.meituan.android.paybase.fingerprint.manager.FingerprintPayListener;
import com.meituan.android.paybase.fingerprint.manager.FingerprintPayManager;
import com.meituan.android.paybase.fingerprint.soter.sotercore.external.SoterAuthResult;
import com.meituan.android.paybase.utils.ErrorReporter;

import java.util.HashMap;

public class OfflineVerifyFingerprintActivity extends BaseActivity {

    /**
     * Key under which onFingerprintVerified places the verifyResult map in the result intent.
     */
    public static final String ARG_RESULT = "verifyResult";

    /**
     * Extra key the launcher uses to pass the param; onCreate reads it back with
     * getSerializableExtra.
     */
    public static final String ARG_FINGERPRINT_PARAM = "param";

    //指纹验证成功
    public static final int RESULT_VERIFIED_OK = 10;

    //取消验证
    public static final int RESULT_VERIFY_CANCEL = 12;
    //验证失败
    public static final int RESULT_VERIFY_FAIL = 13;

    //校验方法传入的参数为空
    public static final int RESULT_PARAMS_ERROR = 17;

    //sensor不可用
    public static final int RESULT_SENSOR_ERROR = 18;

    private ImageView fingerprintPayIcon;
    private TextView fingerprintPayDesc;

    /**
     * Set true at the end of onResume and false at the start of onPause. While it is false,
     * success and sensor-error callbacks do nothing, so a late callback cannot close a paused
     * screen.
     */
    private boolean isForeground;

    private VerifyFingerprintParam param;

    /**
     * 指纹支付实例
     */
    private FingerprintPayManager payFingerprintImpl;
    /**
     * String pairs returned to the caller. With a null SoterAuthResult the map holds only
     * "is_fingerprint_verify_ok" set to "1".
     */
    private HashMap<String, String> verifyResult = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybase__verify_fingerprint_activity);
        // A missing param ends the screen with RESULT_PARAMS_ERROR before any view or
        // authentication setup. The return keeps the code below from using a null param.
        if (getIntent() != null) {
            param = (VerifyFingerprintParam) getIntent().getSerializableExtra(ARG_FINGERPRINT_PARAM);
            if (param == null) {
                paramError();
                return;
            }
        }
        // The || short-circuits, so isCanceled runs only once a manager exists. On first creation
        // the manager is null, so authentication starts here.
        if (payFingerprintImpl == null || isCanceled()) {
            // False when the factory returned no manager or startAuthenticate failed. Either case
            // closes the screen with RESULT_SENSOR_ERROR.
            if (!initFingerprintPay()) {
                ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_init_error), param.getScene(), String.valueOf(param.getProcess()));
                sensorError();
            }
        }

        getSupportActionBar().hide();
        getWindow().setBackgroundDrawableResource(R.color.paybase__toast_background_color);
        initViews();
        // The "enter" event is logged only on a fresh start, not when the activity is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_enter), param.getScene(), String.valueOf(param.getProcess()));
        }
    }

    private void initViews() {
        fingerprintPayIcon = (ImageView) findViewById(R.id.fingerprint_pay_icon);
        fingerprintPayDesc = (TextView) findViewById(R.id.fingerprint_pay_desc);
        TextView tipView = (TextView) findViewById(R.id.fingerprint_pay_tip);
        findViewById(R.id.cancel).setOnClickListener(v -> onCancel());
        // A text from param replaces the layout's text only when it is non-empty. The tip view is
        // hidden when there is no tip.
        if (param != null) {
            TextView tv_title = (TextView) findViewById(R.id.title);
            if (!TextUtils.isEmpty(param.getTitle())) {
                tv_title.setText(param.getTitle());
            }
            if (!TextUtils.isEmpty(param.getSubTip())) {
                fingerprintPayDesc.setText(param.getSubTip());
            }
            if (!TextUtils.isEmpty(param.getTip())) {
                tipView.setText(param.getTip());
                tipView.setVisibility(View.VISIBLE);
            } else {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NewApi")
    private boolean initFingerprintPay() {
        payFingerprintImpl = FingerprintManagerFactory.create(new FingerprintPayListener() {
            @Override
            public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (isForeground) {
                    // Passes no SoterAuthResult, so no auth_json fields reach the caller.
                    onFingerprintVerified(null);
                }
            }

            @Override
            public final void onAuthenticationFailed() {
                onFingerprintVerifyFail();
            }

            @Override
            public final void onSensorError() {
                if (isForeground) {
                    sensorError();
                    ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_sensor_error), param.getScene(), String.valueOf(param.getProcess()));
                }
            }

            @Override
            public final void onVerifyFailed() {
                fingerprintVerifyFail();
            }
        }, param.getProcess(), param.getScene());
        return payFingerprintImpl != null && payFingerprintImpl.startAuthenticate();
    }

    @Override
    public void onResume() {
        // Runs before isForeground becomes true. A manager left from onCreate is reused unless it
        // reports itself cancelled.
        if (payFingerprintImpl == null || isCanceled()) {
            if (!initFingerprintPay()) {
                ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_init_error), param.getScene(), String.valueOf(param.getProcess()));
                sensorError();
            }
        }
        isForeground = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cleared before cancelling, so callbacks caused by the cancel do not finish the screen.
        isForeground = false;
        cancelFingerprintVerify();
        super.onPause();
    }

    /**
     * Bound to the cancel button. It logs the same event as onBackPressed, but passes an empty
     * Intent.
     */
    void onCancel() {
        ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__btn_cancel), param.getScene(), String.valueOf(param.getProcess()));
        setResult(RESULT_VERIFY_CANCEL, new Intent());
        finish();
    }

    /**
     * Reached from onVerifyFailed without checking isForeground.
     */
    private void fingerprintVerifyFail() {
        ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), "fingerprintVerifyFail", param.getScene(), String.valueOf(param.getProcess()));
        setResult(RESULT_VERIFY_FAIL, new Intent());
        finish();
    }

    private void onFingerprintVerified(SoterAuthResult result) {
        if (result != null) {
            verifyResult.put("auth_json", result.authJson);
            verifyResult.put("auth_json_signature", result.authJsonSignature);
        }
        verifyResult.put("is_fingerprint_verify_ok", "1");
        ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__verify_fingerprint_success), param.getScene(), String.valueOf(param.getProcess()));
        Intent intent = new Intent();
        intent.putExtra(ARG_RESULT, verifyResult);
        setResult(RESULT_VERIFIED_OK, intent);
        finish();
    }

    private void cancelFingerprintVerify() {
        if (payFingerprintImpl != null) {
            payFingerprintImpl.cancelAuthenticate();
        }
    }

    /**
     * A single failed attempt keeps the screen open. The icon plays an error animation and the
     * description turns into retry text in warning colour.
     */
    private void onFingerprintVerifyFail() {
        if (fingerprintPayIcon != null) {
            ViewAnimations.playErrorAnimation(fingerprintPayIcon);
        }
        fingerprintPayDesc.setText(R.string.paybase__fingerprint_try_again);
        fingerprintPayDesc.setTextColor(getResources().getColor(R.color.paybase__warning_text));
    }

    private void sensorError() {
        ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), "sensorError", param.getScene(), String.valueOf(param.getProcess()));
        setResult(RESULT_SENSOR_ERROR, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        ErrorReporter.reportWithScene(getString(R.string.paybase__verify_fingerprint_page), getString(R.string.paybase__btn_cancel), param.getScene(), String.valueOf(param.getProcess()));
        // No data intent is sent; super.onBackPressed then finishes the screen.
        setResult(RESULT_VERIFY_CANCEL);
        super.onBackPressed();
    }

    /**
     * payFingerprintImpl must be non-null. Both callers check for null first through ||.
     */
    private boolean isCanceled() {
        return payFingerprintImpl.isCanceled();
    }

    /**
     * Uses report without a scene, because param is null on this path.
     */
    private void paramError() {
        ErrorReporter.report(getString(R.string.paybase__verify_fingerprint_page), "onUpLoadKeyFail");
        setResult(RESULT_PARAMS_ERROR);
        finish();
    }
}
