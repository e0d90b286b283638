package com.meituan.qcs.rider.module.login.ivi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.login.R;
import com.meituan.qcs.rider.android.fingerprint.FingerprintManager2;
import com.meituan.qcs.rider.android.fingerprint.SensorCollector;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginModule;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** The driver's phone + SMS login screen, opened through the app's login router. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void smsCodeIsSentAndAnUnregisteredNumberIsExplained() throws Exception {
        final List<String> paths = new ArrayList<>();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/bizverify/sendMobileLoginSmsV2")) {
                    return new MockResponse().setBody("{\"data\":{}}");
                }
                // The passport knows no driver with this number.
                return new MockResponse().setBody("{\"error\":{\"code\":1004,\"message\":\"unregistered\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        // MApplication hands the service registry its context first.
        ServiceLocator.setErrorHandler(RuntimeEnvironment.getApplication(), e -> { });
        // MApplication.initLogin and initFingerprint, then the passport server setting pointed here.
        ServiceLocator.getDefaultService(ILoginModule.class)
                .init(app, new com.meituan.qcs.r.android.moduleconfig.login.LoginModuleImpl());
        SensorCollector sensors = new SensorCollector();
        sensors.register(app);
        FingerprintManager2.getInstance().init(app, sensors);
        EPassportSDK.getInstance().setBetaEnv(true);
        EPassportEnv.INSTANCE.setHost("127.0.0.1");
        EPassportEnv.INSTANCE.setPort(server.getPort());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getDefaultService(ILoginRouter.class).openLogin(host);
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile_number)).setText("13800000000");
        assertTrue(login.findViewById(R.id.btn_count_down).isEnabled());
        login.findViewById(R.id.btn_count_down).performClick();
        for (int i = 0; i < 250 && paths.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.findViewById(R.id.btn_count_down).isEnabled()); // counting down

        ((EditText) login.findViewById(R.id.et_login_verify_code)).setText("1234");
        login.findViewById(R.id.login_btn).performClick();
        // The progress dialog shows first; the explanation is a QcsDialog.
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof QcsDialog); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, paths.size());
        assertTrue(paths.get(1).startsWith("/bizapi/mobileloginv3"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QcsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void typingTheReceivedCodeKeepsSendCodeOffWhileCountingDown() throws Exception {
        final List<String> paths = new ArrayList<>();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setBody("{\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        // MApplication's start: service registry, login module, fingerprint; then the passport
        // server setting.
        ServiceLocator.setErrorHandler(app, e -> { });
        ServiceLocator.getDefaultService(ILoginModule.class)
                .init(app, new com.meituan.qcs.r.android.moduleconfig.login.LoginModuleImpl());
        SensorCollector sensors = new SensorCollector();
        sensors.register(app);
        FingerprintManager2.getInstance().init(app, sensors);
        EPassportSDK.getInstance().setBetaEnv(true);
        EPassportEnv.INSTANCE.setHost("127.0.0.1");
        EPassportEnv.INSTANCE.setPort(server.getPort());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getDefaultService(ILoginRouter.class).openLogin(host);
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile_number)).setText("13800000000");
        TextView sendCode = (TextView) login.findViewById(R.id.btn_count_down);
        String idleText = sendCode.getText().toString();
        sendCode.performClick();
        // The SMS is sent once the button shows the seconds left.
        for (int i = 0; i < 250 && idleText.equals(sendCode.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The driver types the code from the SMS while the countdown runs.
        ((EditText) login.findViewById(R.id.et_login_verify_code)).setText("1234");

        assertEquals(1, paths.size());
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        assertFalse(sendCode.isEnabled());
    }
}
