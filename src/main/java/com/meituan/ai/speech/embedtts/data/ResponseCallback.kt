/*
 * Delivers the retrofit2 ResponseBody received for a synthesis task to a listener.
 */
package com.meituan.ai.speech.embedtts.data

import com.sankuai.meituan.retrofit2.ResponseBody

interface ResponseCallback {
    fun onBodyReceived(task: SynthesisTask, body: ResponseBody)
}
