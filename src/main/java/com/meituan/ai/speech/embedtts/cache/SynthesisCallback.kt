/*
 * Declares the success and failure callbacks for a TTSTask; a failure carries an Int code and an
 * optional message.
 */
package com.meituan.ai.speech.embedtts.cache

import com.meituan.ai.speech.embedtts.TTSTask

/**
 * 从缓存中获取语音合成结果的回调接口
 */
interface SynthesisCallback {
    fun onSuccess(task: TTSTask)

    fun onFailure(task: TTSTask, code: Int, message: String?)
}
