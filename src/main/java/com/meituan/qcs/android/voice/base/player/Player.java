/*
 * The common contract for a sound player: play a SoundInfo with an optional listener, control
 * playback, free resources, and give a name that SoundPlayerManager uses in logs.
 */
package com.meituan.qcs.android.voice.base.player;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundListener;

public interface Player {
    void play(SoundInfo soundInfo, @Nullable SoundListener soundListener);

    void stop();

    void pause();

    void resume();

    void release();

    boolean isPlaying();

    String getName();
}
