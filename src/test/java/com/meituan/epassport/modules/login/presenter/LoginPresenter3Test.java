package com.meituan.epassport.modules.login.presenter;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.modules.login.LoginSmsContract;

import java.lang.reflect.Proxy;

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

import rx.Observable;

/** A captcha demand on an SMS-login request reaches the view on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenter3Test {

    private MockWebServer server;
    private final Thread[] captchaShownOn = new Thread[1];

    @Before
    public void setUp() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"error\":{\"code\":2001,\"message\":\"verify\"}}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** A view that records the thread the captcha dialog is asked for on. */
    private LoginSmsContract.LoginSmsView view() {
        return (LoginSmsContract.LoginSmsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginSmsContract.LoginSmsView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showCaptchaDialogFragment")) {
                        captchaShownOn[0] = Thread.currentThread();
                    }
                    Class<?> type = method.getReturnType();
                    return type == Observable.class ? Observable.empty() : type == int.class ? 0 : type == boolean.class ? false : null;
                });
    }

    @Test
    public void sendCodeCaptchaIsShownOnMainThread() throws Exception {
        new LoginPresenter3(view(), AppComponents.getInstance()).loginWithPhone("13800000000", "", "0", "");
        PassportTestEnv.waitFor(() -> captchaShownOn[0] != null);
        assertSame(Looper.getMainLooper().getThread(), captchaShownOn[0]);
    }

    @Test
    public void loginCaptchaIsShownOnMainThread() throws Exception {
        new LoginPresenter3(view(), AppComponents.getInstance()).loginWithParams("13800000000", "pw", "1234", "", "0", "");
        PassportTestEnv.waitFor(() -> captchaShownOn[0] != null);
        assertSame(Looper.getMainLooper().getThread(), captchaShownOn[0]);
    }
}
