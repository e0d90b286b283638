/*
 * Shows one video full screen from its intent extras and reports the result to VideoManager's play
 * callback. A non-empty "videoPath" wins over "videoUrl", and that string is what every callback
 * receives. An empty source fails at once with MEDIA_ERROR_UNKNOWN, before the VideoView is set
 * up. When playback completes, the callback is told first, then openNext may start the "nextClass"
 * activity, and then this screen finishes.
 */
package com.sankuai.xm.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.sankuai.xm.base.util.R;

import java.io.File;

/**
 * Plays a video (a local file "videoPath", or "videoUrl" from the server) full screen with the
 * message text "msg"; tells VideoManager's play callback how it goes and, when "nextClass" names
 * an activity, opens that one (with this screen's extras) after the video ended.
 */
public class PlayVideoActivity extends Activity {
    /**
     * Set once in onCreate and reported by every callback; it may be empty or null when neither
     * extra was given.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sdk_activity_play_video);
        Intent intent = getIntent();
        String path = intent.getStringExtra("videoPath");
        // An empty or absent path falls back to the url; for example, a null path and a given url
        // make the url the source.
        source = !TextUtils.isEmpty(path) ? path : intent.getStringExtra("videoUrl");
        TextView msg = (TextView) findViewById(R.id.xm_sdk_video_msg);
        String text = intent.getStringExtra("msg");
        msg.setText(text);
        // With no message the label is removed from the layout rather than shown empty.
        msg.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        findViewById(R.id.xm_sdk_video_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // There is nothing to play, so an unknown error is reported and the listeners below are
        // never attached.
        if (TextUtils.isEmpty(source)) {
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            return;
        }
        VideoView video = (VideoView) findViewById(R.id.xm_sdk_video_view);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                PlayCallback callback = VideoManager.getInstance().getPlayCallback();
                if (callback != null) {
                    callback.onPlayStart(source);
                }
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                PlayCallback callback = VideoManager.getInstance().getPlayCallback();
                if (callback != null) {
                    callback.onPlayComplete(source);
                }
                openNext();
                finish();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(what);
                // Returning true marks the error as handled, so the VideoView does not go on to
                // call the completion listener: no onPlayComplete and no next screen after a
                // failure.
                return true;
            }
        });
        // A string with a scheme separator is parsed as a uri, such as a server url; anything
        // else, such as a/b.mp4, is taken as a local file path.
        video.setVideoURI(source.contains("://") ? Uri.parse(source) : Uri.fromFile(new File(source)));
        video.start();
    }

    /**
     * Shared by the missing-source case and player errors; it reports the current source with the
     * error code and closes the screen.
     */
    private void fail(int what) {
        PlayCallback callback = VideoManager.getInstance().getPlayCallback();
        if (callback != null) {
            callback.onPlayError(source, what);
        }
        finish();
    }

    private void openNext() {
        String next = getIntent().getStringExtra("nextClass");
        if (TextUtils.isEmpty(next)) {
            return;
        }
        Intent intent = new Intent();
        // The class name is resolved inside this app's own package.
        intent.setClassName(this, next);
        // Every extra of this screen is copied, nextClass included, so the next activity sees the
        // same videoPath, videoUrl and msg.
        intent.putExtras(getIntent());
        startActivity(intent);
    }
}
