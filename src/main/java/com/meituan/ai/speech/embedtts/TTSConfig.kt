/*
 * Holds the settings for one embedded speech synthesis run. Voice, speed and volume setters reject
 * bad values with a RuntimeException, while the other fields are plain values, and toString prints
 * a readable summary.
 */
package com.meituan.ai.speech.embedtts

import android.support.annotation.Keep

@Keep
class TTSConfig {

    var voiceName: String = "xiaomei"
        set(value) {
            // Only these two exact names are accepted; any other value, including a different
            // letter case, throws and keeps the previous voice.
            if ("xiaomei" == value || "xiaoyu" == value) {
                field = value
            } else {
                throw RuntimeException("只支持限定的发音人xiaomei和xiaoyu")
            }
        }
    var speed: Int = 50
        set(value) {
            // Bounds are inclusive: 0 and 100 are stored, while -1 or 101 throw before the field
            // changes.
            if (value < 0 || value > 100) {
                throw RuntimeException("语速取值范围在0-100")
            }
            field = value
        }
    var volume: Int = 50
        set(value) {
            if (value < 0 || value > 100) {
                throw RuntimeException("音量取值范围在0-100")
            }
            field = value
        }
    var sampleRate: Int = 16000
    var bits: Int = 16
    val textFormat: String = "text"
    val outputAudioFormat = "pcm"
    var cacheTime = 500
    var isStream = true

    /**
     * cacheTime and isStream are left out of the summary.
     */
    override fun toString(): String {
        return """
            -----------配置信息-------------------
            发音人=$voiceName
            语速=$speed
            音量=$volume
            采样率=$sampleRate
            位宽=$bits
            合成数据格式=$textFormat
            合成语音格式=$outputAudioFormat
            -----------END-------------------
        """.trimIndent()
    }
}
