/*
 * Buffers synthesized audio for one TTS task and hands it to a player strictly in text order.
 * addTask creates one segment entry per text. notifyData and notifyDataList fill and close those
 * entries, and transferCachedData moves their bytes into a list of fixed-size output chunks.
 * notifyPlayer reports success through the callback once enough bytes are queued, and readData
 * drains the chunks into the caller's buffer while moving the state through READY, PLAYING,
 * BUFFERING and COMPLETED. The segment list is guarded by its own monitor on the notify paths, and
 * the chunk list is guarded by a read-write lock when chunks are added or removed.
 */
package com.meituan.ai.speech.embedtts.cache.impl

import com.meituan.ai.speech.embedtts.TTSTask
import com.meituan.ai.speech.embedtts.cache.SegmentCacheEntry
import com.meituan.ai.speech.embedtts.data.RequestData
import com.meituan.ai.speech.embedtts.log.SPLog
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Collects synthesized voice data per text segment and hands it to the player in segment order.
 */
class PlayVoiceCache : BaseTtsCache() {
    
    override val logTag: String = "PlayVoiceCache"
    
    /**
     * Public cache state. It starts at UNINITIALIZED and is changed by addTask, notifyPlayer,
     * readData and release, using the companion constants.
     */
    var state: Int = UNINITIALIZED
    /**
     * One entry per text of the current task, in text order. The index passed to the notify calls
     * is used as a position in this list.
     */
    private var cacheSegments: LinkedList<SegmentCacheEntry> = LinkedList()
    /**
     * Output queue of byte chunks, each capped at voiceBufferSize. Chunk 0 is the one being read,
     * and the chunk at writeCacheIndex is the one being filled.
     */
    private var outputVoiceData: LinkedList<ArrayList<Byte>> = LinkedList()
    private var task: TTSTask? = null
    /**
     * Five worker threads used by post. It is shut down by release and never recreated, so release
     * is final.
     */
    private var executor: ExecutorService = Executors.newFixedThreadPool(5)
    
    /**
     * Chunk capacity of 1 MiB. getAvailableSize assumes that every chunk between the first and the
     * last holds exactly this many bytes.
     */
    private var voiceBufferSize: Int = 1024 * 1024
    /**
     * Index of the chunk currently being filled. appendVoiceData increments it when a chunk fills,
     * and readData decrements it when chunk 0 is removed.
     */
    private var writeCacheIndex: Int = 0
    /**
     * Offset of the next unread byte inside chunk 0. It is reset to 0 whenever that chunk is
     * dropped.
     */
    private var readPosition: Int = 0
    
    /**
     * Set once the last segment has been flushed. Afterwards notifyPlayer signals the player
     * regardless of the buffer threshold.
     */
    private var fullDataReceived: Boolean = false
    /**
     * Once true, received bytes go straight to the output. It is reset when a read finds too
     * little data, so the threshold must be met again before playback resumes.
     */
    private var minCacheReached: Boolean = false
    private var lock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    
    override fun addTask(ttsTask: TTSTask) {
        if (SPLog.isDebug()) {
            SPLog.d(logTag, "添加新的合成任务task=$ttsTask")
        }
        
        // A new task is accepted only while the cache is idle (no task and never used, or
        // finished). Calls while busy or after release are dropped.
        if ((task == null || state == COMPLETED) && (state == UNINITIALIZED || state == COMPLETED)) {
            // Reusing a finished cache: the previous task's segments, chunks and read/write
            // positions are cleared before the new task is installed.
            if (state == COMPLETED) {
                synchronized(cacheSegments) {
                    cacheSegments.clear()
                }
                outputVoiceData.clear()
                writeCacheIndex = 0
                readPosition = 0
                minCacheReached = false
            }
            task = ttsTask
            
            // Each text becomes an entry in CREATE state, and the task is then handed to submit.
            // Texts with no audio yet block later segments from reaching the output.
            task?.let {
                for (i in it.texts.indices) {
                    val cacheItem = SegmentCacheEntry().apply {
                        segmentId = it.segmentId
                        textId = it.texts[i].textId
                        index = it.texts[i].index
                        text = it.texts[i]
                        position = CREATE
                    }
                    cacheSegments.add(cacheItem)
                }
                submit(it)
            }
            
            state = START
            fullDataReceived = false
        }
    }
    
    override fun notifyData(
        segmentId: String,
        textId: String,
        index: Int,
        data: ByteArray
    ) {
        if (SPLog.isDebug()) {
            SPLog.d(
                logTag,
                """[appendCache]
            获取数据
            segmentId:$segmentId
            textId:$textId
            index:$index
            data_size:${data.size}
        """.trimIndent()
            )
        }
        
        // Data for another segment id, or data arriving after release, is dropped. An out-of-range
        // index returns silently while still inside the monitor.
        if (task?.segmentId == segmentId && state != RELEASED) {
            synchronized(cacheSegments) {
                if (index < 0 || index >= cacheSegments.size) {
                    return
                }
                
                try {
                    val cacheEntry = cacheSegments[index]
                    // Bytes are appended to the segment's own buffer first. transferCachedData
                    // then decides whether ordering and the threshold allow them to move to the
                    // output, and notifyPlayer may then signal readiness.
                    cacheEntry.audioData.addAll(data.toList())
                    cacheEntry.position = DATA_RECEIVED
                    
                    transferCachedData(index)
                    notifyPlayer(index)
                } catch (e: Exception) {
                    SPLog.e(logTag, "appendCache ex=${e.toString() + "\n" + e.stackTrace.fold("") { acc, stackTraceElement -> acc + stackTraceElement.toString() + "\n" }}")
                }
            }
        }
    }
    
    override fun notifyDataList(
        segmentId: String,
        textId: String,
        index: Int,
        requestDatas: List<RequestData>
    ) {
        if (SPLog.isDebug()) {
            SPLog.d(
                logTag,
                """[completeCache]
            获取数据完成
            segmentId:$segmentId
            textId:$textId
            index:$index
        """.trimIndent()
            )
        }
        
        if (task?.segmentId == segmentId && state != RELEASED) {
            synchronized(cacheSegments) {
                if (index < 0 || index >= cacheSegments.size) {
                    return
                }
                
                try {
                    // Marking the segment complete lets transferCachedData flush its remaining
                    // bytes, but only once every earlier segment is flushed.
                    cacheSegments[index].position = DATA_COMPLETE
                    transferCachedData(index)
                    notifyPlayer(index)
                } catch (e: Exception) {
                    SPLog.e(logTag, "completeCache ex=${e.toString() + "\n" + e.stackTrace.fold("") { acc, stackTraceElement -> acc + stackTraceElement.toString() + "\n" }}")
                }
            }
        }
    }
    
    override fun notifyError(
        segment: String,
        index: Int,
        message: String?
    ) {
        // Errors are forwarded with the current task and index. Without a task nothing is
        // reported.
        task?.let { ttsTask ->
            callback?.onFailure(ttsTask, index, message)
        }
    }
    
    private fun notifyPlayer(index: Int) {
        if (state == RELEASED) {
            return
        }
        
        var cacheSize = 0
        
        try {
            cacheSize = getAvailableSize()
        } catch (_: Exception) {
        }
        
        // With no task the threshold falls back to -1, but shouldNotify also requires a task, so
        // that fallback never triggers a notification.
        val minCache = task?.bufferThreshold ?: -1
        if (SPLog.isDebug()) {
            SPLog.d(
                logTag, """
            检查是否要通知播放器获取数据
            cache_status=${if (state == BUFFERING) "BUFFERING" else if (state == START) "START" else ""}
            is_last_index=${index == cacheSegments.size - 1}
            is_get_full_data=$fullDataReceived
            is_more_than_min_cache=${cacheSize >= minCache}
            """.trimIndent()
            )
        }
        
        // Only START or BUFFERING can move to READY, so onSuccess fires once per start or
        // rebuffer. Example: with threshold 8000 and 9000 queued bytes, state becomes READY.
        val shouldNotify = (state == BUFFERING || state == START) && (fullDataReceived || (task != null && cacheSize >= minCache))
        
        if (shouldNotify) {
            state = READY
            task?.let { ttsTask ->
                callback?.onSuccess(ttsTask)
            }
        }
    }
    
    private fun transferCachedData(index: Int) {
        if (state == RELEASED) {
            return
        }
        
        // Walks segments from the front and stops at the first one that is still receiving or has
        // not started, so bytes reach the output in text order.
        if (task != null) {
            val size = cacheSegments.size
            for (i in 0 until size) {
                if (!cacheSegments.isEmpty() && cacheSegments[i].position == DATA_FLUSHED) {
                    continue
                } else if (!cacheSegments.isEmpty() && cacheSegments[i].position == DATA_COMPLETE) {
                    // A complete segment is flushed only if it is first or its predecessor is
                    // already flushed. Otherwise the loop moves on to the next entry.
                    if (i == 0 || (i > 0 && !cacheSegments.isEmpty() && cacheSegments[i - 1].position == DATA_FLUSHED)) {
                        flushSegment(i)
                    }
                } else if (!cacheSegments.isEmpty() && cacheSegments[i].position == DATA_RECEIVED) {
                    val segmentEntry = cacheSegments[i]
                    // Example with threshold 5000 and nothing queued: 3000 received bytes stay in
                    // the segment. After 2500 more, 5500 ≥ 5000, so all 5500 move out and later
                    // data passes straight through.
                    if (minCacheReached) {
                        appendVoiceData(segmentEntry.audioData)
                        segmentEntry.audioData.clear()
                        break
                    } else {
                        var cacheSize = 0
                        try {
                            cacheSize = getAvailableSize()
                        } catch (_: Exception) {
                        }
                        val minCache = task?.bufferThreshold ?: -1
                        if (cacheSize + segmentEntry.audioData.size >= minCache) {
                            minCacheReached = true
                            appendVoiceData(segmentEntry.audioData)
                            segmentEntry.audioData.clear()
                        }
                        break
                    }
                } else if (!cacheSegments.isEmpty() && cacheSegments[i].position == CREATE) {
                    break
                }
            }
            
            // The last segment being flushed implies that all earlier ones were flushed too, given
            // the in-order rule above.
            if (!cacheSegments.isEmpty() && cacheSegments[cacheSegments.size - 1].position == DATA_FLUSHED) {
                fullDataReceived = true
            }
        }
    }
    
    private fun appendVoiceData(data: List<Byte>) {
        lock.writeLock().lock()
        // Takes the write lock before touching the chunk list so readData, which removes
        // consumed chunks under the same lock, never sees a half-updated list or writeCacheIndex.
        val localVoiceList = outputVoiceData ?: run {
            lock.writeLock().unlock()
            return
        }
        
        // When the filling chunk has just been emptied by a reader or the list is fresh, a new
        // chunk is allocated first.
        if (writeCacheIndex == localVoiceList.size) {
            localVoiceList.add(ArrayList<Byte>(voiceBufferSize + 10))
        }
        
        var currentBuffer = localVoiceList[writeCacheIndex]
        if (currentBuffer.size < voiceBufferSize) {
            // Bytes spill into a new chunk whenever the current one reaches voiceBufferSize.
            // Example: 10 bytes into a chunk 4 short of full leave 6 bytes in the new chunk.
            for (value in data) {
                currentBuffer.add(value)
                if (currentBuffer.size == voiceBufferSize) {
                    writeCacheIndex++
                    currentBuffer = ArrayList<Byte>(voiceBufferSize + 10)
                    localVoiceList.add(currentBuffer)
                }
            }
        }
        lock.writeLock().unlock()
    }
    
    private fun flushSegment(index: Int) {
        if (state == RELEASED) {
            return
        }
        
        if (!cacheSegments.isEmpty()) {
            // The segment's remaining bytes are moved and then cleared, and it becomes
            // DATA_FLUSHED, which unblocks the next segment.
            val data = cacheSegments[index].audioData
            appendVoiceData(data)
            data.clear()
            cacheSegments[index].position = DATA_FLUSHED
        }
    }
    
    override fun readData(segmentId: String, buffer: ByteArray): Int {
        val currentTask = task ?: run {
            SPLog.e(logTag, "当前任务为空，停止返回数据")
            return DATA_COMPLETED
        }
        
        if (currentTask.segmentId != segmentId) {
            SPLog.e(logTag, "当前任务错误，停止返回数据")
            // A mismatching segment id returns -3, distinct from the companion read results.
            return -3
        }
        
        try {
            // An empty chunk queue reads as completion here, before the buffering branch is
            // reached.
            if (outputVoiceData.isEmpty() || outputVoiceData[0].isEmpty()) {
                SPLog.e(logTag, "当前数据为空")
                return DATA_COMPLETED
            }
        } catch (e: Exception) {
            SPLog.e(logTag, "当前数据为空：${e.toString() + "\n" + e.stackTrace.fold("") { acc, stackTraceElement -> acc + stackTraceElement.toString() + "\n" }}")
            return DATA_COMPLETED
        }
        
        var availableSize = 0
        try {
            availableSize = getAvailableSize()
        } catch (_: Exception) {
        }
        
        val minCache = task?.bufferThreshold ?: -1
        if (SPLog.isDebug()) {
            SPLog.d(
                logTag, """
            可播放语音数据起始点=$readPosition
            可输出语音数据大小=$availableSize
            当前任务自小缓冲=$minCache
        """.trimIndent()
            )
        }
        
        try {
            fun checkComplete(): Boolean {
                SPLog.d(logTag, "checkComplete")
                val lastIndex = cacheSegments.size - 1
                return lastIndex >= 0 && !cacheSegments.isEmpty() && cacheSegments[lastIndex].position == DATA_FLUSHED
            }
            
            val isComplete = checkComplete()
            
            // Before all segments are flushed, only a full buffer is handed out. After that, any
            // leftover bytes are. Example: buffer 4096 with 3000 available waits if incomplete and
            // returns 3000 if complete.
            if (isComplete && availableSize > 0 || !isComplete && availableSize >= buffer.size) {
                // READY becomes PLAYING on the first successful read. Reads in START or BUFFERING
                // return DATA_WAITING until notifyPlayer sets READY.
                if (state == READY) {
                    state = PLAYING
                }
                
                if (state == PLAYING) {
                    val availableSizeTemp = availableSize.coerceAtMost(buffer.size)
                    var currentBuffer = outputVoiceData[0]
                    
                    for (i in 0 until availableSizeTemp) {
                        if (readPosition < currentBuffer.size) {
                            buffer[i] = currentBuffer[readPosition]
                            readPosition++
                        } else {
                            lock.writeLock().lock()
                            outputVoiceData.removeAt(0)
                            writeCacheIndex--
                            readPosition = 0
                            
                            if (outputVoiceData.size > 0 && outputVoiceData[0].size > 0) {
                                currentBuffer = outputVoiceData[0]
                                buffer[i] = currentBuffer[readPosition]
                                readPosition++
                            }
                            lock.writeLock().unlock()
                            
                            if (outputVoiceData.size == 0) {
                                break
                            }
                        }
                    }
                    
                    if (SPLog.isDebug()) {
                        SPLog.d(logTag, "输出语音数据size=$availableSizeTemp")
                    }
                    return availableSizeTemp
                } else {
                    return DATA_WAITING
                }
            } else {
                if (!isComplete && availableSize < buffer.size) {
                    SPLog.d(logTag, "语音缓冲中数据获取完")
                    // Rebuffering is entered under the segment monitor that the notify calls hold.
                    // If data arrived or the task finished since availableSize was measured,
                    // notifyPlayer is called immediately so the player is not left waiting.
                    synchronized(cacheSegments) {
                        state = BUFFERING
                        minCacheReached = false
                        if (getAvailableSize() != availableSize || isComplete()) {
                            notifyPlayer(cacheSegments.size - 1)
                        }
                    }
                    return DATA_WAITING
                } else if (isComplete && availableSize == 0) {
                    SPLog.d(logTag, "全部数据获取完成")
                    state = COMPLETED
                    return DATA_COMPLETED
                } else {
                    // Only a negative available size with all segments flushed lands here.
                    SPLog.e(logTag, "位置计算错误")
                    state = COMPLETED
                    return DATA_COMPLETED
                }
            }
        } catch (e: Exception) {
            // Any exception while reading ends playback as COMPLETED.
            SPLog.e(logTag, "${e.toString() + "\n" + e.stackTrace.fold("") { acc, stackTraceElement -> acc + stackTraceElement.toString() + "\n" }}")
            state = COMPLETED
            return DATA_COMPLETED
        }
    }
    
    private fun getAvailableSize(): Int {
        if (outputVoiceData.size == 0) {
            return 0
        } else {
            // Counts the unread part of chunk 0, the full chunks between the first and last, and
            // the last chunk. Example: writeCacheIndex 2, three chunks, readPosition 100 and 300
            // bytes in the last chunk gives 1048476 + 1048576 + 300.
            val multiplier = if (writeCacheIndex > 1) (writeCacheIndex - 1) * voiceBufferSize else 0
            val remaining = outputVoiceData[0].size - readPosition
            val lastChunkSize = if (outputVoiceData.size > 1) outputVoiceData[outputVoiceData.size - 1].size else 0
            return remaining + multiplier + lastChunkSize
        }
    }
    
    private fun isComplete(): Boolean {
        SPLog.d(logTag, "checkComplete")
        val segmentIndex = cacheSegments.size - 1
        return segmentIndex >= 0 && !cacheSegments.isEmpty() && cacheSegments[segmentIndex].position == DATA_FLUSHED
    }
    
    override fun release() {
        // After release, the state RELEASED makes addTask and both notify calls ignore further
        // input.
        drain()
        executor.shutdownNow()
        task = null
        cacheSegments.clear()
        outputVoiceData.clear()
        readPosition = 0
        fullDataReceived = false
        state = RELEASED
        minCacheReached = false
    }
    
    override fun post(runnable: Runnable) {
        executor.submit(runnable)
    }
    
    val isBusy: Boolean
        get() = state != UNINITIALIZED && state != COMPLETED
    
    companion object {
        // Cache states
        private const val UNINITIALIZED: Int = 1
        private const val START: Int = 2
        private const val BUFFERING: Int = 3
        private const val READY: Int = 4
        private const val PLAYING: Int = 5
        private const val COMPLETED: Int = 6
        private const val RELEASED: Int = 7

        // Segment states
        private const val CREATE: Int = 10
        /**
         * Segments progress CREATE → DATA_RECEIVED → DATA_COMPLETE → DATA_FLUSHED. Only
         * DATA_FLUSHED segments have all their bytes in the output queue.
         */
        private const val DATA_RECEIVED: Int = 11
        private const val DATA_COMPLETE: Int = 12
        private const val DATA_FLUSHED: Int = 13

        // Read results
        private const val DATA_COMPLETED: Int = -2
        /**
         * readData returns these negative codes, or -3 for a wrong segment. Otherwise it returns
         * the number of bytes copied.
         */
        private const val DATA_WAITING: Int = -1
    }
    
}
