package com.meituan.android.mtplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.meituan.android.mtplayer.video.player.MediaPlayerControl;
import com.meituan.android.mtplayer.video.player.PlayerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The video player library (nothing in the tree starts it). The player its factory makes
 * plays a video file on the device's media player to its end; players that share the transient
 * audio focus keep it until the last of them gives it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerTest {

    @Test
    public void theFactorysPlayerPlaysAVideoToItsEnd() throws Exception {
        // the device's player: the video lasts 2 s and is ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        final List<String> events = new ArrayList<>();
        MediaPlayerControl player = PlayerFactory.createPlayer(PlayerType.IJK_PLAYER);
        player.setOnPreparedListener(mp -> {
            events.add("prepared");
            mp.start();
        });
        player.setOnCompletionListener(mp -> events.add("completed"));
        player.setDataSource("/sdcard/trip.mp4");
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, player.getDuration());
        assertTrue(player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("[prepared, completed]", events.toString());
        assertFalse(player.isPlaying());
    }

    @Test
    public void theTransientFocusIsHeldUntilTheLastRequesterGivesItUp() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        AudioFocusManager focus = new AudioFocusManager();

        focus.requestFocus(app, 1);
        focus.requestFocus(app, 2);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                shadowOf(audio).getLastAudioFocusRequest().durationHint);

        focus.abandonFocus(1);
        assertNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
        focus.abandonFocus(2);
        assertEquals(focus.transientFocusRequest, shadowOf(audio).getLastAbandonedAudioFocusRequest());
    }
}
