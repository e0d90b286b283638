package com.meituan.mss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.rtmp.base.net.RetrofitClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * MSS object storage, as the in-car voice upload uses it. A recorded segment is put to
 * the storage bucket: the string to sign goes to the voice service's signing endpoint (the app
 * holds no storage key), and the signed request is sent to the storage host. Without the setting
 * qcs.mss.baseUrl that host is the fixed one, so here a local proxy only sees the request open its
 * tunnel to it and refuses; the failure reaches the uploader's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MssUploadTest {
    private final MockWebServer signer = new MockWebServer();
    private ServerSocket proxy;
    private ProxySelector previous;

    @After
    public void tearDown() throws Exception {
        if (proxy == null) {
            return;
        }
        ProxySelector.setDefault(previous);
        signer.shutdown();
        proxy.close();
    }

    @Test
    public void aSegmentIsSignedByTheVoiceServiceAndSentToTheStorageHost() throws Exception {
        signer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    String toSign = new JSONObject(request.getBody().clone().readUtf8()).getString("stringToSigh");
                    return new MockResponse().setBody("{\"code\":1,\"sighedStr\":\"MWS sig-"
                            + toSign.length() + "\"}");
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(400);
                }
            }
        });
        signer.start(InetAddress.getByName("127.0.0.1"), 0);
        proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final InetSocketAddress proxyAddress = new InetSocketAddress("127.0.0.1", proxy.getLocalPort());
        previous = ProxySelector.getDefault();
        // only the storage hosts go through the proxy
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(uri.getHost().startsWith("storage")
                        ? new Proxy(Proxy.Type.HTTP, proxyAddress) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        RetrofitClient.getInstance().init(app);
        // the voice service's address is a field of its client (production by default)
        RetrofitClient.getInstance().baseUrl = signer.url("/").toString();
        MssClient client = MssClient.getInstance();
        client.init(app, "xvoice-audio", "voice");
        File file = new File(app.getFilesDir(), "1000_2000.aac");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80});
        }
        AudioSegment segment = AudioSegment.parse("stream-7", file.getAbsolutePath(), file.getName());
        final AtomicReference<String> result = new AtomicReference<>();
        client.uploadFile(segment, new MssClient.UploadCallback() {
            @Override
            public void onSuccess(String url, AudioSegment audioSegment) {
                result.set("success " + url);
            }

            @Override
            public void onFailure(String message, AudioSegment audioSegment, boolean serverError, MssClient.ServerErrorInfo info) {
                result.set("failure " + serverError);
            }
        });

        proxy.setSoTimeout(10_000);
        try (Socket tunnel = proxy.accept()) {
            String connect = new BufferedReader(new InputStreamReader(tunnel.getInputStream())).readLine();
            assertTrue(connect, connect.startsWith("CONNECT storage.example:443"));
        }
        RecordedRequest sign = signer.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(sign);
        assertEquals("/inf/voice/s3/signstr/requst", sign.getPath());
        String toSign = new JSONObject(sign.getBody().clone().readUtf8()).getString("stringToSigh");
        assertTrue(toSign, toSign.startsWith("PUT\n"));
        assertTrue(toSign, toSign.contains("/xvoice-audio/"));

        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("failure false", result.get());
    }

    /**
     * The uploader's local cache over its size limit loses only the files it is over
     * by, from its oldest stream's folder.
     */
    @Test
    public void aCacheOverItsLimitLosesOnlyTheFilesItIsOverBy() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "xvoice");
        long now = System.currentTimeMillis();
        File older = cacheFolder(dir, "stream-1", now - 60_000);
        File newer = cacheFolder(dir, "stream-2", now);
        LocalCacheManager cache = new LocalCacheManager();
        // twenty 10-byte files against a 170-byte limit: three files too many
        cache.maxTotalSize = 170;
        cache.trimCacheDir(dir.getAbsolutePath());
        assertEquals(7, older.list().length);
        assertEquals(10, newer.list().length);
    }

    /** A stream's folder of ten 10-byte files last changed at {@code time}. */
    private static File cacheFolder(File dir, String streamId, long time) throws IOException {
        File folder = new File(dir, streamId);
        assertTrue(folder.mkdirs());
        for (int i = 0; i < 10; i++) {
            File file = new File(folder, "part_" + i + ".aac");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[10]);
            }
            assertTrue(file.setLastModified(time));
        }
        return folder;
    }
}
