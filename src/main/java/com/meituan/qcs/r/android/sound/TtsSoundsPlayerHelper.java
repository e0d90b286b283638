package com.meituan.qcs.r.android.sound;

import android.content.Context;

import com.meituan.qcs.android.voice.base.SoundPlayer;
import com.meituan.qcs.android.voice.base.player.PlayerConfig;
import com.meituan.qcs.android.voice.base.player.PlayerConfigs;
import com.meituan.qcs.android.voice.media.MediaSoundPlayer;
import com.meituan.qcs.android.voice.mt.MtSoundSource;
import com.meituan.qcs.android.voice.mt.MtVoiceParams;
import com.meituan.qcs.android.voice.mt.TtsSoundsPlayer;
import com.meituan.qcs.module.toolkit.UUIDProvider;

/**
 * Sets up the app's voice output once: raw resources, files and urls play through the media
 * player, text is spoken by the in-house TTS. Called when the needed permissions are granted.
 */
public final class TtsSoundsPlayerHelper {

    private static volatile boolean initialized;

    private TtsSoundsPlayerHelper() {
    }

    public static void init(Context context) {
        if (context == null || initialized) {
            return;
        }
        synchronized (TtsSoundsPlayerHelper.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        SoundPlayer.getInstance().initWithContext(context.getApplicationContext(), new AppPlayerConfigs());
    }

    static final class AppPlayerConfigs implements PlayerConfigs {
        @Override
        public PlayerConfig getPrimaryConfig() {
            return new PlayerConfig(MediaSoundPlayer.class);
        }

        @Override
        public PlayerConfig getSecondaryConfig() {
            return new PlayerConfig(MediaSoundPlayer.class);
        }

        @Override
        public PlayerConfig getTertiaryConfig() {
            return new PlayerConfig(MediaSoundPlayer.class);
        }

        @Override
        public PlayerConfig getFallbackConfig() {
            // The text player takes its key and secret (none here) and the device id from its
            // text params, and its voice from its extra params; it refuses to start without them.
            return new PlayerConfig(4, TtsSoundsPlayer.class, new MtSoundSource("", "", UUIDProvider.getUuid()),
                    new MtVoiceParams(70, 40, 100));
        }
    }
}
