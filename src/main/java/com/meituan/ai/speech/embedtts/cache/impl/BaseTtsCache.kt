/*
 * Splits a TTSTask into one SynthesisTask per text and sends each text's synthesis results to
 * storage that a subclass supplies. submit hands a runnable to the subclass's post, and inside it
 * one ServerTtsCache starts synthesis for every text of the task. Each text gets its own
 * CacheCallback: data chunks go to notifyData, completion goes to notifyDataList with the task's
 * requests, and failures go to notifyError. Subclasses must provide post, logTag and the three
 * notify methods.
 */
package com.meituan.ai.speech.embedtts.cache.impl

import com.meituan.ai.speech.embedtts.TTSTask
import com.meituan.ai.speech.embedtts.cache.SynthesisCallback
import com.meituan.ai.speech.embedtts.cache.TtsCache
import com.meituan.ai.speech.embedtts.data.CacheCallback
import com.meituan.ai.speech.embedtts.data.RequestData
import com.meituan.ai.speech.embedtts.data.SynthesisTask
import com.meituan.ai.speech.embedtts.data.impl.ServerTtsCache
import com.meituan.ai.speech.embedtts.log.SPLog

/**
 * 把任务按文本拆给合成器，并把合成结果交给子类存储
 */
abstract class BaseTtsCache : TtsCache {
    /**
     * Public and settable, but nothing in this class invokes it, so any use of it lies with
     * subclasses or callers.
     */
    var callback: SynthesisCallback? = null
    /**
     * Gains one fetcher per submitted task once all of that task's texts have been started; this
     * class never removes entries.
     */
    private val fetcherList : MutableList<ServerTtsCache> by lazy {
        arrayListOf<ServerTtsCache>()
    }

    /**
     * All of the work below runs wherever the subclass's post runs the runnable, so the threading
     * comes from post, not from submit.
     */
    override fun submit(task: TTSTask) {
        post(
            Runnable {
                if (SPLog.isDebug()) {
                    SPLog.d(
                        logTag, "缓存 线程 ${Thread.currentThread().name}"
                    )
                }
                // One fetcher is shared by every text of this task; for example, a task with three
                // texts gives three startSynthesis calls on this one instance.
                val fetcher = ServerTtsCache()
                // 对不同的段落启动cacheEngine进行合成，并设置回调

                for (text in task.texts) {
                    val synthesisTask = SynthesisTask().apply {
                        this.clientId = task.clientId
                        this.segmentId = task.segmentId
                        this.text = text
                        this.config = task.config
                        // The callback reads its ids from the SynthesisTask passed back to it, so
                        // each result is keyed by that task's segmentId, textId and index.
                        this.cacheCallback = object : CacheCallback {
                            override fun onData(task: SynthesisTask, data: ByteArray) {
                                if (SPLog.isDebug()) {
                                    SPLog.d(
                                        logTag,
                                        """获取合成数据成功
                            segmentId=${task.segmentId}
                            index=${task.text.index}
                            text=${task.text.text}
                            data_size=${data.size}
                        """.trimIndent()
                                    )
                                }
                                // Each chunk is forwarded as it arrives; ordering chunks by index
                                // is left to the subclass's storage.
                                notifyData(task.segmentId, task.text.textId, task.text.index, data)
                            }

                            override fun onError(
                                task: SynthesisTask,
                                code: Int,
                                message: String?
                            ) {
                                SPLog.e(
                                    logTag,
                                    """获取语音数据失败
                            segmentId=${task.segmentId}
                            index=${task.text.index}
                            text=${task.text.text}
                            code=$code
                            message=$message
                        """.trimIndent()
                                )
                                // Only segmentId reaches the subclass, so it cannot tell which
                                // text in the segment failed.
                                notifyError(task.segmentId, code, message)
                            }

                            override fun onFinished(task: SynthesisTask) {
                                if (SPLog.isDebug()) {
                                    SPLog.d(
                                        logTag,
                                        """获取合成数据完成
                            segmentId=${task.segmentId}
                            index=${task.text.index}
                            text=${task.text.text}
                        """.trimIndent()
                                    )
                                }
                                // Completion passes the task's requests list together with the
                                // same segmentId, textId and index keys that notifyData uses.
                                notifyDataList(
                                    task.segmentId,
                                    task.text.textId,
                                    task.text.index,
                                    task.requests
                                )
                            }
                        }
                    }

                    // Synthesis is started for each text in the order of task.texts.
                    fetcher.startSynthesis(synthesisTask)
                }
                fetcherList.add(fetcher)
            }
        )
    }

    fun drain() {
        for (fetcher in fetcherList) {
        }
    }

    /**
     * 通知数据回来了，存储数据
     * @param segmentId 文本ID
     * @param textId 片段ID
     * @param index 段落ID
     * @param data 语音数据
     */
    abstract fun notifyData(segmentId : String, textId: String, index: Int, data: ByteArray)

    /**
     * 通知一系列数据回来了，对数据进行存储
     * @param segmentId 文本ID
     * @param textId 片段ID
     * @param index 段落ID
     * @param requests 一系列语音数据
     */
    abstract fun notifyDataList(segmentId : String, textId: String, index: Int, requests: List<RequestData>)

    /**
     * 通知 合成数据失败了
     * @param segmentId 文本ID
     * @param code
     * @param message
     */
    abstract fun notifyError(segmentId : String, code: Int, message: String?)

    /**
     * 提交一个任务给到线程池
     * @param runnable 具体的任务
     */
    abstract fun post(runnable: Runnable)

    abstract val logTag: String
}
