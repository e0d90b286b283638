/*
 * Builds and runs an on-device text-to-speech manager. Builder.build checks its settings,
 * configures the global SPLog, creates the manager and stores it as the shared instance. init
 * loads engine assets and starts the EmbedTTS engine on a worker pool, and registers a cache
 * dispatcher callback. That callback sends each result to the active play listener when its
 * segment is the one playing, and otherwise to the per-segment synthesis callback. Synthesis-only
 * requests go through translateToVoice, while play requests go through translateAndPlayVoice,
 * which either makes the task current or queues it in playWorkList for performNextPlayTask to pick
 * up later.
 */
package com.meituan.ai.speech.embedtts

import android.Manifest
import android.content.Context
import android.content.res.AssetManager
import android.support.annotation.Keep
import android.text.TextUtils
import com.meituan.ai.speech.embedtts.cache.CacheApi
import com.meituan.ai.speech.embedtts.cache.SynthesisCallback
import com.meituan.ai.speech.embedtts.cache.impl.CacheDispatcher
import com.meituan.ai.speech.embedtts.custom.CustomEmbedTtsCallback
import com.meituan.ai.speech.embedtts.engine.EmbedTTS
import com.meituan.ai.speech.embedtts.engine.IEmbedTTSCallback
import com.meituan.ai.speech.embedtts.engine.IEmbedTTSStatusListener
import com.meituan.ai.speech.embedtts.log.SPLog
import com.meituan.ai.speech.embedtts.log.TtsStatReporter
import com.meituan.ai.speech.embedtts.player.PlayerListener
import com.meituan.ai.speech.embedtts.statis.TtsStatisEvent
import com.meituan.ai.speech.embedtts.text.TtsTextItem
import com.meituan.ai.speech.embedtts.utils.hasPermissions
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Keep
class TTSManager private constructor() {

    private var playBufferThreshold = 16000
    private var commonBufferThreshold = 16000
    private lateinit var statInfo: TtsStatisEvent
    private var currentVoiceName = ""
    /**
     * Maps segmentId to the callback of a synthesis-only request, so cache results for segments
     * that are not playing can find their caller.
     */
    private lateinit var callbacks: MutableMap<String, CustomEmbedTtsCallback>
    /**
     * Maps clientId to a list holding the client id at index 0, the secret at index 1 and any
     * appended tokens from index 2.
     */
    private lateinit var auths: MutableMap<String, ArrayList<String>>
    private var embedTTS: EmbedTTS? = null
    private lateinit var cacheManager: CacheApi
    /**
     * FIFO of play requests that arrived while the cache manager was running; performNextPlayTask
     * removes them from the front.
     */
    private lateinit var playWorkList: MutableList<PlayTask>
    /**
     * Segment whose cache results go to playCallback instead of the callbacks map; stopPlayVoice
     * sets it back to null.
     */
    private var currentPlaySegmentId: String? = null
    private var playCallback: PlayerListener? = null
    /**
     * Five worker threads run engine startup and task creation, so these happen after the public
     * call has returned.
     */
    private var performThreadPool: ExecutorService = Executors.newFixedThreadPool(5)
    private var isSaveFile = false

    companion object {
        private val TAG = TTSManager::class.java.simpleName
        /**
         * Set only by Builder.build, so getInstance returns null until a build succeeds and then
         * returns the most recently built manager.
         */
        private var instance: TTSManager? = null

        @JvmStatic
        fun getInstance(): TTSManager? {
            return instance
        }
    }


    /**
     * A queued play request: its segment, the prepared task and the listener that becomes
     * playCallback when the task is promoted.
     */
    private class PlayTask {
        lateinit var segmentId: String
        lateinit var request: TTSTask
        lateinit var callback: PlayerListener
    }

    @Keep
    class Builder {

        private var clientId = ""
        private var clientSecret = ""
        private var uuid = ""
        private var voiceName = ""
        private var level = 0
        private var saveLogFile = false

        /**
         * 请设置appid和密钥
         *
         * @param clientId     appid
         * @param clientSecret 密钥
         * @return builder
         */
        // ++++++++++++++++++++++++++++++ 参数设置 ++++++++++++++++++++++++++++++
        fun setAuthParams(clientId: String, clientSecret: String): Builder {
            this.clientId = clientId
            this.clientSecret = clientSecret
            return this
        }


        fun setUUID(uuid: String): Builder {
            this.uuid = uuid
            return this
        }


        /**
         * 设置日志等级及是否保存日志
         *
         * @param level       日志level
         * @param saveLogFile true，表示日志需要保存，否则不需要
         * @return builder
         */
        // ++++++++++++++++++++++++++++++ log 设置 ++++++++++++++++++++++++++++++
        fun setLog(level: Int, saveLogFile: Boolean): Builder {
            this.level = level
            this.saveLogFile = saveLogFile
            return this
        }

        // ++++++++++++++++++++++++++++++ 声音设置 ++++++++++++++++++++++++++++++
        fun setVoiceName(voiceName: String): Builder {
            this.voiceName = voiceName
            return this
        }


        /**
         * Returns null when the client id or secret is empty, when the UUID is empty, or when log
         * saving is asked for without WRITE_EXTERNAL_STORAGE; otherwise it configures logging and
         * creates the manager.
         */
        fun build(context: Context): TTSManager? {
            //参数为空判断
            if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)) {
                return null
            }

            if (TextUtils.isEmpty(uuid)) {
                return null
            }

            if (saveLogFile) {
                //权限为空判断

                if (!hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return null
                }
            }


            //音色参数异常
            if (voiceName != "" && voiceName != "") {
                return null
            }
            //上报调用
            TtsStatReporter.reportInitManager(clientId, clientSecret, voiceName)
            //日志配置
            SPLog.appendLevel(clientId, level)
            SPLog.applicationContext = context
            SPLog.path = File(context.externalCacheDir, "TTS_SDK_LOG").getPath()
            SPLog.saveFile = saveLogFile
            // The order matters: init creates statInfo and auths, which appendAuthParams and
            // setUUID then write into.
            val manager = TTSManager()
            manager.init(context, voiceName)
            manager.appendAuthParams(clientId, clientSecret)
            manager.setUUID(uuid)
            // Stores the new manager as the shared instance before returning it.
            return manager.also {
                instance = it
            }
        }
    }

    /**
     * Engine creation runs asynchronously on the pool, while the lists, maps, cache dispatcher and
     * statInfo are set up synchronously. As a result, embedTTS can still be null just after build
     * returns, and checkEngineInitStatus guards against this.
     */
    private fun init(context: Context, voiceName: String) {
        currentVoiceName = voiceName
        applicationContext = context
        // Runs on a worker thread. The common and voice asset bytes are read first, and then the
        // cache directory is created if it is missing, before the engine init call.
        performThreadPool.execute {
            val common = readAssets(context.assets, "common.chs")
            val cn = if (currentVoiceName != "") {
                if (currentVoiceName.equals("")) {
                    readAssets(context.assets, "")
                } else {
                    readAssets(context.assets, "")
                }
            } else {
                readAssets(context.assets, "")
            }
            val file = File(context.externalCacheDir, "")
            if (!file.exists()) {
                file.mkdirs()
            }
            embedTTS = EmbedTTS()
            // Forwards the engine's init, start and complete events to customEmbedTtsCallback.
            // initComplete passes along the engine's own success flag, not the status argument.
            embedTTS!!.setStatusListener(object : IEmbedTTSStatusListener {
                override fun initComplete(status: Boolean) {
                    if (customEmbedTtsCallback != null) {
                        customEmbedTtsCallback.onEngineInitComplete(
                            embedTTS!!.isEngineInitSuccess(),
                            statInfo.textId
                        )
                    }
                }

                override fun start() {
                    if (customEmbedTtsCallback != null) {
                        customEmbedTtsCallback.onEngineSynthesiseStart()
                    }
                }

                override fun complete(success: Boolean) {
                    if (customEmbedTtsCallback != null) {
                        customEmbedTtsCallback.onEngineSynthesiseComplete(success)
                    }
                }
            })
            embedTTS!!.init(common, cn, file.getPath())
        }
        playWorkList = ArrayList()
        cacheManager = CacheDispatcher()
        // Results are routed by segment. A segment that matches currentPlaySegmentId goes to
        // playCallback, and any other segment goes to its entry in callbacks. Results with a null
        // segmentId are ignored.
        cacheManager!!.addCallback(object : SynthesisCallback {
            override fun onFailure(task: TTSTask, code: Int, msg: String?) {
                SPLog.e(TAG, "" + task.segmentId + "\ncode=" + code + "\nmessage=" + msg)
                if (task.segmentId != null) {
                    if (task.segmentId.equals(currentPlaySegmentId)) {
                        if (playCallback != null) {
                            playCallback!!.onError(currentPlaySegmentId, code, msg)
                        }
                    } else {
                        val callback = callbacks[task.segmentId]
                        callback?.onSynthesiseFailed(task.segmentId, code, "")
                    }
                }
            }

            override fun onSuccess(task: TTSTask) {
                if (task.segmentId != null) {
                    if (task.segmentId.equals(currentPlaySegmentId)) {
                        SPLog.d(TAG, "数据已经满足阈值，可以开始播放了")
                        if (playCallback != null) {
                            playCallback!!.onStart(currentPlaySegmentId)
                        }
                    } else {
                        SPLog.d(TAG, "数据已经满足阈值， 无需播放任务开始返回数据")
                        val callback = callbacks[task.segmentId]
                        // For non-playing segments, the cached audio is pulled in 4096-byte reads
                        // and pushed to the caller. A code of 4096 reports success and reads
                        // again, -1 or -2 reports success and stops, and -3 reports failure and
                        // stops. The same buffer is reused on every read, so callers must copy the
                        // data before it is overwritten.
                        val buffer = ByteArray(4096)
                        if (callback != null) {
                            var code: Int
                            do {
                                code = cacheManager.loadAudio(task.segmentId, buffer)
                                if (code >= -2) {
                                    //如果请求成功或者状态为文件末尾
                                    callback.onSynthesiseSuccess(task.segmentId, code, buffer)
                                } else {
                                    //假如请求失败了
                                    callback.onSynthesiseFailed(task.segmentId, code, "")
                                }
                            } while (code >= 0)
                        }
                    }
                }
            }
        })
        callbacks = HashMap()
        auths = HashMap()
        statInfo = TtsStatisEvent()
        statInfo.sdkVersion = "1.1.3.1"
    }

    /**
     * Replaces any earlier credentials for this clientId. It also writes the client id and secret
     * into statInfo's engineVersion and sdkErrorCode fields.
     */
    private fun appendAuthParams(clientId: String, clientSecret: String) {
        val params = ArrayList<String>(3)
        params.add(0, clientId)
        params.add(1, clientSecret)
        auths[clientId] = params
        statInfo.engineVersion = clientId
        statInfo.sdkErrorCode = clientSecret
    }


    /**
     * The UUID is kept in statInfo.engineErrorCode, which createSegmentId later uses as the
     * segment prefix.
     */
    private fun setUUID(uuid: String) {
        statInfo.engineErrorCode = uuid
    }

    /**
     * Returns null when the asset cannot be opened or read. Otherwise it sizes the array from
     * available() and fills it with a single read call.
     */
    private fun readAssets(manager: AssetManager, fileName: String): ByteArray? {
        var result: ByteArray? = null
        try {
            val stream = manager.open(fileName, Context.MODE_PRIVATE)
            result = ByteArray(stream.available())
            stream.read(result)
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * True only once the engine exists and reports a successful init; until then, the synthesis
     * methods below skip engine calls.
     */
    fun checkEngineInitStatus(): Boolean {
        if (embedTTS != null && embedTTS!!.isEngineInitSuccess) {
            return true
        }
        return false
    }

    fun setSaveFile(isSaveFile: Boolean) {
        this.isSaveFile = isSaveFile
    }

    fun isSaveFile(): Boolean {
        return isSaveFile
    }

    /**
     * Does nothing when the engine has not been created yet or the callback is null, so a callback
     * set too early is dropped.
     */
    fun setEmbedTTSCallback(callback: IEmbedTTSCallback?) {
        if (embedTTS != null && callback != null) {
            embedTTS!!.setCallback(callback)
        }
    }

    /**
     * The listener is handed to customEmbedTtsCallback, which receives the engine status events
     * wired up in init.
     */
    fun setEmbedTTSStatusListener(listener: IEmbedTTSStatusListener) {
        customEmbedTtsCallback.setEmbedTTSStatusListener(listener)
    }

    private var applicationContext: Context? = null

    fun getStatInfo(): TtsStatisEvent {
        return statInfo
    }

    fun getApplicationContext(): Context? {
        return applicationContext
    }


    /**
     * A single shared forwarder: translateToVoice replaces its user callback on each call, so the
     * latest caller receives later events.
     */
    private var customEmbedTtsCallback = CustomEmbedTtsCallback()

    fun getCustomEmbedTtsCallback(): CustomEmbedTtsCallback{
        return customEmbedTtsCallback
    }



    /**
     * Does nothing when the engine is not ready.
     */
    fun startSynthesisVoice(segmentId: String) {
        if (checkEngineInitStatus()) {
            embedTTS!!.startSynthesisVoice(segmentId)
        }
    }


    /**
     * Returns -1 when the engine is not ready; otherwise it returns the engine's own status value.
     */
    fun getStatus(): Int {
        if (checkEngineInitStatus()) {
            return embedTTS!!.status
        }
        return -1
    }


    /**
     * Validates the text, applies the voice and parameters to the engine, and records statistics.
     * It then builds a type 1 task on the pool and hands it to the cache manager. Empty text fails
     * with 100201 and text over 1000 characters fails with 100202, and in both cases nothing is
     * submitted.
     */
    private fun translateTextToVoice(
        clientId: String,
        text: String, segmentId: String, params: TTSConfig?,
        callback: CustomEmbedTtsCallback?
    ) {
        SPLog.updateCurrentLevel(clientId)
        // A null callback means there is nowhere to report results, so the request is dropped
        // silently.
        if (callback == null) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            callback.onSynthesiseFailed(segmentId, 100201, "")
            return
        }

        if (text.length > 1000) {
            callback.onSynthesiseFailed(segmentId, 100202, "文本长度超过1000")
            return
        }
        // Defaults from a new TTSConfig apply when no config is given.
        var config = params
        if (config == null) {
            config = TTSConfig()
        }

        //当前引擎的初始化状态
        if (checkEngineInitStatus() && statInfo != null) {
            //合成
            setVoiceName(config.voiceName)
            this.embedTTS?.setParams(config.speed.toDouble(), config.volume.toDouble(), 0.0)
            statInfo.speaker = config.voiceName
            statInfo.speed = config.speed
            statInfo.volume = config.volume
            statInfo.succeed = 0
            statInfo.text = text
            TtsStatReporter.reportStartSynthesis(
                text, config.voiceName,
                config.speed, config.volume, 0
            )
            
        } else {
            // When the engine is not ready, 100500 is reported, but execution continues and the
            // task below is still submitted.
            callback.onSynthesiseFailed(segmentId, 100500, "")
        }

        val finalConfig = config
        performThreadPool.submit {
            val item = TtsTextItem()
            item.segmentId = segmentId
            item.text = text
            item.textId = segmentId + "-" + System.currentTimeMillis()
            item.index = 0
            val items: MutableList<TtsTextItem> = ArrayList(1)
            items.add(item)
            val ttsTask = TTSTask()
            ttsTask.clientId = clientId
            ttsTask.segmentId = segmentId
            ttsTask.texts = items
            ttsTask.taskType = 1
            // Converts the cache time into the threshold by multiplying by 16: for example,
            // cacheTime 500 gives 500/1000 = 0.5, and 0.5 × 16000 = 8000.
            ttsTask.bufferThreshold = (finalConfig.cacheTime / 1000f * 16000f).toInt()
            ttsTask.config = finalConfig
            // The callback is registered only after the task is handed over, and both steps run on
            // the pool thread.
            cacheManager!!.addListener(ttsTask)
            callbacks[segmentId] = callback
        }
    }


    /**
     * 该方法不做任何播放操作，仅仅是文字合成
     *
     * @param clientId 客户端id
     * @param text     文本
     * @param params   合成参数
     * @param callback 回调接口
     */
    fun translateToVoice(
        clientId: String,
        text: String, params: TTSConfig?, callback: TTSCallback
    ) {
        // Every call gets a fresh segment id, built from the UUID and the current time.
        val segmentId = createSegmentId()

        TtsStatReporter.reportVoiceCallTranslate(clientId, segmentId, text, params ?: TTSConfig())

        // Every call replaces the user callback on the shared forwarder, so a request still
        // running will report to the newest caller.
        customEmbedTtsCallback.setUserTtsCallback(callback)
        if (statInfo != null) {
            statInfo.engineVersion = clientId
            // An unknown clientId, or one without a stored secret, fails with 100001 before any
            // synthesis starts.
            val authSecretKey = getAuthSecretKey(clientId)
            if (TextUtils.isEmpty(authSecretKey)) {
                customEmbedTtsCallback.onSynthesiseFailed(
                    segmentId,
                    100001,
                    ""
                )
                return
            }
            statInfo.sdkErrorCode = authSecretKey!!
        }
        translateTextToVoice(clientId, text, segmentId, params, customEmbedTtsCallback)
    }

    /**
     * 该方法会进行播放操作
     *
     * @param clientId 客户端id
     * @param text     文本内容
     * @param config      合成参数
     * @param playerListener      回调接口
     */
    fun translateAndPlayVoice(
        clientId: String,
        text: String, config: TTSConfig?, playerListener: PlayerListener
    ) {
        // Builds a segment id and checks credentials in the same way as translateToVoice, but
        // reports errors to the player listener.
        val segmentId = createSegmentId()
        if (statInfo != null) {
            statInfo.engineVersion = clientId
            // The key is looked up on the shared instance, which is the most recently built
            // manager rather than necessarily this one.
            val authSecretKey = getInstance()!!.getAuthSecretKey(clientId)
            if (TextUtils.isEmpty(authSecretKey)) {
                playerListener.onError(
                    segmentId,
                    100001,
                    ""
                )
                return
            }
            statInfo.sdkErrorCode = authSecretKey!!
        }
        translateAndPlayVoice(clientId, text, segmentId, config, playerListener)
    }

    /**
     * For example, a UUID of "u1" and a time of 123 give "u1_123". The id is also stored in
     * statInfo.sdkErrorMsg. Two calls in the same millisecond produce the same id.
     */
    fun createSegmentId(): String {
        val segmentId = "" + statInfo.engineErrorCode + "_" + System.currentTimeMillis()
        statInfo?.sdkErrorMsg = segmentId
        return segmentId
    }

    /**
     * 该方法会进行播放操作
     *
     * @param clientId 客户端id
     * @param text     文本内容
     * @param segmentId 片段id
     * @param config      合成参数
     * @param playerListener      回调接口
     */
    fun translateAndPlayVoice(
        clientId: String,
        text: String, segmentId: String, config: TTSConfig?, playerListener: PlayerListener?
    ) {
        // Uses the same validation, error codes and statistics recording as translateTextToVoice,
        // but builds a type 2 task and reports to the player listener.
        SPLog.updateCurrentLevel(clientId)
        if (SPLog.isDebug()) {
            SPLog.d(
                TAG, "\nclientId=" + clientId + "\ntext=" + text + "\n"
                        + "segmentId=" + segmentId + "\nconfig=" + config + "\n"
                        + "callback=" + playerListener
            )
        }
        // A null listener means there is nowhere to report results, so the request is dropped
        // silently.
        if (playerListener == null) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            playerListener.onError(segmentId, 100201, "")
            return
        }

        if (text.length > 1000) {
            playerListener.onError(segmentId, 100202, "文本长度超过1000")
            return
        }
        var params = config
        if (params == null) {
            params = TTSConfig()
        }
        //当前引擎的初始化状态
        if (checkEngineInitStatus() && statInfo != null) {
            //合成
            setVoiceName(params.voiceName)
            embedTTS!!.setParams(params.speed.toDouble(), params.volume.toDouble(), 0.0)
            statInfo.speaker = params.voiceName
            statInfo.speed = params.speed
            statInfo.volume = params.volume
            statInfo.succeed = 0
            statInfo.text = text
            TtsStatReporter.reportStartSynthesis(
                text, params.voiceName,
                params.speed, params.volume, 0
            )
        } else {
            // When the engine is not ready, 100500 is reported to the listener, but the task is
            // still built and either made current or queued below.
            playerListener.onError(segmentId, 100500, "")
        }

        val finalConfig = params
        // This decision runs on a pool thread, so the task is placed according to whether the
        // cache manager is busy when the thread runs, not when the call was made.
        performThreadPool.submit {
            val item = TtsTextItem()
            item.segmentId = segmentId
            item.text = text
            item.textId = segmentId + "-" + System.currentTimeMillis()
            item.index = 0
            val items: MutableList<TtsTextItem> = ArrayList(1)
            items.add(item)
            val ttsTask = TTSTask()
            ttsTask.clientId = clientId
            ttsTask.segmentId = segmentId
            ttsTask.texts = items
            ttsTask.taskType = 2
            ttsTask.bufferThreshold = (finalConfig.cacheTime / 1000f * 16000f).toInt()
            ttsTask.config = finalConfig
            // When the cache manager is idle, the task becomes current right away and its listener
            // becomes playCallback. Otherwise it is appended to playWorkList.
            if (!cacheManager!!.isRunning()) {
                cacheManager!!.removeListener(ttsTask)
                currentPlaySegmentId = segmentId
                playCallback = playerListener
            } else {
                val task = PlayTask()
                task.segmentId = segmentId
                task.request = ttsTask
                task.callback = playerListener
                playWorkList.add(task)
            }
        }
    }


    private fun setVoiceName(voiceName: String?) {
        // only switches the voice when one is already set and a different one is requested
        if (TextUtils.isEmpty(currentVoiceName) || currentVoiceName.equals(voiceName)) {
            return
        }
        if (applicationContext == null) {
            return
        }
        // Reloads the voice asset and passes its bytes and length to the engine. It runs only when
        // the engine is ready, because both callers check checkEngineInitStatus first.
        currentVoiceName = voiceName!!
        var cn: ByteArray? =  if( "" == voiceName) {
            readAssets(applicationContext!!.assets, "")
        }else{
            readAssets(applicationContext!!.assets, "")

        }


        embedTTS!!.setVoiceName(cn, cn!!.size)
    }


    /**
     * A running cache manager means a play task is in progress.
     */
    fun hasPlayTaskPerforming(): Boolean {
        return cacheManager!!.isRunning()
    }

    /**
     * Returns true only when the cache manager is idle and a queued task was promoted to current.
     * Otherwise it returns false, and the queue is left unchanged if it was busy.
     */
    fun performNextPlayTask(): Boolean {
        SPLog.d(TAG, "执行下一个播放任务")
        if (!cacheManager.isRunning() && playWorkList.size > 0) {
            val task = playWorkList.removeAt(0)
            if (!cacheManager.isRunning()) {
                cacheManager!!.removeListener(task.request)
                currentPlaySegmentId = task.segmentId
                playCallback = task.callback
                return true
            }
        }
        return false
    }


    /**
     * Returns the secret at index 1 of the client's list, or null when the client is unknown or
     * the list has fewer than two items.
     */
    fun getAuthSecretKey(clientId: String): String? {
        if (auths == null) {
            return null
        }
        val values = auths[clientId]
        return if (values != null && values.size >= 2) {
            values[1]
        } else null
    }

    fun appendToken(clientId: String?, token: String) {
        if (clientId != null) {
            val values = auths[clientId]
            // Inserts at index 2. On the first call this appends the token after the secret; each
            // later call inserts at index 2 and pushes earlier tokens one place back. Unknown
            // client ids are ignored.
            values?.add(2, token)
        }
    }

    /**
     * Returns -3 for null data; otherwise it returns the cache manager's result for storing the
     * data under the segment.
     */
    fun getVoiceData(segmentId: String, data: ByteArray?): Int {
        return if (data == null) {
            -3
        } else cacheManager!!.saveAudio(segmentId, data)
    }


    /**
     * Stops the engine if it is ready. Clearing currentPlaySegmentId means later cache results for
     * that segment are routed to the callbacks map instead of playCallback. It then calls start on
     * the cache manager.
     */
    fun stopPlayVoice() {
        if (checkEngineInitStatus()) {
            embedTTS!!.stop()
        }
        currentPlaySegmentId = null
        cacheManager.start()
    }
}
