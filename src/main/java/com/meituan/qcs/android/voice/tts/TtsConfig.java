/*
 * Carries per-request playback settings: a mode flag (MODE_DEFAULT 0 or MODE_CUSTOM 1), the
 * priority field inherited from PlayerExtraParams, and a voice string.
 */
package com.meituan.qcs.android.voice.tts;

import com.baidu.tts.client.SpeechSynthesizer;
import com.meituan.qcs.android.voice.base.player.PlayerExtraParams;
import com.meituan.robust.ChangeQuickRedirect;

public final class TtsConfig extends PlayerExtraParams {
    public static ChangeQuickRedirect patchRedirect;

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_CUSTOM = 1;
    public int mode;
    public String voice;

    /**
     * Without a voice argument, the voice falls back to the SDK constant
     * SpeechSynthesizer.MIX_MODE_DEFAULT.
     */
    public TtsConfig(final int mode, final int priority) {
        this.mode = mode;
        this.priority = priority;
        this.voice = SpeechSynthesizer.MIX_MODE_DEFAULT;
    }

    // Keeps the caller's mode, priority and voice.
    public TtsConfig(final int mode, final int priority, final String voice) {
        this.mode = mode;
        this.priority = priority;
        this.voice = voice;
    }
}
