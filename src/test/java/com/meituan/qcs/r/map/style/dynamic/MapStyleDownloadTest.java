package com.meituan.qcs.r.map.style.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.lbs.NaviMapInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Job 66: the map style download. The app's navigation-map start (NaviMapInitializer) registers
 * the style package with Horn; the package Horn has downloaded is unpacked into the app's style
 * cache, and the map style manager then serves the downloaded day and night styles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapStyleDownloadTest {

    @Test
    public void downloadedStylePackageIsUnpackedAndServed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        // What Horn keeps of a binary config it has fetched: the file under its folder, named by type.
        File download = new File(new File(app.getFilesDir(), "horn"), MapConstants.HornConfig.BINARY_FILE_NAME);
        download.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(download))) {
            zip.putNextEntry(new ZipEntry(MapStyleType.mapStyleDay.getValue()));
            zip.write("day-style".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(MapStyleType.mapStyleNight.getValue()));
            zip.write("night-style".getBytes(StandardCharsets.UTF_8));
        }

        NaviMapInitializer.init(app);

        com.meituan.qcs.render.map.style.utils.MapStyleManager styles =
                com.meituan.qcs.render.map.style.utils.MapStyleManager.getInstance();
        long deadline = System.currentTimeMillis() + 10000;
        while (styles.getStyle(MapStyleType.mapStyleNight).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        File cache = new File(app.getFilesDir(), "mapcustomstyle");
        assertTrue(MapStyleManager.getInstance().loaded);
        assertEquals(new File(cache, "mapStyleDay").getAbsolutePath(), styles.getStyle(MapStyleType.mapStyleDay));
        assertEquals("night-style", new String(Files.readAllBytes(
                new File(styles.getStyle(MapStyleType.mapStyleNight)).toPath()), StandardCharsets.UTF_8));
    }
}
