package com.sankuai.xm.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sankuai.xm.im.transfer.download.DownloadListener;
import com.sankuai.xm.im.transfer.download.DownloadManager;
import com.sankuai.xm.imui.listener.FileDownloadListener;
import com.sankuai.xm.imui.listener.ListenerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * IM file download: the IM client fetches a message's file to the path asked for and
 * tells the download listeners, and the UI kit's (the file screen's) of its progress too; a
 * failed fetch leaves no file behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileDownloadTest {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadSuccess(String identifier, String filePath) {
            events.add("ok " + identifier.substring(identifier.lastIndexOf('/')) + " " + filePath);
        }

        @Override
        public void onDownloadFailure(String identifier, String filePath, int fromType, String message) {
            events.add("fail " + identifier.substring(identifier.lastIndexOf('/')) + " " + message);
        }

        @Override
        public void onDownloadStatusChanged(String identifier, String filePath, int status) {
        }

        @Override
        public void onDownloadProgress(String identifier, String filePath, int progress) {
        }
    };

    private final BlockingQueue<String> screenEvents = new LinkedBlockingQueue<>();
    private final FileDownloadListener screen = new FileDownloadListener() {
        @Override
        public void onProgress(String url, int progress) {
            screenEvents.add("progress " + url.substring(url.lastIndexOf('/')) + " " + progress);
        }

        @Override
        public void onSuccess(String url, String filePath) {
            screenEvents.add("ok " + url.substring(url.lastIndexOf('/')));
        }

        @Override
        public void onFailure(String url, int code, String message) {
            screenEvents.add("fail " + url.substring(url.lastIndexOf('/')) + " " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        ListenerManager.getInstance().addListener("FileDownloadTest", screen);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return path.startsWith("/files/") ? new MockResponse().setBody("content of " + path)
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        DownloadManager.getInstance().registerListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        ListenerManager.getInstance().removeListener("FileDownloadTest");
        DownloadManager.getInstance().unregisterListener(listener);
        server.shutdown();
    }

    @Test
    public void aFileIsFetchedToItsPathAndAFailedOneLeavesNothing() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File target = new File(dir, "im/doc.pdf");
        IMClient.getInstance().downloadFile(null, server.url("/files/doc.pdf").toString(), target.getPath(), 0);
        assertEquals("ok /doc.pdf " + target.getPath(), events.poll(5, TimeUnit.SECONDS));
        assertEquals("content of /files/doc.pdf", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertEquals("progress /doc.pdf 100", screenEvents.poll(5, TimeUnit.SECONDS));
        assertEquals("ok /doc.pdf", screenEvents.poll(5, TimeUnit.SECONDS));

        File missing = new File(dir, "im/gone.pdf");
        IMClient.getInstance().downloadFile(null, server.url("/gone.pdf").toString(), missing.getPath(), 0);
        assertEquals("fail /gone.pdf HTTP 404", events.poll(5, TimeUnit.SECONDS));
        assertEquals("fail /gone.pdf " + IMClient.DOWNLOAD_FAILED, screenEvents.poll(5, TimeUnit.SECONDS));
        assertFalse(missing.exists());
        assertFalse(new File(missing.getPath() + ".part").exists());
    }
}
