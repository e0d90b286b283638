package com.dianping.networklog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.meituan.qcs.logger.logan.LoganLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkLogTest {

    @Test
    public void loganAdapterStartsTheNetworkLogAndItsLinesReachTodaysFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        new LoganLogger(context, 276, "uuid");

        LogWriter.write("first line", 3);
        LogWriter.flush(context, 276);

        File file = new File(context.getFilesDir(), "networklog_v3" + File.separator + LogUtils2.getTodayMillis());
        long deadline = System.currentTimeMillis() + 5000;
        String text = "";
        while (System.currentTimeMillis() < deadline) {
            if (file.isFile()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (text.contains("first line")) {
                    break;
                }
            }
            Thread.sleep(50);
        }
        assertTrue(text, text.contains("first line"));
    }

    @Test
    public void failedUploadStaysPendingForReplayUntilItSucceeds() {
        LogConfigs configs = LogConfigs.getInstance();
        configs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("networklog_test", 0);
        configs.load();

        PendingLogEntry failed = new PendingLogEntry();
        failed.sessionId = "2026-12-01";
        failed.remotePath = "uuid";
        failed.state = PendingLogEntry.UploadState.UPLOAD_FAIL;
        configs.record(failed);
        configs.load();

        assertEquals(1, configs.getPendingLogs().size());
        PendingLogEntry replay = configs.getPendingLogs().get(0);
        assertArrayEquals(new String[]{"2026-12-01"}, replay.files);
        assertEquals("uuid", replay.tag);

        replay.state = PendingLogEntry.UploadState.UPLOAD_SUCCESS;
        configs.record(replay);
        assertTrue(configs.getPendingLogs().isEmpty());
    }

    @Test
    public void fileMd5KeepsTheLeadingZeroOfTheDigest() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "md5_sample");
        Files.write(file.toPath(), "log line 1\n".getBytes(StandardCharsets.UTF_8));

        assertEquals("037cfe70a85a8b2a43ae6bd4332db527", FileUtils.getFileMd5(file.getAbsolutePath()));
    }
}
