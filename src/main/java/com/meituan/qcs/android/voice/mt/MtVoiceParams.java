/*
 * Carries voice playback settings: volume, speed and a buffer time of 500 ms before playback
 * starts, plus the priority and label inherited from PlayerExtraParams.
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

    // The arguments are ignored; default values are used.
    public MtVoiceParams(int volume, int speed, int priority) {
        this.volume = 70;
        this.speed = 40;
        this.priority = 100;
        label = "xiaomei";
    }

    /**
     * Unlike the three-argument constructor, this one stores all four arguments exactly as given.
     */
    public MtVoiceParams(int volume, int speed, int priority, String voiceLabel) {
        this.volume = volume;
        this.speed = speed;
        this.priority = priority;
        this.label = voiceLabel;
    }
}
