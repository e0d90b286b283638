/*
 * Routes audio caching between two caches. addListener feeds a segment cache, created lazily and
 * kept across calls, and loadAudio reads from it. removeListener feeds a fresh play-voice cache,
 * and saveAudio reads from it. addCallback should run before either registration, because each
 * cache copies the callback only when it is created. start discards the play-voice cache, stop
 * discards the segment cache, and isRunning reports on the play-voice cache's state.
 */
package com.meituan.ai.speech.embedtts.cache.impl

import com.meituan.ai.speech.embedtts.TTSTask
import com.meituan.ai.speech.embedtts.cache.CacheApi
import com.meituan.ai.speech.embedtts.cache.SynthesisCallback

class CacheDispatcher : CacheApi {
    private var streamCache: PlayVoiceCache? = null
    private var segmentCache: SegmentCache? = null
    private var callback: SynthesisCallback? = null

    override fun addListener(task: TTSTask) {
        // The segment cache is built once, so a callback set later does not reach it until stop
        // clears the cache and a new one is built.
        if (segmentCache == null) {
            segmentCache = SegmentCache()
            segmentCache?.callback = callback
        }
        segmentCache?.addTask(task)
    }

    override fun removeListener(task: TTSTask) {
        // Each call replaces the stream cache, and the previous one is released first.
        streamCache?.release()
        streamCache = PlayVoiceCache()
        streamCache?.callback = callback
        streamCache?.addTask(task)
    }

    override fun addCallback(callback: SynthesisCallback) {
        this.callback = callback
    }

    /**
     * Both read methods return -2 while their cache is absent, which is before registration or
     * after start or stop cleared it.
     */
    override fun saveAudio(segmentId: String, data: ByteArray): Int =
        streamCache?.readData(segmentId, data) ?: -2

    override fun loadAudio(segmentId: String, data: ByteArray) =
        segmentCache?.readData(segmentId, data) ?: -2


    override fun start() {
        streamCache?.release()
        streamCache = null
    }

    override fun stop() {
        segmentCache?.release()
        segmentCache = null
    }

    override fun isRunning(): Boolean {
        streamCache?.let {
            synchronized(it) {
                // States 1 and 6 count as not running; the check runs while holding that cache's
                // monitor.
                return streamCache != null && streamCache!!.state != 1 && streamCache!!.state != 6
            }
        }
        return false
    }
}
