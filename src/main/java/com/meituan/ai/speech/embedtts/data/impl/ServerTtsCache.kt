/*
 * Runs speech synthesis for a SynthesisTask on a new thread through the shared TTSManager engine.
 * Each audio chunk goes to the task's cache callback, and can also be written to a per-segment PCM
 * file under the external cache directory. startSynthesis starts a SynthesisThread, which checks
 * that the engine is initialized, installs an EngineCallback on the manager and then asks it to
 * synthesize the task text. The callback tracks first-chunk time and chunk index and adds up audio
 * length in the manager's shared stat info. On end or failure it sends Babel logs and
 * TtsStatReporter reports before calling onFinished, and each method first lets PatchProxy
 * dispatch the call when it reports support.
 */
package com.meituan.ai.speech.embedtts.data.impl

import com.meituan.ai.speech.embedtts.TTSManager
import com.meituan.ai.speech.embedtts.data.SynthesisStarter
import com.meituan.ai.speech.embedtts.data.SynthesisTask
import com.meituan.ai.speech.embedtts.engine.IEmbedTTSCallback
import com.meituan.ai.speech.embedtts.errorcode.ErrorCodes
import com.meituan.ai.speech.embedtts.log.TtsStatReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class ServerTtsCache : SynthesisStarter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built on first access, which happens only when a chunk is being saved to file; the manager
     * and its application context must be non-null by then, and a missing directory is created.
     */
    private val serverTTSDir by lazy {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, "e31b2aeb65a1d67d05749c9ff7cb3d1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, "e31b2aeb65a1d67d05749c9ff7cb3d1b") as File
        } else {
            File(TTSManager.getInstance()!!.getApplicationContext()!!.externalCacheDir, "server_tts_file").apply {
                if (!exists()) mkdirs()
            }
        }
    }

    init {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, "2f36f9352068ab9f7498ca16151fb33e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, "2f36f9352068ab9f7498ca16151fb33e")
        }
    }

    /**
     * Returns at once because all engine work and callbacks run on the new thread, so a caller
     * cannot assume any callback has fired when this returns.
     */
    override fun startSynthesis(task: SynthesisTask) {
        if (PatchProxy.isSupport(arrayOf<Any?>(task), this, changeQuickRedirect, false, "4b6fd46ece59b3fab19219f195d62c4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(task), this, changeQuickRedirect, false, "4b6fd46ece59b3fab19219f195d62c4c")
        } else {
            SynthesisThread(task).start()
        }
    }

    override fun release() {

    }

    /**
     * An inner class, so its EngineCallback can reach serverTTSDir of the enclosing cache; one
     * thread is started per task.
     */
    inner class SynthesisThread(private val task: SynthesisTask) : Thread() {

        override fun run() {
            if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, "df2d3e4be9b24b33bade664f150f36aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, "df2d3e4be9b24b33bade664f150f36aa")
                return
            }
            // When the engine is not initialized, the failure goes to the task's cache callback
            // and the thread stops without installing a callback or starting synthesis.
            if (!TTSManager.getInstance()!!.checkEngineInitStatus()) {
                task.cacheCallback.onError(task, 100500, "离线引擎初始化失败")
                return
            }
            // The callback is installed on the shared manager before synthesis starts, so the
            // first chunk has somewhere to go. A fresh EngineCallback per run keeps fileStarted
            // and the counters separate for each task.
            TTSManager.getInstance()!!.setEmbedTTSCallback(EngineCallback())
            TTSManager.getInstance()!!.startSynthesisVoice(task.text.text)
        }

        inner class EngineCallback : IEmbedTTSCallback {

            /**
             * The value -100 means that no first-chunk time has been recorded yet.
             */
            var headTime = -100// 首包时长
            var chunkIndex = -1 // 当前包id，从0开始
            private var fileStarted = false
            override fun success(time: Int, data: ByteArray?, rtf: Double, isEnd: Int, engineVersion: String?) {
                if (PatchProxy.isSupport(arrayOf<Any?>(time, data, rtf, isEnd, engineVersion), this, changeQuickRedirect, false, "a7ff2a3fe3bc5bbce4850a37c7eab159", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(time, data, rtf, isEnd, engineVersion), this, changeQuickRedirect, false, "a7ff2a3fe3bc5bbce4850a37c7eab159")
                } else {
                    // Only the first call with a positive time resets the shared audio length and
                    // sets chunkIndex to 0. If no such call comes, chunkIndex stays -1 and the
                    // first-chunk report below never fires.
                    if (headTime == -100 && time > 0) {
                        headTime = time
                        TTSManager.getInstance()!!.getStatInfo().audioLength = 0
                        chunkIndex = 0
                    }
                    // The length is added before isEnd is checked, so bytes passed with an end
                    // call also count.
                    TTSManager.getInstance()!!.getStatInfo().audioLength += data?.size ?: 0

                    if (isEnd == 0) {
                        if (data != null) {
                            if (TTSManager.getInstance()!!.isSaveFile()) {
                                // The first chunk replaces any old file; later chunks of the
                                // segment are appended to it.
                                val pcmFile = File(serverTTSDir, "${task.segmentId}.pcm")
                                if (fileStarted) {
                                    pcmFile.appendBytes(data)
                                } else {
                                    pcmFile.writeBytes(data)
                                    fileStarted = true
                                }
                            }
                            task.cacheCallback.onData(task, data)
                            TTSManager.getInstance()!!.getCustomEmbedTtsCallback()?.onReceivedSynthesisedData(data, chunkIndex)
                            // Only the first data chunk triggers this early success report,
                            // carrying the length received so far.
                            if (chunkIndex == 0) {
                                TtsStatReporter.reportSynthesisSuccess(engineVersion
                                        ?: "", TTSManager.getInstance()!!.getStatInfo().audioLength, chunkIndex, headTime, rtf)
                            }
                            // Counts only non-null chunks delivered while isEnd is 0.
                            ++chunkIndex
                        }
                    } else if (isEnd == 1) {
                        // Reached when the engine signals the end with isEnd 1; any other isEnd
                        // value only updates the length above.
                        val statInfo = TTSManager.getInstance()!!.getStatInfo()
                        val params: MutableMap<String, Any?> = HashMap()
                        engineVersion?.let {
                            params["embed_tts_engine_version"] = it
                            statInfo.textId = it
                        }
                        params["embed_tts_sdk_version"] = statInfo.sdkVersion
                        params["embed_tts_speeker"] = statInfo.speaker
                        params["embed_tts_speed"] = statInfo.speed
                        params["embed_tts_volume"] = statInfo.volume
                        params["embed_tts_pitch"] = statInfo.succeed
                        params["embed_tts_text"] = statInfo.text
                        params["embed_tts_succeed"] = 1
                        params["embed_tts_app_key"] = statInfo.engineVersion
                        params["embed_tts_secret_key"] = statInfo.sdkErrorCode
                        params["embed_tts_head_time"] = headTime
                        params["embed_tts_rtf"] = rtf
                        params["embed_tts_audio_length"] = statInfo.audioLength;
                        // text已结束
                        com.meituan.android.common.babel.Babel.log("embed_tts", statInfo.text, params)

                        // The end of the task is signalled only after the Babel log has been sent.
                        task.cacheCallback.onFinished(task)
                        // Negating the count sets apart the final report from the first-chunk one:
                        // after three data chunks chunkIndex is 3, so the report gets -3.
                        chunkIndex *= -1
                        // The final report carries the measured first-chunk time; headTime is
                        // reset to -100 afterwards.
                        TtsStatReporter.reportSynthesisSuccess(engineVersion
                                ?: "", statInfo.audioLength, chunkIndex, headTime, rtf)
                        headTime = -100
                        // The shared length is cleared so that the next task starts counting from
                        // zero.
                        statInfo.audioLength = 0
                    }
                }
            }

            /**
             * The mapped error goes to the cache callback first. Then the Babel.logRT entry is
             * sent, the shared length is cleared and onFinished is called, so a failing task sees
             * onError followed by onFinished.
             */
            override fun failed(code: Int, message: String?, engineVersion: String?) {
                if (PatchProxy.isSupport(arrayOf<Any?>(code, message, engineVersion), this, changeQuickRedirect, false, "42cfc18c0da36c1320315802e500d0b4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(code, message, engineVersion), this, changeQuickRedirect, false, "42cfc18c0da36c1320315802e500d0b4")
                    return
                } else {
                    // The engine code is mapped to an SDK error code and its message for the
                    // callback, while the raw engine code is still logged under its own key.
                    val errorCode = ErrorCodes.toErrorCode(code)
                    val errorMsg = ErrorCodes.getErrorMessage(errorCode)
                    task.cacheCallback.onError(task, errorCode, errorMsg)
                    val statInfo = TTSManager.getInstance()!!.getStatInfo()
                    val params: MutableMap<String, Any?> = HashMap()
                    engineVersion?.let {
                        params["embed_tts_engine_version"] = it
                        statInfo.textId = it
                    }
                    params["embed_tts_sdk_version"] = statInfo.sdkVersion
                    params["embed_tts_speeker"] = statInfo.speaker
                    params["embed_tts_speed"] = statInfo.speed
                    params["embed_tts_volume"] = statInfo.volume
                    params["embed_tts_pitch"] = statInfo.succeed
                    params["embed_tts_text"] = statInfo.text
                    params["embed_tts_succeed"] = 0
                    params["embed_tts_app_key"] = statInfo.engineVersion
                    params["embed_tts_secret_key"] = statInfo.sdkErrorCode
                    params["embed_tts_engine_error_code"] = code
                    params["embed_tts_engine_error_msg"] = errorMsg
                    com.meituan.android.common.babel.Babel.logRT("embed_tts", statInfo.text, params)
                    TTSManager.getInstance()!!.getStatInfo().audioLength = 0
                    task.cacheCallback.onFinished(task)
                    TtsStatReporter.reportSynthesisFail(engineVersion ?: "", code, message
                            ?: "")
                }
            }
        }
    }
}
