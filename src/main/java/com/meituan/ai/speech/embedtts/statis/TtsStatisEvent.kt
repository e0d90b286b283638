/*
 * Holds one speech-synthesis statistics record as a mutable set of fields: request settings (text,
 * speaker, speed, volume, pitch), timing and audio figures, and status, version and error fields
 * for the SDK and the engine. Guarded accessors first offer the call to PatchProxy through the
 * shared changeQuickRedirect hook. If PatchProxy accepts it, accessDispatch runs and the normal
 * store or read is skipped. The init block then resets most numbers to -1 and some strings to ""
 * through those same setters. Five String properties (engineErrorMsg, errorMsg, text, speaker,
 * sdkVersion) have no default and throw when read before a caller assigns them.
 */
package com.meituan.ai.speech.embedtts.statis

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TtsStatisEvent {

    companion object  {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Plain field with no patch check; init replaces the 0 default with -1.
     */
    var sdkStatus: Int = 0

    /**
     * Guarded setter pattern: wrap the argument in an array and snapshot the hook. If isSupport
     * accepts this setter's key, accessDispatch handles the call and the method returns without
     * storing; otherwise the value is stored. The getter is the default one.
     */
    var textId: String = ""
        set(value) {
            val arr = arrayOf<Any?>(value)
            // Local copy so that isSupport and accessDispatch receive the same hook value within
            // one call.
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "7e4b1852ddd197feb3c4f1f704e577c9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "7e4b1852ddd197feb3c4f1f704e577c9")
                return
            }
            field = value
        }

    var engineVersion: String = ""
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "8bec40bdf9690f37a887911bdc99b89f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "8bec40bdf9690f37a887911bdc99b89f")
                return
            }
            field = value
        }

    /**
     * init assigns -1 through this guarded setter, so it reads -1 until a caller assigns it,
     * unless that reset was dispatched away.
     */
    var headTime: Long = 0L
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "787f4847dd3e3f4ef6a6d12d6a0eb996", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "787f4847dd3e3f4ef6a6d12d6a0eb996")
                return
            }
            field = value
        }

    /**
     * Unguarded Float; starts at 0f from its initializer, then init sets it to -1.0f.
     */
    var rtf: Float = 0f

    var engineStatus: Int = 0

    // Backing values for properties that throw when read before being set, like lateinit.
    private var engineErrorMsgValue: String? = null

    /**
     * No backing field: get and set go through engineErrorMsgValue. When dispatched, the getter
     * casts the result to String, which throws if the result is null or not a String.
     */
    var engineErrorMsg: String
        get() {
            val arr = arrayOf<Any?>()
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "0c6432b8f27de5b1d7d87ed37b5e51fb", 4611686018427387904L)) {
                val obj = PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "0c6432b8f27de5b1d7d87ed37b5e51fb") as String
                val str = obj
                return str
            }
            // init never assigns this property, so a read before any caller sets it throws instead
            // of returning null or "".
            return engineErrorMsgValue ?: throw UninitializedPropertyAccessException("lateinit property engineErrorMsg has not been initialized")
        }
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "2f4967ed2aca3e27accaa2ec8dca8193", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "2f4967ed2aca3e27accaa2ec8dca8193")
                return
            }
            engineErrorMsgValue = value
        }

    var sdkErrorCode: String = ""
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "5e90d21cf21d58825bab50f94b28f27d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "5e90d21cf21d58825bab50f94b28f27d")
                return
            }
            field = value
        }

    var engineErrorCode: String = ""
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "ff0b3b141fc360182e69764ebf6381b2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "ff0b3b141fc360182e69764ebf6381b2")
                return
            }
            field = value
        }

    var sdkErrorMsg: String = ""
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "2f5494185f9cc856ba9f2a4a4e086258", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "2f5494185f9cc856ba9f2a4a4e086258")
                return
            }
            field = value
        }

    /**
     * Guarded like headTime, but init does not touch it, so a new event reports 0 here rather than
     * -1.
     */
    var audioLength: Long = 0L
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "8d81962ad2102b229a3879177a1dcbab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "8d81962ad2102b229a3879177a1dcbab")
                return
            }
            field = value
        }

    /**
     * Starts at -1. An assignment stores the value passed.
     */
    var succeed: Int = -1
        // Stores the value passed.
        set(value) {
            field = value
        }


    /**
     * Stays null until errorMsg is assigned; the getter turns null into an exception.
     */
    private var errorMsgValue: String? = null

    /**
     * Same guarded read and write over a nullable value as engineErrorMsg, with its own key
     * strings for get and set.
     */
    var errorMsg: String
        get() {
            val arr = arrayOf<Any?>()
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "cdccf879afa2b8ebb6bec313847523b6", 4611686018427387904L)) {
                val obj = PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "cdccf879afa2b8ebb6bec313847523b6") as String
                val str = obj
                return str
            }
            return errorMsgValue ?: throw UninitializedPropertyAccessException("lateinit property errorMsg has not been initialized")
        }
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "b826a517661ed92900a2be606eee1b66", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "b826a517661ed92900a2be606eee1b66")
                return
            }
            errorMsgValue = value
        }

    private var textValue: String? = null

    /**
     * Guarded like errorMsg and unset after construction, so callers must assign it before
     * reading.
     */
    var text: String
        get() {
            val arr = arrayOf<Any?>()
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "261f39d82c359013e0abf7f7565eabc5", 4611686018427387904L)) {
                val obj = PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "261f39d82c359013e0abf7f7565eabc5") as String
                val str = obj
                return str
            }
            return textValue ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "410e208927f881e7b1cdfbc82b06ee92", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "410e208927f881e7b1cdfbc82b06ee92")
                return
            }
            textValue = value
        }

    /**
     * Unguarded; init sets volume, speed and pitch from 0 to -1.
     */
    var volume: Int = 0

    var speed: Int = 0

    private var speakerValue: String? = null

    /**
     * Guarded like text, storing into speakerValue; there is no default, so reading it first
     * throws.
     */
    var speaker: String
        get() {
            val arr = arrayOf<Any?>()
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "dc065a80ec657f0d105d3c87e1bdbaaf", 4611686018427387904L)) {
                val obj = PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "dc065a80ec657f0d105d3c87e1bdbaaf") as String
                val str = obj
                return str
            }
            return speakerValue ?: throw UninitializedPropertyAccessException("lateinit property speaker has not been initialized")
        }
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "a7f5f661d1a601f6983a84b3d4d6b6ef", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "a7f5f661d1a601f6983a84b3d4d6b6ef")
                return
            }
            speakerValue = value
        }

    private var sdkVersionValue: String? = null

    /**
     * Guarded like text, storing into sdkVersionValue; init leaves it unset.
     */
    var sdkVersion: String
        get() {
            val arr = arrayOf<Any?>()
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "60dbf9634f6f78681217f98f47566f47", 4611686018427387904L)) {
                val obj = PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "60dbf9634f6f78681217f98f47566f47") as String
                val str = obj
                return str
            }
            return sdkVersionValue ?: throw UninitializedPropertyAccessException("lateinit property sdkVersion has not been initialized")
        }
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "00393b36a24101984b7d3f852549d7a6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "00393b36a24101984b7d3f852549d7a6")
                return
            }
            sdkVersionValue = value
        }

    var pitch: Int = 0

    /**
     * Declared after every property, so it runs after their initializers and its assignments win.
     * If isSupport accepts the constructor key, the whole reset is skipped, numbers keep 0 and
     * strings keep "". Example without dispatch: pitch -1, rtf -1.0f, headTime -1, audioLength 0,
     * succeed -1, and reading text throws.
     */
    init {
        val arr = arrayOf<Any?>()
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "ab54b879c4089c0cb13d8430c65421f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "ab54b879c4089c0cb13d8430c65421f5")
        } else {
            // These string and Long assignments go through guarded setters, so each can itself be
            // dispatched without storing. pitch, speed, volume, rtf, sdkStatus and engineStatus
            // are plain stores.
            textId = ""
            pitch = -1
            speed = -1
            volume = -1
            headTime = -1L
            rtf = -1.0f
            sdkStatus = -1
            engineStatus = -1
            engineVersion = ""
            sdkErrorCode = ""
            engineErrorCode = ""
            sdkErrorMsg = ""
        }
    }

}
