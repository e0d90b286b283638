/*
 * Describes one synthesis job: a segment's split text items together with the config and client ID
 * it runs under.
 */
package com.meituan.ai.speech.embedtts

import com.meituan.ai.speech.embedtts.text.TtsTextItem

/**
 * Tts 合成任务
 */
class TTSTask {

    /**
     * 段落ID
     */
    lateinit var segmentId: String
    lateinit var texts: List<TtsTextItem>
    var bufferThreshold: Int = -1
    /**
     * 任务类型，1 为普通任务，其他为播放任务
     */
    var taskType = -1
    lateinit var config: TTSConfig
    lateinit var clientId: String
    var isEnabled = true
    /**
     * This reads the four lateinit properties, so calling it before all four are assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun toString(): String {
        return """
            --------合成任务------------------
            段落ID=$segmentId
            切分后文本数量=${texts.size}
            缓冲最小阈值=$bufferThreshold
            任务类型=${if (taskType == 1) "普通任务" else "播放任务"}
            配置=$config
            clientId=$clientId
            -----------------END-------------
        """.trimIndent()
    }
}
