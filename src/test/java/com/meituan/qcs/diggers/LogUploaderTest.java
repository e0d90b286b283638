package com.meituan.qcs.diggers;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.CompletableSubscriber;
import rx.Subscription;

/**
 * A requested log range, once its file is ready, is handed to the file uploader, whose answer
 * reaches the command's subscriber (the uploader starts inert until it is initialised).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploaderTest {

    @Test
    public void aReadyLogFileIsHandedToTheUploaderWhichAnswersTheCommand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final DiggersRuntime runtime = new DiggersRuntime();
        runtime.setKey(app.getCacheDir().getPath());
        UploadCallback files = new UploadCallback() {
            @Override
            public void onProgress(long fileSize, float fraction) {
            }

            @Override
            public boolean onFileReady(long startTime, long endTime, File file) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write("driver went online".getBytes("UTF-8"));
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        };
        LogUploader uploader = new LogUploader(app, files, new CommandReceiver(), new DiggersRuntimeOwner() {
            @Override
            public DiggersRuntime getDiggersRuntime() {
                return runtime;
            }
        });
        uploader.start();

        // No report service answers here, so the uploader's answer is a failure; without one the
        // command would wait for ever.
        final CountDownLatch answered = new CountDownLatch(1);
        uploader.performUpload(true, "cmd-1", 1_700_000_000_000L, 1_700_000_060_000L, new CompletableSubscriber() {
            @Override
            public void onCompleted() {
                answered.countDown();
            }

            @Override
            public void onError(Throwable e) {
                answered.countDown();
            }

            @Override
            public void onSubscribe(Subscription d) {
            }
        });

        assertTrue(answered.await(20, TimeUnit.SECONDS));
        uploader.quit();
    }
}
