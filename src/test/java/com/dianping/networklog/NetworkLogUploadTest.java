package com.dianping.networklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.meituan.android.common.horn.HornPushReceiver;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.toolkit.net.FixedHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The network log upload as MApplication.initLogger joins it (NetworkLogUploader): when the
 * app's remote config ("qcsr_all", pushed through Horn) asks for a day's log, that day's file goes to
 * the log service under the device's uuid, and a successful upload switches further uploads off.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLogUploadTest {

    private static final String TEST_SERVER = FixedHosts.HOST_PROPERTY_PREFIX + "10.72.199.47:8080";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the service takes a file it was given a date for
                boolean taken = request.getHeader("fileDate") != null;
                return new MockResponse().setBody("{\"success\":" + taken + "}");
            }
        });
        server.start();
        System.setProperty(TEST_SERVER, "127.0.0.1:" + server.getPort());
        LogWriter.useTestServer = true;
    }

    @After
    public void tearDown() throws Exception {
        LogWriter.useTestServer = false;
        System.clearProperty(TEST_SERVER);
        server.shutdown();
    }

    @Test
    public void theDayTheConfigAsksForIsUploadedOnceUnderTheUuid() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) app).initDeferred();
        Logger.trace("GrabOrder", "grab sent 42");
        Logger.getInstance().flush();

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, HornPushReceiver.class))
                .putExtra("type", "qcsr_all")
                .putExtra("config", "{\"loganUploadEnable\":true,\"loganUploadDate\":\"" + today + "\"}"));

        // the config reaches the app's subscriber on the main thread, the upload runs in the background
        RecordedRequest upload = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (upload == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().endsWith("logger/upload.file")) {
                upload = request;
            }
        }
        assertNotNull(upload);
        assertEquals(UUIDProvider.getUuid(), upload.getHeader("unionId"));
        assertTrue(upload.getBody().readUtf8().contains("grab sent 42"));

        deadline = System.currentTimeMillis() + 10000;
        while (PreferenceStore.getDefault().getBoolean("key_enable_upload", true) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertFalse(PreferenceStore.getDefault().getBoolean("key_enable_upload", true));
    }
}
