package com.meituan.ai.speech.embedtts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
}
