package com.meituan.qcs.r.module.xvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.meituan.crtmp.XVoiceConfig;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.moduleconfig.xvoice.XVoiceConfigImpl;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.rtmp.base.config.ConfigManager;
import com.meituan.rtmp.base.net.RetrofitClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.IOException;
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
 * Job 85: in-car voice recording. With XVoice set up as the application does at login, the voice
 * fragment of an order asks the tape service for the order's voice stream and the recorder starts
 * publishing it: the RTMP handshake reaches the media server the service named. The media server
 * answers nothing, so the recorder keeps the audio in a file, which the uploader puts to the object
 * storage (job 178): refused once, it is sent again, as the XVoice config's retry count allows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XVoiceFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final MockWebServer storage = new MockWebServer();
    private ServerSocket media;
    /** The voice service's and the storage's clients keep the host they are first built with: each test serves them on these ports. */
    private static final int SERVER_PORT = freePort();
    private static final int STORAGE_PORT = freePort();

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        XVoiceManager.getInstance().stopCurrentRecord();
        server.shutdown();
        storage.shutdown();
        media.close();
        System.clearProperty("qcs.mss.baseUrl");
    }

    @Test
    public void theOrdersVoiceIsPublishedToTheStreamTheTapeServiceNames() throws Exception {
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
        server.start(InetAddress.getByName("127.0.0.1"), SERVER_PORT);
        // the object storage refuses the first put of each object
        storage.setDispatcher(new Dispatcher() {
            private final Set<String> seen = new HashSet<>();

            @Override
            public synchronized MockResponse dispatch(RecordedRequest request) {
                return seen.add(request.getPath()) ? new MockResponse().setResponseCode(503) : new MockResponse();
            }
        });
        storage.start(InetAddress.getByName("127.0.0.1"), STORAGE_PORT);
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
        RetrofitClient.getInstance().baseUrl = server.url("/").toString();
        // the XVoice config as a Horn push saves it
        ConfigManager.getInstance().saveConfig("{\"uploadRetryCount\":1}", app);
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

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/r/api/v1/common/safe/tape/init", request.getPath());
        assertEquals("orderUid=o1", request.getBody().clone().readUtf8());
        long deadline = System.currentTimeMillis() + 10_000;
        while (XVoiceManager.getInstance().getCurrentVoiceId() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("v-o1", XVoiceManager.getInstance().getCurrentVoiceId());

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
            RecordedRequest retried = takeStorageRequest();
            while (retried != null && !retried.getPath().equals(refused.getPath())) {
                retried = takeStorageRequest();
            }
            assertNotNull(retried);
        }
    }

    /**
     * Issue 40: a second order started while the first records stops the first recording and at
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
                .add(XVoiceFragment.newInstance("o2"), "xvoice").commitNow();
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"v-o2".equals(XVoiceManager.getInstance().getCurrentVoiceId()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        mic.countDown();
        assertEquals("v-o2", XVoiceManager.getInstance().getCurrentVoiceId());

        RecordedRequest upload = takeStorageRequest();
        while (upload != null && !upload.getPath().startsWith("/xvoice-audio/voice/v-o2/")) {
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
