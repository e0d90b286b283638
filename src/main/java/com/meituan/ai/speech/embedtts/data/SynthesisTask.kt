/*
 * Carries one text segment through synthesis: its text, segment id, result callback, requester id,
 * config, request log and ready flag. Every lateinit field must be set before it is read, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.meituan.ai.speech.embedtts.data

import com.meituan.ai.speech.embedtts.TTSConfig
import com.meituan.ai.speech.embedtts.text.TtsTextItem
import com.meituan.robust.ChangeQuickRedirect

class SynthesisTask {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    lateinit var text: TtsTextItem // 合成文本
    lateinit var segmentId: String // 每一段的id
    lateinit var cacheCallback: CacheCallback // 合成回调

    lateinit var clientId: String // 请求者id
    lateinit var config: TTSConfig
    var requests: MutableList<RequestData> = ArrayList() // 请求记录
    /**
     * Starts false; nothing in this class sets it.
     */
    var isReady = false
}
