/*
 * Defines the constant key strings, all sharing the embed_tts prefix held by keyModuleName, that
 * name the embedded TTS statistics fields such as speaker, speed, volume, pitch, text, audio
 * length, versions, error codes and messages, head time and rtf.
 */
package com.meituan.ai.speech.embedtts.statis

import com.meituan.robust.ChangeQuickRedirect

class EmbedTtsStatisKeys {

    companion object  {
        /**
         * Stays null unless assigned from outside; nothing in this class reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Each key is a const val, so it is inlined into calling code at compile time, and editing
         * a value takes effect only in callers that are recompiled.
         */
        const val keyModuleName: String = "embed_tts"

        const val keySdkVersion: String = "embed_tts_sdk_version"

        const val keySpeaker: String = "embed_tts_speeker"

        const val keySpeed: String = "embed_tts_speed"

        const val keyVolume: String = "embed_tts_volume"

        const val keyPitch: String = "embed_tts_pitch"

        const val keyText: String = "embed_tts_text"

        const val keyAudioLength: String = "embed_tts_audio_length"

        const val keySucceed: String = "embed_tts_succeed"

        const val keyAppKey: String = "embed_tts_app_key"

        const val keySecretKey: String = "embed_tts_secret_key"

        const val keySdkErrorCode: String = "embed_tts_sdk_error_code"

        const val keySdkErrorMsg: String = "embed_tts_sdk_error_msg"

        const val keyEngineErrorCode: String = "embed_tts_engine_error_code"

        const val keyEngineErrorMsg: String = "embed_tts_engine_error_msg"

        const val keyEngineVersion: String = "embed_tts_engine_version"

        const val keyHeadTime: String = "embed_tts_head_time"

        const val keyRtf: String = "embed_tts_rtf"
    }

}
