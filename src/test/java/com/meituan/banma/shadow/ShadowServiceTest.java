package com.meituan.banma.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.meituan.banma.shadow.dao.ShadowPrefs;
import com.meituan.banma.shadow.model.BaseConfig;
import com.meituan.banma.shadow.model.ShadowCollectModel;
import com.meituan.banma.shadow.model.ShadowConfigModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shadow anti-cheat: the bridge starts the shadow service with the driver's keys; the
 * service keeps them and fetches the compressed channel config, whose parts reach the prefs, the
 * collect model and the detection service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShadowServiceTest {
    /** The config service keeps the address it was first built with, so one server serves the class. */
    private static final MockWebServer server = new MockWebServer();
    /** The config answered to the test's keys; "$user" stands for the user the request names. */
    private static volatile String answer;

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                if (!"/gateway/getConfigCompressed".equals(url.encodedPath())
                        || !"ak-1".equals(url.queryParameter("accessKey"))) {
                    return new MockResponse().setBody(gzipBase64("{\"code\":401}"));
                }
                return new MockResponse().setBody(gzipBase64(answer.replace("$user", url.queryParameter("mtUserId"))));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BaseConfig.BASE_URL = server.url("/").toString();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void theStartedServiceFetchesTheConfigWithItsKeysAndAppliesIt() throws Exception {
        answer = "{\"code\":0,\"data\":{\"dynamicParam\":{\"feature4\":\"pkg.$user,pkg.b\"},"
                + "\"logTypeSwitch\":{\"enhanced_detection_os\":{\"xtaskdegrade\":0,\"rushtask\":1}}}}";
        Application app = RuntimeEnvironment.getApplication();
        ShadowManager.init(app, "", false);

        ShadowService.start(app, new ShadowServiceIntentExtra(10, "u-7", "", "tok", "3", "ak-1", "app-1", "1"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ShadowService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ShadowService.class, started).create().startCommand(0, 1);

        Intent work = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (work == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            work = shadowOf(app).getNextStartedService();
        }
        assertNotNull(work);
        assertEquals(ShadowXService.class.getName(), work.getComponent().getClassName());
        assertEquals(1, work.getIntExtra("rushtask", 0));
        assertEquals(Arrays.asList("pkg.u-7", "pkg.b"), ShadowPrefs.getFeature4PkgList());
        assertEquals(Arrays.asList("pkg.u-7", "pkg.b"), ShadowCollectModel.getInstance().feature4);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("app-1", request.getRequestUrl().queryParameter("appKey"));
        assertEquals("tok", request.getRequestUrl().queryParameter("token"));
    }

    @Test
    public void aDegradedConfigStartsNoDetectionWorkAndAFailedOneChangesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowManager.init(app, "", false);
        ShadowManager.saveUserInfo("u-8", "", "tok", "3", "ak-1", "app-1");
        int counted = ShadowManager.getConfig;

        answer = "{\"code\":0,\"data\":{\"dynamicParam\":{\"feature4\":\"pkg.$user\"},"
                + "\"logTypeSwitch\":{\"enhanced_detection_os\":{\"xtaskdegrade\":1,\"rushtask\":0}}}}";
        fetchConfig();
        assertEquals(Arrays.asList("pkg.u-8"), ShadowCollectModel.getInstance().feature4);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(counted, ShadowManager.getConfig);

        answer = "{\"code\":500,\"data\":{\"dynamicParam\":{\"feature4\":\"pkg.other\"}}}";
        fetchConfig();
        assertEquals(Arrays.asList("pkg.u-8"), ShadowCollectModel.getInstance().feature4);
    }

    /** One turn of the config loop: the request goes out and its answer is handled on the main thread. */
    private static void fetchConfig() throws Exception {
        ShadowConfigModel.getInstance().getDynamicChanelConfig();
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String gzipBase64(String json) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
            gzip.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
