/*
 * Runs one recording through a single toggle button. The first tap opens the camera and starts a
 * MediaRecorder; the next tap, or the recorder's duration limit, stops it, saves a jpg still
 * beside the mp4 and reports both. A non-null recorder field means recording, and releaseAll nulls
 * it, which returns the button to starting. The reported flag lets the record callback hear at
 * most one outcome, even though back press, failures, stop and onDestroy can all reach cancel.
 */
package com.sankuai.xm.video;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.sankuai.xm.base.util.R;
import com.sankuai.xm.recorder.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Records a short video with the back camera into the folder "videoPath": the button starts and
 * stops it; VideoManager's record callback gets the video, a still of it, its length and size, or
 * hears that nothing was recorded (back pressed, no camera or no permission).
 */
public class RecordVideoActivity extends Activity {
    /** The longest recording, in ms. */
    public static final int MAX_DURATION_MILLIS = 10000;

    private SurfaceView preview;
    private Button button;
    private Camera camera;
    /**
     * Non-null from setup until releaseAll; the button tap tests it to choose between start and
     * stop.
     */
    private MediaRecorder recorder;
    /**
     * The mp4 path: a random UUID name inside the "videoPath" folder. The still reuses the same
     * name with .jpg.
     */
    private String videoFile;
    /**
     * Taken from elapsedRealtime right after recorder.start, so the measured length ignores
     * wall-clock changes.
     */
    private long startTime;
    /**
     * Set once the callback has heard an outcome; it stops cancel and onDestroy from reporting a
     * second time.
     */
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sdk_activity_record_video);
        preview = (SurfaceView) findViewById(R.id.xm_sdk_record_preview);
        button = (Button) findViewById(R.id.xm_sdk_record_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    start();
                } else {
                    stop();
                }
            }
        });
    }

    private boolean permitted(String permission) {
        return checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void start() {
        // Both permissions are checked before the camera is touched; a missing one counts as a
        // cancel.
        if (!permitted(Manifest.permission.CAMERA) || !permitted(Manifest.permission.RECORD_AUDIO)) {
            cancel();
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open() returns null on a device without a back-facing camera.
            if (camera == null) {
                cancel();
                return;
            }
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            // The camera must be unlocked before setCamera so the recorder can drive it;
            // releaseAll takes it back with reconnect.
            camera.unlock();
            videoFile = new File(getIntent().getStringExtra("videoPath"), UUID.randomUUID() + ".mp4").getPath();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // Sources come before setProfile, and setProfile before setOutputFile, as
            // MediaRecorder requires; any other order makes these calls throw
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            recorder.setMaxDuration(MAX_DURATION_MILLIS);
            recorder.setOutputFile(videoFile);
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Reaching the 10000 ms limit ends the take just as a tap would, by running
                    // stop().
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stop();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            button.setText(R.string.xm_sdk_video_record_stop);
        } catch (IOException | RuntimeException e) {
            releaseAll();
            cancel();
        }
    }

    private void stop() {
        // For example, a start at 5000 and a stop at 8200 reports 3200 ms.
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean recorded = true;
        try {
            // recorder.stop throws a RuntimeException when no valid data was captured, for example
            // on a very short take; this is treated as nothing recorded.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        releaseAll();
        // An mp4 that was never written also ends as a cancel.
        if (!recorded || !new File(videoFile).isFile()) {
            cancel();
            return;
        }
        // Strips the four characters of ".mp4", so dir/abc.mp4 becomes dir/abc.jpg.
        String thumbFile = videoFile.substring(0, videoFile.length() - 4) + ".jpg";
        MediaUtils.saveFrame(videoFile, thumbFile);
        android.util.Pair<Integer, Integer> size = MediaUtils.getVideoSize(videoFile);
        RecordCallback callback = VideoManager.getInstance().getRecordCallback();
        // Set before the callback runs, so the finish and onDestroy that follow add no cancel.
        reported = true;
        if (callback != null) {
            callback.onRecordFinish(videoFile, thumbFile, duration, size != null ? size.first : 0, size != null ? size.second : 0);
        }
        finish();
    }

    private void cancel() {
        if (!reported) {
            reported = true;
            RecordCallback callback = VideoManager.getInstance().getRecordCallback();
            if (callback != null) {
                callback.onRecordCancel();
            }
        }
        finish();
    }

    /**
     * Each resource is released and then nulled, so a second call does nothing.
     */
    private void releaseAll() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // Retakes the lock that unlock() handed to the recorder; a failure is ignored
                // because the camera is released right after.
                camera.reconnect();
            } catch (IOException | RuntimeException ignored) {
                // released below in any case
            }
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back releases the recorder without stopping it, so no file is reported, only a cancel.
        releaseAll();
        cancel();
    }

    @Override
    protected void onDestroy() {
        releaseAll();
        // Any exit that reported nothing, such as the system destroying the screen mid-recording,
        // still sends the callback a cancel.
        if (!reported) {
            cancel();
        }
        super.onDestroy();
    }
}
