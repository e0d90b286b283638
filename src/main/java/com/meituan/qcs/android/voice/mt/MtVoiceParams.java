/*
 * Carries playback settings for a voice player: volume, speed and a 500 ms default buffer before
 * playback, plus the inherited priority and voice label.
 */
package com.meituan.qcs.android.voice.mt;

import com.meituan.qcs.android.voice.base.player.PlayerExtraParams;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 播报参数
 */
public final class MtVoiceParams extends PlayerExtraParams {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 音量
     */
    public int volume;

    /**
     * 语速
     */
    public int speed;

    /**
     * 开始播放前缓冲的语音时长（毫秒），与合成参数的默认值相同
     */
    public int cacheTime = 500;

    // The voice label defaults to "xiaomei".
    public MtVoiceParams(int volume, int speed, int priority) {
        this.volume = volume;
        this.speed = speed;
        this.priority = priority;
        label = "xiaomei";
    }

    /**
     * Same as the three-argument constructor, except that the caller picks the voice label instead
     * of "xiaomei".
     */
    public MtVoiceParams(int volume, int speed, int priority, String voiceLabel) {
        this.volume = volume;
        this.speed = speed;
        this.priority = priority;
        this.label = voiceLabel;
    }
}
