/*
 * Builds analytics events for the text-to-speech SDK and writes them to the "smartassistant"
 * statistics channel. Each public report method creates a fresh map, fills it with the keys for
 * its event, and hands it to writeEvent together with an event name. writeEvent stamps the SDK
 * version and writes a model click. Most methods look up the app key and session id from the
 * TTSManager singleton at call time, using empty strings when no manager exists; the play and
 * translate call methods take these values from the caller instead. Nullable inputs become empty
 * strings and booleans become 1 or 0. No state is kept between calls, so the methods can run in
 * any order.
 */
package com.meituan.ai.speech.embedtts.log

import com.meituan.ai.speech.embedtts.TTSConfig
import com.meituan.ai.speech.embedtts.TTSManager
import com.meituan.android.common.statistics.Statistics

/**
 * sdk 事件上报
 */
object TtsStatReporter {

    /**
     * Every event name is this prefix plus a suffix, so EVENT_INIT_MANAGER resolves to
     * "b_smartassistant_ai_speech_sdk_tts_init_manager_mc"; editing the prefix renames every event
     * at once.
     */
    private const val EVENT_PREFIX = "b_smartassistant_ai_speech_sdk_tts_"

    private const val EVENT_INIT_MANAGER = EVENT_PREFIX + "init_manager_mc"

    // engine 的回调
    private const val EVENT_ENGINE_INIT_COMPLETE = EVENT_PREFIX + "engine_callback_init_complete_mc"
    private const val EVENT_ENGINE_SYNTHESIS_START = EVENT_PREFIX + "engine_callback_synthesis_start_mc"
    private const val EVENT_ENGINE_SYNTHESIS_COMPLETE = EVENT_PREFIX + "engine_callback_synthesis_complete_mc"

    // 直接调用
    private const val EVENT_ENGINE_START_SYNTHESIS = EVENT_PREFIX + "engine_start_synthesis_mc"
    /**
     * The direct success and fail events both carry KEY_ENGINE_VERSION, so either outcome can be
     * grouped by the engine version passed in.
     */
    private const val EVENT_ENGINE_SYNTHESIS_SUCCESS = EVENT_PREFIX + "engine_synthesis_success_mc"
    private const val EVENT_ENGINE_SYNTHESIS_FAIL = EVENT_PREFIX + "engine_synthesis_fail_mc"


    // player 的调用
    private const val EVENT_PLAYER_CALL_PLAY = EVENT_PREFIX + "player_call_play_mc"
    /**
     * The stop, pause and resume call events carry only the app key and session id looked up from
     * the manager.
     */
    private const val EVENT_PLAYER_CALL_STOP = EVENT_PREFIX + "player_call_stop_mc"
    private const val EVENT_PLAYER_CALL_PAUSE = EVENT_PREFIX + "player_call_pause_mc"
    private const val EVENT_PLAYER_CALL_RESUME = EVENT_PREFIX + "player_call_resume_mc"

    // player 的回调
    private const val EVENT_PLAYER_CALLBACK_READY = EVENT_PREFIX + "player_callback_ready_mc"
    private const val EVENT_PLAYER_CALLBACK_START = EVENT_PREFIX + "player_callback_start_mc"
    private const val EVENT_PLAYER_CALLBACK_BUFFER = EVENT_PREFIX + "player_callback_buffer_mc"
    private const val EVENT_PLAYER_CALLBACK_STOP = EVENT_PREFIX + "player_callback_stop_mc"
    /**
     * Of the player callback events, only this one carries packet size and packet index.
     */
    private const val EVENT_PLAYER_CALLBACK_DATA_SYNTHESISED = EVENT_PREFIX + "player_callback_data_synthesised_mc"
    private const val EVENT_PLAYER_CALLBACK_END = EVENT_PREFIX + "player_callback_end_mc"
    private const val EVENT_PLAYER_CALLBACK_FAIL = EVENT_PREFIX + "player_callback_fail_mc"


    // voice translate 的调用与回调
    private const val EVENT_VOICE_CALL_TRANSLATE = EVENT_PREFIX + "voice_call_translate_mc"
    /**
     * Both translate callback events take the session id from the caller, while the app key still
     * comes from the manager lookup.
     */
    private const val EVENT_VOICE_CALLBACK_TRANSLATE_SUCCESS = EVENT_PREFIX + "voice_callback_translate_success_mc"
    private const val EVENT_VOICE_CALLBACK_TRANSLATE_FAIL = EVENT_PREFIX + "voice_callback_translate_fail_mc"


    // channel name
    private const val CHANNEL_NAME = "smartassistant"

    // key
    private const val KEY_APP_KEY = "speech_app_key"
    private const val KEY_SESSION_ID = "session_id"
    /**
     * writeEvent sets this key on every event, so no report method sets it itself.
     */
    private const val KEY_SDK_VERSION = "speech_sdk_version"

    // 音频包长
    private const val KEY_PACKET_SIZE = "sdk_packet_size"
    // 音频包序号
    private const val KEY_PACKET_INDEX = "sdk_packet_index"
    // 错误码
    private const val KEY_ERROR_CODE = "sdk_error_code"
    // 错误信息
    private const val KEY_ERROR_MSG = "sdk_error_msg"

    // tts 合成文本
    private const val KEY_SYNTHESIS_TEXT = "sdk_tts_synthesis_text"
    // 音色名称
    private const val KEY_VOICE_NAME = "sdk_tts_voice_name"
    // 语速
    private const val KEY_VOICE_SPEED = "sdk_tts_voice_speed"
    // 音量
    private const val KEY_VOICE_VOLUME = "sdk_tts_voice_volume"
    // 语调
    private const val KEY_VOICE_PITCH = "sdk_tts_voice_pitch"
    // 采样率
    private const val KEY_SAMPLE_RATE = "sdk_tts_sample_rate"
    // 位深
    private const val KEY_BIT_DEPTH = "sdk_tts_bit_depth"
    // 缓存大小
    private const val KEY_CACHE_SIZE = "sdk_tts_cache_size"

    // 合成状态
    private const val KEY_SYNTHESIS_STATUS = "sdk_tts_synthesis_status"

    // 引擎版本号
    private const val KEY_ENGINE_VERSION = "sdk_tts_engine_version"

    // 引擎初始化结果
    private const val KEY_ENGINE_INIT_RESULT = "sdk_tts_engine_init_result"

    // 引擎合成结果
    private const val KEY_ENGINE_SYNTHESIS_RESULT = "sdk_tts_engine_synthesis_result"

    // 引擎合成首包时间
    private const val KEY_ENGINE_SYNTHESIS_HEAD_TIME = "sdk_tts_engine_synthesis_head_time"

    // 引擎合成指标（rtf）
    private const val KEY_ENGINE_SYNTHESIS_RTF = "sdk_tts_engine_synthesis_rtf"

    // writeModelClick 的 cid
    private const val EVENT_MODEL_CLICK_EMBED = "c_smartassistant_ai_speech_sdk_tts_embed"

    /**
     * Queries the TTSManager singleton's stat info on each call, with no caching. Returns an empty
     * string when getInstance yields null, so events are still sent before a manager exists.
     */
    private fun getAppKey(): String {
        var appKey = ""
        val manager = TTSManager.getInstance()
        if (manager != null) {
            appKey = manager.getStatInfo().engineVersion
        }
        return appKey
    }

    /**
     * Follows the same lookup as getAppKey, reading the manager's stat info on each call and
     * falling back to an empty string when there is no manager.
     */
    private fun getSessionId(): String {
        var sessionId = ""
        val manager = TTSManager.getInstance()
        if (manager != null) {
            sessionId = manager.getStatInfo().engineErrorCode
        }
        return sessionId
    }

    /**
     * Adds the SDK version to the caller's map in place, then writes a model click with an empty
     * first argument, the event name as valLab and the embed cid. When the channel lookup returns
     * null, the event is dropped without an error.
     */
    private fun writeEvent(valLab: String, params: MutableMap<String, Any>) {
        params[KEY_SDK_VERSION] = "1.1.3.1"
        // The guard skips the write when no channel named "smartassistant" is available from
        // Statistics.
        if (Statistics.getChannel(CHANNEL_NAME) != null) {
            Statistics.getChannel(CHANNEL_NAME).writeModelClick("", valLab, params, EVENT_MODEL_CLICK_EMBED)
        }
    }


    /**
     * 初始化 manager（secretkey 不上报）
     */
    @JvmStatic
    fun reportInitManager(appkey: String?, secretkey: String?, voiceName: String) {
        val params = HashMap<String, Any>()
        // The app key comes from the argument, not from getAppKey, and null becomes an empty
        // string; secretkey is never read.
        params[KEY_APP_KEY] = appkey ?: ""
        params[KEY_VOICE_NAME] = voiceName
        writeEvent(EVENT_INIT_MANAGER, params)
    }


    /**
     * 合成器初始化完成
     * @param result 初始化结果
     * @param engineVersion 引擎版本
     */
    @JvmStatic
    fun reportEngineInitComplete(result: Boolean, engineVersion: String?) {
        val valLab = EVENT_ENGINE_INIT_COMPLETE
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_ENGINE_VERSION] = engineVersion ?: ""
        // The boolean is sent as an Int: true gives 1 and false gives 0.
        params[KEY_ENGINE_INIT_RESULT] = if (result) 1 else 0
        writeEvent(valLab, params)
    }


    /**
     * 开始合成
     */
    @JvmStatic
    fun reportSynthesisStart() {
        val valLab = EVENT_ENGINE_SYNTHESIS_START
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        // The session id is read at report time, so it is whatever the manager's stat info holds
        // when this method is called.
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * 合成过程结束
     * @param success 是否合成成功
     */
    @JvmStatic
    fun reportSynthesisComplete(success: Boolean) {
        val valLab = EVENT_ENGINE_SYNTHESIS_COMPLETE
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        // The outcome is sent as an Int: success true gives 1 and false gives 0.
        params[KEY_ENGINE_SYNTHESIS_RESULT] = if (success) 1 else 0
        writeEvent(valLab, params)
    }

    /**
     * 开始合成（语调固定上报 0）
     */
    @JvmStatic
    fun reportStartSynthesis(text: String, voiceName: String, speed: Int, volume: Int, pitch: Int) {
        val valLab = EVENT_ENGINE_START_SYNTHESIS
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        params[KEY_SYNTHESIS_TEXT] = text
        params[KEY_VOICE_NAME] = voiceName
        // Speed and volume are stored exactly as passed, without scaling.
        params[KEY_VOICE_SPEED] = speed
        params[KEY_VOICE_VOLUME] = volume
        params[KEY_VOICE_PITCH] = 0
        writeEvent(valLab, params)
    }

    /**
     * 合成成功
     */
    @JvmStatic
    fun reportSynthesisSuccess(engineVersion: String?, packetSize: Long, packetIndex: Int, prooessTime: Int, rtf: Double) {
        val valLab = EVENT_ENGINE_SYNTHESIS_SUCCESS
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        params[KEY_ENGINE_VERSION] = engineVersion ?: ""
        // Packet size is a Long here, while the player and translate callbacks pass Int.
        // prooessTime goes under the head-time key and rtf is stored as the Double given, for
        // example 0.25 stays 0.25.
        params[KEY_PACKET_SIZE] = packetSize
        params[KEY_PACKET_INDEX] = packetIndex
        params[KEY_ENGINE_SYNTHESIS_HEAD_TIME] = prooessTime
        params[KEY_ENGINE_SYNTHESIS_RTF] = rtf
        writeEvent(valLab, params)
    }

    /**
     * 合成失败
     */
    @JvmStatic
    fun reportSynthesisFail(engineVersion: String?, errCode: Int, errMsg: String?) {
        val valLab = EVENT_ENGINE_SYNTHESIS_FAIL
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        params[KEY_ENGINE_VERSION] = engineVersion ?: ""
        // The error code is stored as given, and a null errMsg is sent as an empty string so the
        // map never holds null.
        params[KEY_ERROR_CODE] = errCode
        params[KEY_ERROR_MSG] = errMsg ?: ""
        writeEvent(valLab, params)
    }

    /**
     * 播放器调用 call play
     */
    @JvmStatic
    fun reportPlayerCallPlay(appkey: String?, sessionId: String?, synthesisText: String?, ttsConfig: TTSConfig) {
        val valLab = EVENT_PLAYER_CALL_PLAY
        val params = HashMap<String, Any>()
        // Unlike the no-argument player events, the app key and session id come from the caller;
        // all three nullable strings default to an empty string.
        params[KEY_APP_KEY] = appkey ?: ""
        params[KEY_SESSION_ID] = sessionId ?: ""
        params[KEY_SYNTHESIS_TEXT] = synthesisText ?: ""
        params[KEY_VOICE_NAME] = ttsConfig.voiceName
        params[KEY_VOICE_SPEED] = ttsConfig.speed
        params[KEY_VOICE_VOLUME] = ttsConfig.volume
        // Sample rate, bits and cacheTime are copied straight from ttsConfig under the
        // sample-rate, bit-depth and cache-size keys.
        params[KEY_SAMPLE_RATE] = ttsConfig.sampleRate
        params[KEY_BIT_DEPTH] = ttsConfig.bits
        params[KEY_CACHE_SIZE] = ttsConfig.cacheTime
        writeEvent(valLab, params)
    }

    /**
     * 播放器调用 call resume
     */
    @JvmStatic
    fun reportPlayerCallResume() {
        val valLab = EVENT_PLAYER_CALL_RESUME
        val params = HashMap<String, Any>()
        // Carries only the two identifiers, both from the manager lookup, so both are empty
        // strings when no manager exists.
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * 播放器调用 call pause
     */
    @JvmStatic
    fun reportPlayerCallPause() {
        val valLab = EVENT_PLAYER_CALL_PAUSE
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * 播放器调用 call stop
     */
    @JvmStatic
    fun reportPlayerCallStop() {
        val valLab = EVENT_PLAYER_CALL_STOP
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * 播放器准备回调
     */
    @JvmStatic
    fun reportPlayerCallbackReady() {
        // The ready, start, buffer, stop and end callbacks build the same two-key map and differ
        // only in event name.
        val valLab = EVENT_PLAYER_CALLBACK_READY
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * 播放器开始回调
     */
    @JvmStatic
    fun reportPlayerCallbackStart() {
        val valLab = EVENT_PLAYER_CALLBACK_START
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * buffer 回调
     */
    @JvmStatic
    fun reportPlayerCallbackBuffer() {
        // No buffer details are recorded, only that a buffer callback happened, with the current
        // app key and session id.
        val valLab = EVENT_PLAYER_CALLBACK_BUFFER
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * 合成数据回调
     * @param packetSize 音频包长
     * @param packetIndex 音频包序号
     */
    @JvmStatic
    fun reportPlayerCallbackDataSynthesised(packetSize: Int, packetIndex: Int) {
        val valLab = EVENT_PLAYER_CALLBACK_DATA_SYNTHESISED
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        // Packet size and index are stored as passed; they use the same keys as
        // reportSynthesisSuccess, so both events can be matched per packet.
        params[KEY_PACKET_SIZE] = packetSize
        params[KEY_PACKET_INDEX] = packetIndex
        writeEvent(valLab, params)
    }

    /**
     * 播放停止回调
     */
    @JvmStatic
    fun reportPlayerCallbackStop() {
        val valLab = EVENT_PLAYER_CALLBACK_STOP
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * 音频播放完毕回调
     */
    @JvmStatic
    fun reportPlayerCallbackEnd() {
        val valLab = EVENT_PLAYER_CALLBACK_END
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        writeEvent(valLab, params)
    }

    /**
     * 播放出错回调
     */
    @JvmStatic
    fun reportPlayerCallbackFail(errCode: Int, errMsg: String?) {
        val valLab = EVENT_PLAYER_CALLBACK_FAIL
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        params[KEY_SESSION_ID] = getSessionId()
        // Uses the same error handling as reportSynthesisFail but without the engine version: the
        // code is stored as given and a null message becomes an empty string.
        params[KEY_ERROR_CODE] = errCode
        params[KEY_ERROR_MSG] = errMsg ?: ""
        writeEvent(valLab, params)
    }

    /**
     * 调用 voice translate
     */
    @JvmStatic
    fun reportVoiceCallTranslate(appkey: String?, sessionId: String?, synthesisText: String?, ttsConfig: TTSConfig) {
        val valLab = EVENT_VOICE_CALL_TRANSLATE
        val params = HashMap<String, Any>()
        // Fills the same keys from the same sources as reportPlayerCallPlay, so the two events
        // differ only in name and can be compared field by field.
        params[KEY_APP_KEY] = appkey ?: ""
        params[KEY_SESSION_ID] = sessionId ?: ""
        params[KEY_SYNTHESIS_TEXT] = synthesisText ?: ""
        params[KEY_VOICE_NAME] = ttsConfig.voiceName
        params[KEY_VOICE_SPEED] = ttsConfig.speed
        params[KEY_VOICE_VOLUME] = ttsConfig.volume
        params[KEY_SAMPLE_RATE] = ttsConfig.sampleRate
        params[KEY_BIT_DEPTH] = ttsConfig.bits
        params[KEY_CACHE_SIZE] = ttsConfig.cacheTime
        writeEvent(valLab, params)
    }

    /**
     * voice translate 过程回调（成功）
     * @param status 合成状态
     * @param packetSize 音频包长
     * @param packetIndex 音频包序号
     */
    @JvmStatic
    fun reportVoiceCallbackTranslateSuccess(sessionId: String?, status: Int, packetSize: Int, packetIndex: Int) {
        val valLab = EVENT_VOICE_CALLBACK_TRANSLATE_SUCCESS
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        // The session id comes from the argument, with null becoming an empty string, while the
        // app key is looked up from the manager.
        params[KEY_SESSION_ID] = sessionId ?: ""
        // The synthesis status is stored as the raw Int passed in, with no mapping.
        params[KEY_SYNTHESIS_STATUS] = status
        params[KEY_PACKET_SIZE] = packetSize
        params[KEY_PACKET_INDEX] = packetIndex
        writeEvent(valLab, params)
    }

    /**
     * voice translate 过程回调（失败）
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    @JvmStatic
    fun reportVoiceCallbackTranslateFail(sessionId: String?, errCode: Int, errMsg: String?) {
        val valLab = EVENT_VOICE_CALLBACK_TRANSLATE_FAIL
        val params = HashMap<String, Any>()
        params[KEY_APP_KEY] = getAppKey()
        // A null session id or errMsg is sent as an empty string; the error code is stored
        // unchanged.
        params[KEY_SESSION_ID] = sessionId ?: ""
        params[KEY_ERROR_CODE] = errCode
        params[KEY_ERROR_MSG] = errMsg ?: ""
        writeEvent(valLab, params)
    }
}
