package com.meituan.ai.speech.embedtts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.ai.speech.embedtts.engine.EmbedTTS;
import com.meituan.ai.speech.embedtts.engine.IEmbedTTSCallback;
import com.meituan.ai.speech.embedtts.player.TTSPlayer;
import com.meituan.qcs.android.voice.base.VoicePlayer;
import com.meituan.qcs.android.voice.base.player.SoundPlayerManager;
import com.meituan.qcs.android.voice.mt.TtsSoundsPlayer;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.sound.TtsSoundsPlayerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The embedded TTS engine behind the app's text player. The engine is built only with
 * the speech service's client id and secret; the app's voice set-up hands the text player none,
 * so its init fails and it is not kept among the ready players, the builder refuses to build an
 * engine without them, and no engine state is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmbedTtsTest {

    @Test
    public void withoutTheServiceKeyTheTextPlayerIsNotReadyAndNoEngineIsBuilt() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        TtsSoundsPlayerHelper.init(app);

        assertTrue(VoicePlayer.getInstance().getPlayer(2) instanceof TtsSoundsPlayer);
        assertFalse(SoundPlayerManager.getPlayerCache().containsKey("TtsSoundsPlayer"));
        assertTrue(SoundPlayerManager.getPlayerCache().containsKey("MediaSoundPlayer"));

        assertNull(new TTSManager.Builder().setAuthParams("", "").setUUID("device-1").build(app));
        assertNull(TTSManager.getInstance());
        assertEquals(-1, new TTSPlayer.Builder().build().getTtsStatus());
    }

    @Test
    public void aSynthesisThatFinishedWithoutAStatusListenerLetsTheNextOneStart() throws Exception {
        final EmbedTTS tts = new EmbedTTS();
        tts.setCallback(new IEmbedTTSCallback() {
            @Override
            public void success(int pcmIndex, byte[] pcm, double rtf, int isEnd, String url) {
            }

            @Override
            public void failed(int codeId, String code, String version) {
            }
        });
        startQuietly(tts, "first");
        // the engine's last chunk, on the thread that started it
        tts.getPcm(0, new byte[0], 0.0, 1, "v1");

        Thread next = new Thread(() -> startQuietly(tts, "second"));
        next.setDaemon(true);
        next.start();
        next.join(5000);

        assertFalse(next.isAlive());
    }

    /** Takes the engine's lock and starts synthesis; no engine library is loaded in a test run. */
    private static void startQuietly(EmbedTTS tts, String text) {
        try {
            tts.startSynthesisVoice(text);
        } catch (UnsatisfiedLinkError noLibrary) {
            // the lock is taken before the native call
        }
    }
}
