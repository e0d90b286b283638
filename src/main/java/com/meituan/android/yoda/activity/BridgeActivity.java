/*
 * Turns a deep link into a verification run and reports the outcome back as a JSON object through
 * JsHandlerFactory.publish. onCreate reads requestCode, action and env from the intent's URI, puts
 * an EnvPlugin that returns the chosen env into PluginManager, installs it, and starts
 * YodaVerifier with a listener. The success, error and cancel paths all fill the same resultJson,
 * which already holds action and requestCode, then publish it and finish the activity 500 ms later
 * through a main-looper Handler. A failure during setup publishes code 2 with message exception
 * and finishes at once, and a missing requestCode finishes without publishing anything.
 */
package com.meituan.android.yoda.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.yoda.VerifyResultListener;
import com.meituan.android.yoda.YodaVerifier;
import com.meituan.android.yoda.plugins.EnvPlugin;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets no content view, and lives only until the verification reports back or setup fails.
 */
public class BridgeActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "BridgeActivity";
    private static final String CODE = "code";
    private static final String ERROR_CODE = "errorCode";
    private static final String MESSAGE = "message";

    /**
     * Env codes that the env query parameter may carry; the parsed number is handed unchanged to
     * the EnvPlugin below.
     */
    private static final int ONLINE = 1;
    private static final int ONLINE_TEST = 2;
    private static final int OFFLINE_TEST = 3;
    private static final int OFFLINE_PPE = 4;
    private static final int OFFLINE_VERIFY_INF_TEST = 5;

    /**
     * Made in onCreate on the main looper; finishActivityDelayed posts to it, so that method
     * depends on onCreate having run first.
     */
    private Handler mHandler;

    public BridgeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62522f91ff4141120d8d96dc7da1cbe6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62522f91ff4141120d8d96dc7da1cbe6");
            return;
        }
        // The handler stays null until onCreate creates it.
        mHandler = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "91e8489f5d851bdc730493e99eb267b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "91e8489f5d851bdc730493e99eb267b7");
            return;
        }
        super.onCreate(savedInstanceState);

        String requestCode = "";
        String action = "";
        int env = ONLINE;
        Intent intent = getIntent();
        Uri data = intent.getData();
        mHandler = new Handler(Looper.getMainLooper());

        final JSONObject resultJson = new JSONObject();

        if (data != null) {
            requestCode = data.getQueryParameter("requestCode");
            action = data.getQueryParameter("action");
            try {
                // parseInt throws on a missing (null) or non-numeric value, and the catch then
                // leaves env at ONLINE; for example env=abc keeps 1, while env=3 gives 3.
                env = Integer.parseInt(data.getQueryParameter("env"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An explicit env=0 is treated as ONLINE too; every other number, negatives included,
        // passes through as it is.
        if (env == 0) {
            env = ONLINE;
        }

        // A blank or absent action falls back to yoda_default_callback, so the published JSON
        // names an action.
        if (TextUtils.isEmpty(action)) {
            action = "yoda_default_callback";
        }

        // action and requestCode are put first, so each outcome published below carries them next
        // to its own fields.
        try {
            resultJson.put("action", action);
            resultJson.put("requestCode", requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no requestCode nothing is published and the activity is finished at once; only a
        // non-empty code starts a verification.
        if (!TextUtils.isEmpty(requestCode)) {
            try {
                // Copied into a final local because the anonymous EnvPlugin captures it, and env
                // itself is reassigned above.
                final int envValue = env;
                PluginManager.getInstance().setEnvPlugin(new EnvPlugin() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int getEnv() {
                        return envValue;
                    }
                });

                PluginManager.getInstance().registerCallback(() -> {
                });

                // install runs only after both the env plugin and the (empty) callback have been
                // set on the manager.
                PluginManager.getInstance().install();

                // The three listener methods share resultJson, and each ends with
                // finishActivityDelayed(500), so the activity closes half a second after the
                // result is published.
                YodaVerifier.with(this, new VerifyResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String requestCode, String
                            responseCode) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "ca4f9dd4914c9500839c779d5920dc98", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "ca4f9dd4914c9500839c779d5920dc98");
                            return;
                        }
                        try {
                            resultJson.put("responseCode", responseCode);
                            // code 0 marks success; onCancel uses 1, while onError and the setup
                            // failure both use 2.
                            resultJson.put("code", 0);
                            resultJson.put(MESSAGE, "success");
                            JsHandlerFactory.publish(resultJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finishActivityDelayed(500);
                    }

                    @Override
                    public void onError(String requestCode, Error error) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "ad4d830a1b934d5e1bb9f9edf95b1412", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "ad4d830a1b934d5e1bb9f9edf95b1412");
                            return;
                        }
                        try {
                            resultJson.put(CODE, 2);
                            // The verifier's own error number goes under errorCode, separate from
                            // code, which is 2 for every error.
                            resultJson.put(ERROR_CODE, error.code);
                            resultJson.put(MESSAGE, error.message);
                            JsHandlerFactory.publish(resultJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finishActivityDelayed(500);
                    }

                    @Override
                    public void onCancel(String requestCode) {
                        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "d80e0751ea60934c5307f426f842c3cf", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "d80e0751ea60934c5307f426f842c3cf");
                            return;
                        }
                        try {
                            resultJson.put(CODE, 1);
                            resultJson.put(MESSAGE, "cancel");
                            JsHandlerFactory.publish(resultJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finishActivityDelayed(500);
                    }
                }).startVerify(requestCode);
            } catch (Exception e) {
                // Any exception thrown while setting plugins or starting the verification ends
                // here, is published as code 2 with message exception, and finishes the activity
                // without the delay.
                e.printStackTrace();
                try {
                    resultJson.put(CODE, 2);
                    resultJson.put(MESSAGE, "exception");
                    JsHandlerFactory.publish(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Posts finish to the main-thread handler after delay milliseconds, so the caller's publish
     * completes before the activity closes.
     */
    private void finishActivityDelayed(long delay) {
        if (PatchProxy.isSupport(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, "30750e7fee8df9ef88c2bc5cc232ac44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, "30750e7fee8df9ef88c2bc5cc232ac44");
            return;
        }
        mHandler.postDelayed(this::finish, delay);
    }
}
