/*
 * Checks, under Robolectric, that adding the voice fragment for order o1 sends one tape-init
 * request and that the recorder then connects over RTMP to the address the reply names. A local
 * mock HTTP server answers that request with a voice id and a stream URL built from the posted
 * order uid, and the URL points at a loopback socket the test listens on. Networking, the base URL
 * and XVoiceManager are all set up before the fragment is added, because the fragment uses them as
 * soon as it is committed. tearDown then stops the singleton recorder and closes both servers.
 */
package com.meituan.qcs.r.module.xvoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.crtmp.XVoiceConfig;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.moduleconfig.xvoice.XVoiceConfigImpl;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 85: in-car voice recording. With XVoice set up as the application does at login, the voice
 * fragment of an order asks the tape service for the order's voice stream and the recorder starts
 * publishing it: the RTMP handshake reaches the media server the service named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XVoiceFragmentTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Listens for the recorder's RTMP connection; its port is written into the stream URL that the
     * mock reply returns.
     */
    private ServerSocket media;

    @After
    public void tearDown() throws Exception {
        // Stops the shared recorder before the sockets are closed, so a publish that is still
        // running does not carry into later tests that use the same singleton.
        XVoiceManager.getInstance().stopCurrentRecord();
        server.shutdown();
        media.close();
    }

    @Test
    public void theOrdersVoiceIsPublishedToTheStreamTheTapeServiceNames() throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of 1 is enough for the
        // single publisher connection the test expects.
        media = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final int port = media.getLocalPort();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String id = "v-" + request.getBody().clone().readUtf8().replace("orderUid=", "");
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"voiceId\":\"" + id
                        + "\",\"voiceStreamUrl\":\"rtmp://127.0.0.1:" + port + "/live/" + id + "\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        // Points the app's Retrofit calls at the mock server, so every request path starts with
        // /r/api/.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        // as MApplication.initXVoice does for a logged-in driver
        XVoiceManager.getInstance().init(app, new XVoiceConfig() {
            @Override public int getPlatform() { return 1; }
            @Override public String getBizId() { return "qcs_ct"; }
            @Override public String getDeviceId() { return "device-1"; }
            @Override public String getUserId() { return "driver-1"; }
            @Override public String getVehicleModel() { return null; }
        }, new XVoiceConfigImpl());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(XVoiceFragment.newInstance("o1"), "xvoice").commitNow();

        // Blocks for up to 10 seconds, waiting for the first request the fragment makes.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/r/api/v1/common/safe/tape/init", request.getPath());
        assertEquals("orderUid=o1", request.getBody().clone().readUtf8());
        // Polls for the voice id until it is set or 10 seconds pass. Idling the main looper runs
        // the callbacks that the network reply posts there, and the short sleep lets background
        // threads progress.
        long deadline = System.currentTimeMillis() + 10_000;
        while (XVoiceManager.getInstance().getCurrentVoiceId() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("v-o1", XVoiceManager.getInstance().getCurrentVoiceId());

        // accept gives up after 10 seconds with a timeout exception, which fails the test if the
        // recorder never connects.
        media.setSoTimeout(10_000);
        try (Socket publisher = media.accept()) {
            InputStream in = publisher.getInputStream();
            // C0 of the RTMP handshake: version 3
            assertEquals(3, in.read());
        }
    }
}
