/*
 * Formats an exception as its toString line plus one line per stack frame, each ending in a
 * newline.
 */
package com.meituan.ai.speech.embedtts.utils

import android.support.annotation.Keep

/**
 * 获取异常内容
 */
@Keep
fun Any.getExceptionMessage(e: Exception): String {
    val sb = java.lang.StringBuilder()
    sb.append(e.toString() + "\n")
    for (s in e.stackTrace) {
        sb.append(s.toString() + "\n")
    }
    return sb.toString()
}
