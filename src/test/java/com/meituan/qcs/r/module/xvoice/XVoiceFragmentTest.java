package com.meituan.qcs.r.module.xvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.horn.HornPushReceiver;
import com.meituan.android.mss.upload.UploadManager;
import com.meituan.crtmp.NetStateReceiver;
import com.meituan.crtmp.XVoiceConfig;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.moduleconfig.xvoice.XVoiceConfigImpl;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.rtmp.base.config.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * In-car voice recording. With XVoice set up as the application does at login, the voice
 * fragment of an order asks the tape service for the order's voice stream and the recorder starts
 * publishing it: the RTMP handshake reaches the media server the service named. The media server
 * answers nothing, so the recorder keeps the audio in a file, which the uploader puts to the object
 * storage: refused once, it is sent again, as the XVoice config's retry count allows. A Horn
 * push of the XVoice config sets that count, a network loss while recording makes the publisher
 * reconnect, and a second order started while the first records gets its own file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XVoiceFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final MockWebServer storage = new MockWebServer();
    private ServerSocket media;
    /** The app's network clients keep the addresses of the class's first test, so later tests take the same ports. */
    private static int serverPort;
    private static int storagePort;

    @After
    public void tearDown() throws Exception {
        XVoiceManager.getInstance().stopCurrentRecord();
        // Robolectric drops what is still queued on the loopers when a test ends, while the SDKs keep
        // their state: each storage answer left for the main looper would keep one of the uploader's
        // five slots, and a stop left on the encoder's thread its codec started with no loop
        Map<?, ?> uploads = ReflectionHelpers.getField(UploadManager.getInstance(), "runningCells");
        Looper encoder = null;
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            encoder = looper.getThread().getName().equals("xv_encoder") ? looper : encoder;
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while ((!uploads.isEmpty() || encoder != null && !shadowOf(encoder).isIdle())
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.shutdown();
        storage.shutdown();
        media.close();
        System.clearProperty("qcs.mss.baseUrl");
        System.clearProperty("qcs.xvoice.baseUrl");
    }

    @Test
    public void theOrdersVoiceIsPublishedToTheStreamTheTapeServiceNames() throws Exception {
        // the object storage refuses the first put of each object
        startXVoice(new Dispatcher() {
            private final Set<String> seen = new HashSet<>();

            @Override
            public synchronized MockResponse dispatch(RecordedRequest request) {
                return seen.add(request.getPath()) ? new MockResponse().setResponseCode(503) : new MockResponse();
            }
        }, "{\"uploadRetryCount\":1}");
        openVoiceFragment("o1");

        media.setSoTimeout(10_000);
        try (Socket publisher = media.accept()) {
            InputStream in = publisher.getInputStream();
            // C0 of the RTMP handshake: version 3
            assertEquals(3, in.read());

            // the recorder keeps what the silent media server does not take in a file of the stream,
            // and the uploader puts it to the bucket: refused once, it is sent again
            RecordedRequest refused = takeStorageRequest();
            assertNotNull(refused);
            assertEquals("PUT", refused.getMethod());
            assertTrue(refused.getPath(), refused.getPath().matches("/xvoice-audio/voice/v-o1/\\d+_\\d+\\.aac"));
            assertTrue(refused.getBodySize() > 0);
            assertEquals("MWS sig", refused.getHeader("Authorization"));
            RecordedRequest retried = takeStorageRequest();
            while (retried != null && !retried.getPath().equals(refused.getPath())) {
                retried = takeStorageRequest();
            }
            assertNotNull(retried);
        }
    }

    @Test
    public void aHornPushOfTheXVoiceConfigSetsTheUploadRetries() throws Exception {
        // the object storage refuses every put
        startXVoice(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(503);
            }
        }, null);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, HornPushReceiver.class))
                .putExtra("type", "qcs_xvoice_prod").putExtra("config", "{\"uploadRetryCount\":4}"));
        long deadline = System.currentTimeMillis() + 5_000;
        while (ConfigManager.getInstance().config.uploadRetryCount != 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(4, ConfigManager.getInstance().config.uploadRetryCount);
        openVoiceFragment("o2");

        media.setSoTimeout(10_000);
        try (Socket publisher = media.accept()) {
            // the recorder's first file of the order is put once and retried four times
            RecordedRequest first = takeStorageRequest();
            while (first != null && !first.getPath().contains("/v-o2/")) {
                first = takeStorageRequest();
            }
            String path = first.getPath();
            for (int put = 2; put <= 5; put++) {
                RecordedRequest request = takeStorageRequest();
                while (request != null && !request.getPath().equals(path)) {
                    request = takeStorageRequest();
                }
                assertNotNull("put " + put, request);
            }
        }
    }

    @Test
    public void aNetworkLossWhileRecordingReconnectsToTheMediaServer() throws Exception {
        startXVoice(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse();
            }
        }, null);
        Application app = RuntimeEnvironment.getApplication();
        if (NetStateReceiver.instance != null) {
            // an earlier test of this class registered it with its own application; the app's
            // process registers it once
            app.registerReceiver(NetStateReceiver.instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        openVoiceFragment("o3");

        media.setSoTimeout(10_000);
        try (Socket first = media.accept()) {
            assertEquals(3, first.getInputStream().read());
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // at once, well before the silent server's handshake times out (a connection the
            // publisher drops again for a newer one reads nothing)
            media.setSoTimeout(5_000);
            int version;
            do {
                try (Socket second = media.accept()) {
                    version = second.getInputStream().read();
                }
            } while (version == -1);
            assertEquals(3, version);
        }
    }

    /**
     * The local servers (the voice service, the media server, the object storage answering as
     * {@code storageAnswers}), a microphone and an encoder, and XVoice set up as the application does
     * at login; {@code config}, when given, is saved as the XVoice config first.
     */
    private void startXVoice(Dispatcher storageAnswers, String config) throws Exception {
        if (serverPort == 0) {
            try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
                serverPort = a.getLocalPort();
                storagePort = b.getLocalPort();
            }
        }
        media = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final int port = media.getLocalPort();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/inf/voice/")) {
                    // the voice service signs storage requests and takes the stored files' urls
                    return new MockResponse().setBody("{\"code\":1,\"sighedStr\":\"MWS sig\"}");
                }
                String id = "v-" + request.getBody().clone().readUtf8().replace("orderUid=", "");
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"voiceId\":\"" + id
                        + "\",\"voiceStreamUrl\":\"rtmp://127.0.0.1:" + port + "/live/" + id + "\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), serverPort);
        storage.setDispatcher(storageAnswers);
        storage.start(InetAddress.getByName("127.0.0.1"), storagePort);
        System.setProperty("qcs.mss.baseUrl", storage.url("/").toString());
        // a microphone that gives a buffer each 10 ms, and an AAC encoder that takes the recorder's
        // 4096-byte PCM buffers
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                SystemClock.sleep(10);
                return sizeInBytes;
            }
        });
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                (in, out) -> out.put(in)));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        System.setProperty("qcs.xvoice.baseUrl", server.url("/").toString());
        if (config != null) {
            // the XVoice config as a Horn push saves it
            ConfigManager.getInstance().saveConfig(config, app);
        }
        // as MApplication.initXVoice does for a logged-in driver
        XVoiceManager.getInstance().init(app, new XVoiceConfig() {
            @Override public int getPlatform() { return 1; }
            @Override public String getBizId() { return "qcs_ct"; }
            @Override public String getDeviceId() { return "device-1"; }
            @Override public String getUserId() { return "driver-1"; }
            @Override public String getVehicleModel() { return null; }
        }, new XVoiceConfigImpl());
    }

    /** Opens the voice fragment of the order and waits until its voice id is recorded. */
    private void openVoiceFragment(String orderId) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(XVoiceFragment.newInstance(orderId), "xvoice").commitNow();

        // an earlier case's upload may still sign or submit its file with the voice service here
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && request.getPath().startsWith("/inf/voice/"));
        assertEquals("/r/api/v1/common/safe/tape/init", request.getPath());
        assertEquals("orderUid=" + orderId, request.getBody().clone().readUtf8());
        long deadline = System.currentTimeMillis() + 10_000;
        while (XVoiceManager.getInstance().getCurrentVoiceId() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("v-" + orderId, XVoiceManager.getInstance().getCurrentVoiceId());
    }

    /**
     * A second order started while the first records stops the first recording and at
     * once starts its own, which gets its own file and upload. The microphone holds its next buffer
     * over the switch, so the encoder sits idle while it is stopped and started again.
     */
    @Test
    public void aSecondOrderStartedWhileTheFirstRecordsGetsItsOwnFile() throws Exception {
        theOrdersVoiceIsPublishedToTheStreamTheTapeServiceNames();
        final CountDownLatch mic = new CountDownLatch(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    mic.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        // the encoder works off the audio it already has, then waits for more
        long idle = System.currentTimeMillis() + 10_000;
        while (!encoderWaitsForAudio() && System.currentTimeMillis() < idle) {
            Thread.sleep(20);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(XVoiceFragment.newInstance("o4"), "xvoice").commitNow();
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"v-o4".equals(XVoiceManager.getInstance().getCurrentVoiceId()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        mic.countDown();
        assertEquals("v-o4", XVoiceManager.getInstance().getCurrentVoiceId());

        RecordedRequest upload = takeStorageRequest();
        while (upload != null && !upload.getPath().startsWith("/xvoice-audio/voice/v-o4/")) {
            upload = takeStorageRequest();
        }
        assertNotNull(upload);
    }

    /** Whether the recorder's encoder thread waits for audio to encode. */
    private static boolean encoderWaitsForAudio() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().equals("xv_encoder") && thread.getKey().getState() == Thread.State.TIMED_WAITING) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().equals(LinkedBlockingQueue.class.getName()) && frame.getMethodName().equals("poll")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The next request to the object storage, running the main looper (where the uploader hears the answers) meanwhile. */
    private RecordedRequest takeStorageRequest() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        RecordedRequest request = null;
        while (request == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            request = storage.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        return request;
    }
}
