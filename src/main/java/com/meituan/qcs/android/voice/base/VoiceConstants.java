/*
 * Holds the voice playback module's name and its log tag strings.
 */
package com.meituan.qcs.android.voice.base;

/**
 * 语音播放相关的常量
 */
public final class VoiceConstants {


    public static final String MODULE_NAME = "module_voice_play";

    public static final String LOG_TAG = "qcs_r";
}
