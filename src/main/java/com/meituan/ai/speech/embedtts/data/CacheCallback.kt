/*
 * Receives a task's synthesized audio chunk by chunk, its completion, and errors carrying a code
 * and an optional message.
 */
package com.meituan.ai.speech.embedtts.data

interface CacheCallback {
    fun onData(task: SynthesisTask, data: ByteArray)
    fun onFinished(task: SynthesisTask)
    fun onError(task: SynthesisTask, errorCode: Int, errorMsg: String?)
}
