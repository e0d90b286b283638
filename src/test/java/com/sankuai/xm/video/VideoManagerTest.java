package com.sankuai.xm.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.sankuai.xm.base.util.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** IM video: VideoManager opens the IM video screens and they report back through its callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoManagerTest {
    private final List<String> events = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(VideoManager.getInstance().isValidConfig(RuntimeEnvironment.application.getCacheDir().getAbsolutePath()));
    }

    @Test
    public void playedUrlOpensThePlayerWhichReportsStartAndCompletion() {
        boolean opened = VideoManager.getInstance().playVideoUrl(host, "http://127.0.0.1/v.mp4", "http://127.0.0.1/v.jpg", "来自乘客",
                new PlayCallback() {
                    @Override
                    public void onPlayStart(String source) {
                        events.add("start " + source);
                    }

                    @Override
                    public void onPlayComplete(String source) {
                        events.add("done " + source);
                    }

                    @Override
                    public void onPlayError(String source, int what) {
                        events.add("error " + what);
                    }
                });
        assertTrue(opened);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, started).setup();
        PlayVideoActivity activity = controller.get();
        assertEquals("来自乘客", ((TextView) activity.findViewById(R.id.xm_sdk_video_msg)).getText().toString());
        VideoView video = (VideoView) activity.findViewById(R.id.xm_sdk_video_view);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("[start http://127.0.0.1/v.mp4, done http://127.0.0.1/v.mp4]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordingWithoutCameraPermissionIsReportedAsCancelled() {
        assertTrue(VideoManager.getInstance().startRecord(host, new RecordCallback() {
            @Override
            public void onRecordFinish(String videoPath, String thumbPath, long duration, int width, int height) {
                events.add("finish " + videoPath);
            }

            @Override
            public void onRecordCancel() {
                events.add("cancel");
            }
        }));
        Intent started = shadowOf(host).getNextStartedActivity();
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class, started).setup().get();
        activity.findViewById(R.id.xm_sdk_record_button).performClick();
        assertEquals("[cancel]", events.toString());
        assertTrue(activity.isFinishing());
    }
}
