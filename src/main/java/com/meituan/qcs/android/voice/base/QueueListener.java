/*
 * Callbacks that VoicePlayer's queue playback sends for each sound and for the whole queue: start,
 * pause, stop, and either completion or failure. Sound events carry the SoundInfo, and queue
 * events carry the SoundSession that playQueue stored.
 */
package com.meituan.qcs.android.voice.base;

import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundSession;

public interface QueueListener {

    void onSoundStart(SoundInfo sound);

    void onSoundFailed(SoundInfo sound, String type, int errorCode, String msg);

    void onQueueFailed(SoundSession queue, String type, int errorCode, String msg);

    void onSoundPause(SoundInfo sound);

    void onSoundComplete(SoundInfo sound);

    void onSoundStop(SoundInfo sound);

    /**
     * @param queue 播放中的队列
     */
    void onQueueStart(SoundSession queue);

    void onQueuePause(SoundSession queue);

    void onQueueEnd(SoundSession queue);

    void onQueueStop(SoundSession queue);
}
