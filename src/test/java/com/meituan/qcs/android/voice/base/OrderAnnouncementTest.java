package com.meituan.qcs.android.voice.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.tts.client.TtsMode;
import com.meituan.qcs.android.voice.base.player.PlayerInitCallback;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.android.voice.tts.control.NonBlockSynthesizer;
import com.meituan.qcs.android.voice.tts.control.SpeechInitConfig;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.sound.TtsSoundsPlayerHelper;
import com.meituan.qcs.r.neworder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An order announcement (the order's clip, then its text, as the assign-order screen
 * builds it) goes through the sound facade with the players the app sets up. The clip plays on the
 * device's media player; the text goes to the in-house TTS, which has no key here and never
 * starts, so the facade's play timeout ends the announcement and frees the player for the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderAnnouncementTest {

    @Test
    public void theClipPlaysThenTheTimeoutEndsTheUnspokenTextAndTheNextOrderPlays() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        // the device's player: every clip lasts 400 ms and is ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        TtsSoundsPlayerHelper.init(app);

        List<String> events = new ArrayList<>();
        QcsSoundsPlayerHandler.getInstance().play(order("from the airport"), listener("first", events));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("[first:start:1, first:queueStart, first:playing:1, first:queuePause, first:done:1]",
                events.toString());
        // the text (type 2) waits for a TTS engine that never comes
        assertTrue(QcsSoundsPlayerHandler.getInstance().hasCurrentPlay());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("first:queueEnd", events.get(events.size() - 1));
        assertFalse(QcsSoundsPlayerHandler.getInstance().hasCurrentPlay());

        events.clear();
        QcsSoundsPlayerHandler.getInstance().play(order("to the station"), listener("second", events));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(events.toString(), events.contains("second:done:1"));
    }

    /** An announcement whose text came empty, queued behind the one playing, does not hold up the next order. */
    @Test
    public void anOrderQueuedBehindAnEmptyAnnouncementStillPlays() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        TtsSoundsPlayerHelper.init(app);
        // nothing left playing from an earlier announcement
        QcsSoundsPlayerHandler.getInstance().stopCurrent();

        List<String> events = new ArrayList<>();
        QcsSoundsPlayerHandler.getInstance().play(clip(101), listener("first", events));
        QcsSoundsPlayerHandler.getInstance().playAfterCurrent(
                new SoundSession.Builder().setType(101).addText(2, "").build(), listener("empty", events));
        QcsSoundsPlayerHandler.getInstance().playAfterCurrent(clip(102), listener("next", events));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertTrue(events.toString(), events.contains("first:done:1"));
        assertTrue(events.toString(), events.contains("next:done:1"));
        assertFalse(QcsSoundsPlayerHandler.getInstance().hasCurrentPlay());
    }

    /** The Baidu engine behind the same facade needs the vendor's licence or server in either mode. */
    @Test
    public void theBaiduEngineStartsInNeitherMode() throws Exception {
        for (TtsMode mode : TtsMode.values()) {
            final BlockingQueue<Integer> result = new LinkedBlockingQueue<>();
            NonBlockSynthesizer synthesizer = new NonBlockSynthesizer(RuntimeEnvironment.getApplication());
            synthesizer.init(new SpeechInitConfig("app-1", "key-1", "secret-1", mode,
                    Collections.<String, String>emptyMap(), null), new PlayerInitCallback() {
                @Override public void onInitSuccess() { result.add(0); }
                @Override public void onInitFailed(int code, String message) { result.add(code); }
            });
            assertEquals(mode.name(), Integer.valueOf(-1), result.poll(10, TimeUnit.SECONDS));
            assertTrue(synthesizer.speak("turn left", "1") < 0);
            synthesizer.release();
        }
    }

    private static SoundSession order(String text) {
        SoundSession.Builder builder = new SoundSession.Builder();
        builder.type = 101;
        return builder.addRawRes(R.raw.boom_assign_order).addText(2, text).build();
    }

    private static SoundSession clip(int type) {
        return new SoundSession.Builder().setType(type).addRawRes(R.raw.boom_assign_order).build();
    }

    private static QueueListener listener(final String name, final List<String> events) {
        return new QueueListener() {
            @Override public void onSoundStart(SoundInfo sound) { events.add(name + ":start:" + sound.getType()); }
            @Override public void onSoundFailed(SoundInfo sound, String type, int code, String msg) { events.add(name + ":failed:" + sound.getType() + ":" + code + ":" + (msg == null ? "" : msg.split("\n")[0])); }
            @Override public void onQueueFailed(SoundSession queue, String type, int code, String msg) { events.add(name + ":queueFailed"); }
            @Override public void onSoundPause(SoundInfo sound) { events.add(name + ":playing:" + sound.getType()); }
            @Override public void onSoundComplete(SoundInfo sound) { events.add(name + ":done:" + sound.getType()); }
            @Override public void onSoundStop(SoundInfo sound) { events.add(name + ":stop:" + sound.getType()); }
            @Override public void onQueueStart(SoundSession queue) { events.add(name + ":queueStart"); }
            @Override public void onQueuePause(SoundSession queue) { events.add(name + ":queuePause"); }
            @Override public void onQueueEnd(SoundSession queue) { events.add(name + ":queueEnd"); }
            @Override public void onQueueStop(SoundSession queue) { events.add(name + ":queueStop"); }
        };
    }
}
