package com.meituan.ai.speech.embedtts.cache

import com.meituan.ai.speech.embedtts.TTSTask

/**
 * A store of synthesised audio: tasks are added and submitted for synthesis, and their audio is
 * read back per segment id.
 */
interface TtsCache {
    fun submit(task: TTSTask)

    fun addTask(task: TTSTask)

    /**
     * Copies the segment's next audio into data and returns the byte count, or a negative code.
     */
    fun readData(segmentId: String, data: ByteArray): Int

    fun release()
}
