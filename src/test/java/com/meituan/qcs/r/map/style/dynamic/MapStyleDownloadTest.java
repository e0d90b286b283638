package com.meituan.qcs.r.map.style.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.meituan.android.common.horn.HornNetwork;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.lbs.NaviMapInitializer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The map style download. The app's navigation-map start (NaviMapInitializer) registers
 * the style package with Horn; Horn fetches the package from its config server, the package is
 * unpacked into the app's style cache, and the map style manager then serves the downloaded day
 * and night styles; the styles it has no download for are the bundled ones, copied into the
 * app's files at the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapStyleDownloadTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadedStylePackageIsUnpackedAndServed() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the Horn server has one binary config: the style package, for the Android app
                boolean stylePackage = request.getPath().startsWith("/file/" + MapConstants.HornConfig.BINARY_FILE_NAME + "?")
                        && request.getPath().contains("platform=Android");
                try {
                    return stylePackage ? new MockResponse().setBody(new Buffer().write(stylePackage()))
                            : new MockResponse().setResponseCode(404);
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(HornNetwork.BASE_URL_PROPERTY, server.url("/").toString());
        // a device with room for the download
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);

        NaviMapInitializer.init(app);

        com.meituan.qcs.render.map.style.utils.MapStyleManager styles =
                com.meituan.qcs.render.map.style.utils.MapStyleManager.getInstance();
        File cache = new File(app.getFilesDir(), "mapcustomstyle");
        long deadline = System.currentTimeMillis() + 10000;
        while ((!styles.getStyle(MapStyleType.mapStyleNight).startsWith(cache.getPath())
                || styles.getStyle(MapStyleType.mapTrafficStyleNight).isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(MapStyleManager.getInstance().loaded);
        assertEquals(new File(cache, "mapStyleDay").getAbsolutePath(), styles.getStyle(MapStyleType.mapStyleDay));
        assertEquals("night-style", new String(Files.readAllBytes(
                new File(styles.getStyle(MapStyleType.mapStyleNight)).toPath()), StandardCharsets.UTF_8));
        // the four bundled styles are in files/daynight; the traffic ones, not downloaded, are served from there
        for (MapStyleType type : new MapStyleType[] {MapStyleType.mapStyleDay, MapStyleType.mapTrafficStyleDay,
                MapStyleType.mapStyleNight, MapStyleType.mapTrafficStyleNight}) {
            assertTrue(type.getValue(), new File(app.getFilesDir(), "daynight/" + type.getValue() + ".data").length() > 0);
        }
        assertEquals(new File(app.getFilesDir(), "daynight/mapTrafficStyleNight.data").getAbsolutePath(),
                styles.getStyle(MapStyleType.mapTrafficStyleNight));
    }

    private static byte[] stylePackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(MapStyleType.mapStyleDay.getValue()));
            zip.write("day-style".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(MapStyleType.mapStyleNight.getValue()));
            zip.write("night-style".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
