/*
 * Holds the request and response times and the data size for one request, with both times starting
 * at -1. Each time setter and the init block first ask PatchProxy.isSupport; when it returns true
 * the work goes to accessDispatch and the normal body is skipped. dataLength is a plain field with
 * no such check.
 */
package com.meituan.ai.speech.embedtts.data

import android.support.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class RequestData {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * 请求时间
     */
    var requestTime: Long = 0
        set(value) {
            // When this check is true, accessDispatch runs and the backing field keeps its old
            // value.
            if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, false, "9c9ba305c246996a20bf83b64c9bd645", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(value), this, changeQuickRedirect, false, "9c9ba305c246996a20bf83b64c9bd645")
            } else {
                field = value
            }
        }

    /**
     * 返回时间
     */
    var responseTime: Long = 0
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, false, "10d4a06ce451aa18fc9dfe07174216fb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(value), this, changeQuickRedirect, false, "10d4a06ce451aa18fc9dfe07174216fb")
            } else {
                field = value
            }
        }

    /**
     * 数据大小
     */
    var dataLength = 0

    /**
     * Both times are assigned through their setters, so each assignment runs the same PatchProxy
     * check as a later write.
     */
    init {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, "58c0e663af1d7b7b9103c4a26b3ae8f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, "58c0e663af1d7b7b9103c4a26b3ae8f9")
        } else {
            // The value -1 marks a time that has not been recorded yet, which a real value of 0
            // could not show.
            requestTime = -1
            responseTime = -1
        }
    }
}
