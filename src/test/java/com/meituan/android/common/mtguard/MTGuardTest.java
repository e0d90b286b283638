package com.meituan.android.common.mtguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.xvoice.api.IXVoiceService;
import com.meituan.qcs.r.module.xvoice.model.VoiceTapeResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The MTGuard security SDK as the application starts it (initMtGuard) and as the app's
 * default network factory signs every request with it. The native core is not here, so the guard
 * never counts as loaded: the signing interceptor lets the request go out as it was, unsigned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTGuardTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void withoutTheNativeCoreTheSafeFactorySendsTheRequestUnsigned() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String form = request.getBody().clone().readUtf8();
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"voiceId\":\""
                        + form.replace("orderUid=", "v-") + "\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        // as MApplication.initMtGuard, then initNetwork
        MTGuard.init(app, "YOUR_MTGUARD_APP_KEY", "mt_security.png", "mt_security.xbt");
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());

        assertFalse(MTGuard.verify());
        assertEquals("YOUR_MTGUARD_APP_KEY", MTGuard.getAdapter().mAppKey);

        VoiceTapeResponse answer = NetworkServiceImpl.getInstance().create(IXVoiceService.class)
                .getUploadVoiceUrl("o1").toBlocking().first();
        assertEquals("v-o1", answer.voiceId);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // the signed address and the signature header are what the core would add
        assertEquals("/r/api/v1/common/safe/tape/init", request.getPath());
        assertNull(request.getHeader("mtgsig"));
    }
}
