/*
 * String constants for the voice name, output audio format and text format settings, grouped under
 * comments naming the setting each belongs to.
 */
package com.meituan.ai.speech.embedtts.constant;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class TTSSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    //voiceName
    public static final String VOICE_NAME_XIAO_MEI = "xiaomei";
    public static final String VOICE_NAME_XIAO_YU = "xiaoyu";

    //outputAudioFormat
    public static final String OUTPUT_AUDIO_FORMAT_WAV = "wav";
    public static final String OUTPUT_AUDIO_FORMAT_PCM = "pcm";
    public static final String OUTPUT_AUDIO_FORMAT_MP3 = "mp3";

    //textFormat
    public static final String TEXT_FORMAT_TEXT = "text";
    public static final String TEXT_FORMAT_XML = "xml";
}
