package com.meituan.qcs.r.module.login.ivi.pwd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.login.R;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginModule;
import com.meituan.qcs.rider.android.fingerprint.FingerprintManager2;
import com.meituan.qcs.rider.android.fingerprint.SensorCollector;
import com.meituan.qcs.rider.module.login.ivi.LoginActivity;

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

/** The password login screen sends phone and password to the passport and explains a refusal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PwdLoginActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void wrongPasswordIsExplainedInADialog() throws Exception {
        final List<String> bodies = new ArrayList<>();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                bodies.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setBody("{\"error\":{\"code\":1001,\"message\":\"wrong password\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        // MApplication's start: service registry, login module, fingerprint; then the passport server setting.
        ServiceLocator.setErrorHandler(app, e -> { });
        ServiceLocator.getDefaultService(ILoginModule.class)
                .init(app, new com.meituan.qcs.r.android.moduleconfig.login.LoginModuleImpl());
        SensorCollector sensors = new SensorCollector();
        sensors.register(app);
        FingerprintManager2.getInstance().init(app, sensors);
        EPassportSDK.getInstance().setBetaEnv(true);
        EPassportEnv.INSTANCE.setHost("127.0.0.1");
        EPassportEnv.INSTANCE.setPort(server.getPort());

        // The SMS login screen hands the typed number to the password screen.
        Activity smsLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity screen = Robolectric.buildActivity(PwdLoginActivity.class,
                PwdLoginActivity.getPwdIntent(smsLogin, "13800000000")).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("secret12");
        assertTrue(screen.findViewById(R.id.login_btn).isEnabled());
        screen.findViewById(R.id.login_btn).performClick();
        // The progress dialog shows first; the explanation is a QcsDialog.
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof QcsDialog); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(bodies.get(0).startsWith("/bizapi/loginv5"));
        assertTrue(bodies.get(0).contains("login=13800000000") && bodies.get(0).contains("password=secret12"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedTokenExchangeRefusesTheLogin() throws Exception {
        final List<String> paths = new ArrayList<>();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/bizapi/loginv5")) {
                    // The passport accepts the password and hands out its access token.
                    return new MockResponse().setBody("{\"data\":{\"bizacctid\":7,\"access_token\":\"tok-7\","
                            + "\"login\":\"13800000000\"}}");
                }
                // The app's server cannot trade the token for a driver session right now.
                return new MockResponse().setResponseCode(500).setBody("busy");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        // MApplication's start: service registry, network, login module, fingerprint; then the
        // passport and API server settings.
        ServiceLocator.setErrorHandler(app, e -> { });
        System.setProperty("qcs.api.host", server.url("/r/api/").toString());
        NetworkBootstrap.registerServices(app);
        NetworkServiceImpl.getInstance().clearCache();
        ServiceLocator.getDefaultService(ILoginModule.class)
                .init(app, new com.meituan.qcs.r.android.moduleconfig.login.LoginModuleImpl());
        SensorCollector sensors = new SensorCollector();
        sensors.register(app);
        FingerprintManager2.getInstance().init(app, sensors);
        com.meituan.qcs.fingerprint.FingerprintManager2.getInstance().init(
                new com.meituan.qcs.rider.android.fingerprint.FingerprintSourceImpl(app));
        EPassportSDK.getInstance().setBetaEnv(true);
        EPassportEnv.INSTANCE.setHost("127.0.0.1");
        EPassportEnv.INSTANCE.setPort(server.getPort());
        try {
            Activity smsLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Activity screen = Robolectric.buildActivity(PwdLoginActivity.class,
                    PwdLoginActivity.getPwdIntent(smsLogin, "13800000000")).setup().get();
            ((EditText) screen.findViewById(R.id.et_login_password)).setText("secret12");
            screen.findViewById(R.id.login_btn).performClick();
            for (int i = 0; i < 250 && !screen.isFinishing()
                    && !(ShadowDialog.getLatestDialog() instanceof QcsDialog); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(paths.toString(), paths.size() == 2 && paths.get(1).startsWith("/r/api/auth/setToken"));
            // The driver stays on the password screen and is told the login did not go through.
            assertFalse(screen.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof QcsDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.clearProperty("qcs.api.host");
        }
    }
}
