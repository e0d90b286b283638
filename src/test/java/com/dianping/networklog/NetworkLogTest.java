package com.dianping.networklog;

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
}
