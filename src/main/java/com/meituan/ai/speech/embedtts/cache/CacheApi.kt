/*
 * Declares a cache contract with start, stop and running checks, TTSTask listener and
 * SynthesisCallback registration, and per-task audio save and load returning an Int.
 */
package com.meituan.ai.speech.embedtts.cache

import com.meituan.ai.speech.embedtts.TTSTask

/**
 * 缓存的通用接口
 */
interface CacheApi {
    fun start()

    fun isRunning(): Boolean

    fun addListener(listener: TTSTask)

    fun removeListener(listener: TTSTask)

    fun addCallback(callback: SynthesisCallback)

    fun stop()

    fun saveAudio(taskId: String, data: ByteArray): Int

    fun loadAudio(taskId: String, data: ByteArray): Int
}
