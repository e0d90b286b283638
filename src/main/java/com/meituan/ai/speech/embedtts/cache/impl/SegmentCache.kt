/*
 * Buffers synthesized audio per segment until enough is ready, then hands it to a reader in order.
 * addTask creates a SegmentState holding one chunk per text and submits the task to the base
 * class. Synthesis results come back on a five-thread pool through notifyData, which carries
 * partial bytes, and notifyDataList, which marks a chunk complete. Each of these flushes chunks
 * into outputData in text order and may call onSuccess once the buffer threshold is met. readData
 * then copies bytes from outputData, and all work on one segment is serialized on its SegmentState
 * monitor.
 */
package com.meituan.ai.speech.embedtts.cache.impl

import com.meituan.ai.speech.embedtts.TTSTask
import com.meituan.ai.speech.embedtts.cache.SegmentCacheEntry
import com.meituan.ai.speech.embedtts.data.RequestData
import com.meituan.ai.speech.embedtts.log.SPLog
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

class SegmentCache : BaseTtsCache() {
    private val tag: String = "VoiceCache"

    /**
     * Fixed pool of five threads; after release shuts it down, posting more work is rejected.
     */
    private val executor = Executors.newFixedThreadPool(5)

    //合成段列表
    private val segmentStates = ConcurrentHashMap<String, SegmentState>()

    override val logTag: String get() = tag

    override fun post(runnable: Runnable) {
        executor.submit(runnable)
    }

    override fun release() {
        executor.shutdown()
        segmentStates.clear()
        drain()
    }

    //获取数据完成
    override fun notifyDataList(
        segmentId: String,
        textId: String,
        index: Int,
        dataList: List<RequestData>
    ) {
        if (SPLog.isDebug()) {
            SPLog.d(
                tag, """[completeCache]
            获取数据完成
            segmentId:$segmentId
            textId:$textId
            index:$index
        """.trimIndent()
            )
        }
        val cacheEntry = segmentStates[segmentId]
        if (cacheEntry != null) {
            //多线程安全
            synchronized(cacheEntry) {
                //检查索引有效性
                if (index >= cacheEntry.chunks.size) return
                //更新状态
                cacheEntry.chunks[index].position = CompleteCache
                //先将状态为缓存完成或数据缓存完成的文本段数据写入到outPutData中
                flushReadyChunks(segmentId, index)
                //检查是否需要通知播放器获取数据
                checkNotifyPlayer(segmentId, index)
            }
        }
    }

    //获取文本数据
    override fun notifyData(
        segmentId: String,
        textId: String,
        index: Int,
        data: ByteArray
    ) {
        if (SPLog.isDebug()) {
            SPLog.d(
                tag, """[appendCache]
            获取数据
            segmentId:$segmentId
            textId:$textId
            index:$index
            data_size:${data.size}
        """.trimIndent()
            )
        }
        val cacheEntry = segmentStates[segmentId]
        if (cacheEntry != null) {
            synchronized(cacheEntry) {
                if (index >= cacheEntry.chunks.size) return
                // Partial bytes accumulate on the chunk and move to output only when
                // flushReadyChunks allows.
                cacheEntry.chunks[index].apply {
                    audioData.addAll(data.toList())
                    position = DataCache
                }
                //先将状态为缓存完成或数据缓存完成的文本段数据写入到outPutData中
                flushReadyChunks(segmentId, index)
                //检查是否需要通知播放器获取数据
                checkNotifyPlayer(segmentId, index)
            }
        }
    }

    private fun checkNotifyPlayer(segmentId: String, index: Int) {
        val cacheEntry = segmentStates[segmentId] ?: return
        //判断是否已获取最后一段的全部数据或达到最小缓冲数据量
        if (SPLog.isDebug()) {
            SPLog.d(
                tag,
                """
            检查是否要通知播放器获取数据
            cache_status=${
                    when (cacheEntry.state) {
                        START -> "START"
                        BUFFERING -> "BUFFERING"
                        else -> ""
                    }
                }
            is_last_index=${index == cacheEntry.chunks.size - 1}
            is_get_full_data=${cacheEntry.fullDataReceived}
            is_more_than_min_cache=${
                    cacheEntry.outputData.size - cacheEntry.readPosition.get() >=
                            cacheEntry.task.bufferThreshold
                }
            """.trimIndent()
            )
        }
        // Fires only from START or BUFFERING, so onSuccess fires once per buffering round. For
        // example, with a threshold of 3200, an outputData of 5000 and a readPosition of 2000,
        // 3000 bytes are unread, so no notice is sent unless all data has arrived.
        if ((cacheEntry.state == BUFFERING || cacheEntry.state == START)) {
            if (cacheEntry.fullDataReceived ||
                (cacheEntry.outputData.size - cacheEntry.readPosition.get() >= cacheEntry.task.bufferThreshold)
            ) {
                cacheEntry.state = READY_TO_PLAY
                callback?.onSuccess(cacheEntry.task)
            }
        }
    }

    /**
     * Walks the chunks from the first one and stops at the first chunk still empty or still
     * streaming, so bytes reach outputData strictly in text order. The index argument plays no
     * part in the scan.
     */
    private fun flushReadyChunks(segmentId: String, index: Int) {
        val cacheEntry = segmentStates[segmentId] ?: return
        synchronized(cacheEntry) {
            for (i in 0 until cacheEntry.chunks.size) {
                when (cacheEntry.chunks[i].position) {
                    END -> {}

                    CompleteCache -> {
                        // A complete chunk moves only when every chunk before it has ended;
                        // earlier complete chunks are ended within the same pass.
                        if (i == 0 || (i > 0 && cacheEntry.chunks[i - 1].position == END)) moveChunkToOutput(
                            segmentId,
                            i
                        )
                    }

                    DataCache -> {
                        //已开始输出时直接写入输出缓冲区
                        if (cacheEntry.waitingForData) {
                            cacheEntry.outputData.addAll(cacheEntry.chunks[i].audioData)
                            cacheEntry.chunks[i].audioData.clear()
                        } else {
                            //输出缓冲区剩余数据与当前块数据之和达到最小缓冲量时才移动数据到输出缓冲区
                            val outDataLength =
                                cacheEntry.outputData.size - cacheEntry.readPosition.get()
                            val needSize = outDataLength + cacheEntry.chunks[i].audioData.size
                            // Example: 1000 unread bytes plus a 2500-byte chunk against a
                            // threshold of 3200 gives 3500, so the data moves and direct streaming
                            // starts.
                            if (needSize >= cacheEntry.task.bufferThreshold) {
                                cacheEntry.waitingForData = true
                                cacheEntry.outputData.addAll(cacheEntry.chunks[i].audioData)
                                cacheEntry.chunks[i].audioData.clear()
                            }
                        }
                        break
                    }

                    EMPTY_CACHE -> break

                    else -> {}
                }
            }
            // 检查是否是最后一个文本块
            if (cacheEntry.chunks[cacheEntry.chunks.size - 1].position == END) {
                cacheEntry.fullDataReceived = true
            }
        }
    }

    /**
     * Runs under the SegmentState lock held by flushReadyChunks and marks the chunk ended so later
     * scans skip it.
     */
    private fun moveChunkToOutput(segmentId: String, index: Int) {
        val cacheEntry = segmentStates[segmentId] ?: return
        cacheEntry.outputData.addAll(cacheEntry.chunks[index].audioData)
        cacheEntry.chunks[index].audioData.clear()
        cacheEntry.chunks[index].position = END
    }

    /**
     * The state is registered before submit, so that early synthesis callbacks can find it. A
     * second task with the same segmentId replaces the earlier state.
     */
    override fun addTask(task: TTSTask) {
        val segmentState = SegmentState().apply {
            this.task = task
            val iterator = task.texts.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val cacheEntry = SegmentCacheEntry().apply {
                    this.segmentId = task.segmentId
                    textId = next.textId
                    index = next.index
                    text = next
                    position = EMPTY_CACHE
                }
                chunks.add(cacheEntry)
            }
            state = START
        }
        segmentStates[task.segmentId] = segmentState
        super.submit(task)
    }

    override fun notifyError(segmentId: String, errorCode: Int, errorMsg: String?) {
        // Reports the failure without changing or removing the segment's state.
        val cacheEntry = segmentStates[segmentId] ?: return
        callback?.onFailure(cacheEntry.task, errorCode, errorMsg)
    }

    //读取数据
    override fun readData(segmentId: String, data: ByteArray): Int {
        // Returns the number of bytes copied, -1 while waiting for more data, -2 when the segment
        // is unknown, finished or not yet readable, and -3 when the stored task's id differs from
        // the key.
        if (segmentStates[segmentId] == null) return -2
        val cacheEntry = segmentStates[segmentId] ?: return -2
        if (cacheEntry.task.segmentId != segmentId) return -3

        synchronized(cacheEntry) {
        val available = cacheEntry.outputData.size - cacheEntry.readPosition.get()
        when {
            available > 0 -> {  // 有数据可读
                // The first read after onSuccess moves the state to READY_TO_READ. In START or
                // BUFFERING, available bytes are not handed out, and the call falls through to
                // return -2.
                if (cacheEntry.state == READY_TO_PLAY) cacheEntry.state = READY_TO_READ
                if (cacheEntry.state == READY_TO_READ) {
                    // Example: with 5000 bytes available and a 2048-byte buffer, 2048 bytes are
                    // copied and 2952 remain.
                    val toCopy = min(available, data.size)
                    for (i in 0 until toCopy) {
                        data[i] = cacheEntry.outputData[cacheEntry.readPosition.get() + i]
                    }
                    cacheEntry.readPosition.set(cacheEntry.readPosition.get() + toCopy)
                    return toCopy
                }
            }
            available == 0 -> {  // 无数据可读
                // After the final read the state is removed, so every later read returns -2 from
                // the map lookup.
                if (cacheEntry.fullDataReceived) {  // 全部数据已读完
                    cacheEntry.state = FINISHED
                    segmentStates.remove(segmentId)
                    return -2
                } else {  // 等待新数据
                    // Back in BUFFERING, the threshold must be met again before streamed bytes
                    // move and onSuccess fires again.
                    cacheEntry.state = BUFFERING
                    cacheEntry.waitingForData = false
                    return -1
                }
            }

            else -> { // 正常情况下不可能发生这个错误
                // Negative availability would mean readPosition has passed the end of outputData.
                throw RuntimeException("位置计算错误")
            }
        }
        }
        return -2
    }

    /**
     * Chunk positions use values 10 to 13, and segment states use values 1 to 6.
     */
    companion object {
        /**
         * 缓存状态机
         */
        private const val EMPTY_CACHE = 10 //空缓存
        private const val CompleteCache = 12 //数据缓存完成->需要将数据输出至outputData
        private const val DataCache = 11 //数据缓存中
        private const val END = 13 //数据缓存结束

        /**
         * 合成段状态机
         */
        private const val IDLE = 1 //初始状态
        private const val START = 2 //等待合成数据
        private const val BUFFERING = 3 //缓存中，读取时无数据可读进入该状态
        private const val READY_TO_PLAY = 4 //准备开始播放，通知播放器开始播放
        private const val READY_TO_READ = 5 //可读取数据
        private const val FINISHED = 6 //已结束，全部数据已读完
    }

    //合成段状态
    class SegmentState {
        lateinit var task: TTSTask
        var chunks: LinkedList<SegmentCacheEntry> = LinkedList()
        var state: Int = IDLE
        /**
         * Nothing is removed from outputData, so bytes already read stay until the state is
         * dropped.
         */
        var outputData: ArrayList<Byte> = ArrayList()
        var readPosition: AtomicInteger = AtomicInteger(0)
        var waitingForData: Boolean = false // 标记是否已达到最小缓冲量并直接写入输出数据
        /**
         * The setter ignores its argument and stores true, so the flag can never go back to false.
         */
        var fullDataReceived: Boolean = false
            set(value) {
                field = true // 标记全部数据已收到
            }
    }
}
