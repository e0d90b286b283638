package com.meituan.ai.speech.embedtts.data

/**
 * Contract for starting synthesis of a task, with release for shutting the starter down.
 */
interface SynthesisStarter {
    fun startSynthesis(task: SynthesisTask)
    fun release()
}
