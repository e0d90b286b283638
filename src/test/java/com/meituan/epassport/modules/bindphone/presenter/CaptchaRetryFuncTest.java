package com.meituan.epassport.modules.bindphone.presenter;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.base.AppComponents;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bind retried after a solved captcha sends the captcha code and token the user gave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptchaRetryFuncTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"data\":{\"result\":1}}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void assertCarriesCaptcha(RecordedRequest request) {
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("captcha_code=7788") && body.contains("captcha_v_token=tok-9"));
    }

    @Test
    public void verifyAndBindRetrySendsCaptcha() throws Exception {
        BindPhonePresenter2 presenter = new BindPhonePresenter2(null, AppComponents.getInstance());
        presenter.bindParams.put("mobile", "13800000000");
        new VerifyAndBindCaptchaRetryFunc(new VerifyAndBindCaptchaFunc(presenter)).call("7788", "tok-9").toBlocking().first();
        assertCarriesCaptcha(server.takeRequest());
    }

    @Test
    public void bindAfterVerifyRetrySendsCaptcha() throws Exception {
        BindPhonePresenter2 presenter = new BindPhonePresenter2(null, AppComponents.getInstance());
        presenter.bindParams.put("mobile", "13800000000");
        new BindAfterVerifyCaptchaRetryFunc(presenter).call("7788", "tok-9").toBlocking().first();
        assertCarriesCaptcha(server.takeRequest());
    }

    @Test
    public void bindWithoutForceRetrySendsCaptcha() throws Exception {
        BindPhonePresenter presenter = new BindPhonePresenter(null, AppComponents.getInstance());
        presenter.bindParams.put("mobile", "13800000000");
        new BindWithoutForceFunc(new VerifyErrorFunc(presenter)).call("7788", "tok-9").toBlocking().first();
        assertCarriesCaptcha(server.takeRequest());
    }

    @Test
    public void verifySmsOnlyRetrySendsCaptcha() throws Exception {
        BindPhonePresenter presenter = new BindPhonePresenter(null, AppComponents.getInstance());
        presenter.bindParams.put("mobile", "13800000000");
        new VerifySmsOnlyFunc(presenter).call("7788", "tok-9").toBlocking().first();
        assertCarriesCaptcha(server.takeRequest());
    }
}
