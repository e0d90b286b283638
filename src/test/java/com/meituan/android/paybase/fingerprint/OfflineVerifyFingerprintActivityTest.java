package com.meituan.android.paybase.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.fingerprint.bean.VerifyFingerprintParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Offline fingerprint verification as a payment page starts it: the launcher opens the
 * verify screen, which listens on the device's sensor and answers with its result code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineVerifyFingerprintActivityTest {

    private Activity host;

    @Before
    public void setUp() {
        final Context context = RuntimeEnvironment.getApplication();
        AppConfig.init(new AppConfig.Provider() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public String getChannel() {
                return "";
            }

            @Override
            public String getChannelId() {
                return "";
            }

            @Override
            public String getBuildId() {
                return "";
            }

            @Override
            public String getPayToken() {
                return "";
            }

            @Override
            public String getUserId() {
                return "";
            }

            @Override
            public Map<String, String> getRequestParam() {
                return Collections.emptyMap();
            }
        });
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ActivityController<OfflineVerifyFingerprintActivity> openVerifyScreen() {
        OfflineVerifyFingerprintLauncher.startVerify(host, new VerifyFingerprintParam(), 7);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        return Robolectric.buildActivity(OfflineVerifyFingerprintActivity.class, started.intent);
    }

    private static ShadowFingerprintManager sensor() {
        FingerprintManager manager = (FingerprintManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        return Shadow.extract(manager);
    }

    @Test
    public void enrolledFingerOnTheSensorVerifiesThePayment() {
        sensor().setIsHardwareDetected(true);
        sensor().setDefaultFingerprints(1);
        ActivityController<OfflineVerifyFingerprintActivity> controller = openVerifyScreen().setup();

        sensor().authenticationSucceeds();

        ShadowActivity screen = shadowOf(controller.get());
        assertTrue(controller.get().isFinishing());
        assertEquals(OfflineVerifyFingerprintActivity.RESULT_VERIFIED_OK, screen.getResultCode());
        @SuppressWarnings("unchecked")
        HashMap<String, String> result = (HashMap<String, String>) screen.getResultIntent()
                .getSerializableExtra(OfflineVerifyFingerprintActivity.ARG_RESULT);
        assertEquals("1", result.get("is_fingerprint_verify_ok"));
    }

    @Test
    public void deviceWithoutSensorAnswersSensorError() {
        sensor().setIsHardwareDetected(false);
        ActivityController<OfflineVerifyFingerprintActivity> controller = openVerifyScreen().create();

        assertTrue(controller.get().isFinishing());
        assertEquals(OfflineVerifyFingerprintActivity.RESULT_SENSOR_ERROR, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void screenOpenedWithoutParametersAnswersParamsError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineVerifyFingerprintActivity.class);
        ActivityController<OfflineVerifyFingerprintActivity> controller =
                Robolectric.buildActivity(OfflineVerifyFingerprintActivity.class, intent);
        controller.create();

        assertTrue(controller.get().isFinishing());
        assertEquals(OfflineVerifyFingerprintActivity.RESULT_PARAMS_ERROR, shadowOf(controller.get()).getResultCode());
    }
}
