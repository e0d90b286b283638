/*
 * Describes one text segment by text ID, segment ID, text and a position index. textId, segmentId
 * and text have no defaults. Their getters and setters first offer the call to PatchProxy through
 * the shared changeQuickRedirect hook, and otherwise read or write a nullable backing value.
 * Reading one before it is assigned throws UninitializedPropertyAccessException. index is a plain
 * Int, and init only runs the hook check for the constructor.
 */
package com.meituan.ai.speech.embedtts.text

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TtsTextItem {

    companion object  {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Backing values for properties that throw when read before being set, like lateinit.
    private var textIdValue: String? = null

    /**
     * When the hook accepts this getter's key, the dispatched result is cast to String, which
     * throws on null or a non-String value. Otherwise the stored value is returned, or an
     * exception is thrown if none was set.
     */
    var textId: String
        get() {
            val arr = arrayOf<Any?>()
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "d64a39086d421b4ab69bfd77cef0c9e1", 4611686018427387904L)) {
                val obj = PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "d64a39086d421b4ab69bfd77cef0c9e1") as String
                val str = obj
                return str
            }
            return textIdValue ?: throw UninitializedPropertyAccessException("lateinit property textId has not been initialized")
        }
        set(value) {
            // Array wrapping and hook snapshot feed isSupport and accessDispatch. A dispatched
            // call returns without touching textIdValue.
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "8ae5c00e16f63d7de42ddeb0b65809ca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "8ae5c00e16f63d7de42ddeb0b65809ca")
                return
            }
            textIdValue = value
        }

    /**
     * Null until segmentId is set; the getter throws on null.
     */
    private var segmentIdValue: String? = null

    /**
     * Same guarded pattern as textId, with separate keys for get and set.
     */
    var segmentId: String
        get() {
            val arr = arrayOf<Any?>()
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "0ec92d70d32ffb62dc8de2be5619fc18", 4611686018427387904L)) {
                val obj = PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "0ec92d70d32ffb62dc8de2be5619fc18") as String
                val str = obj
                return str
            }
            return segmentIdValue ?: throw UninitializedPropertyAccessException("lateinit property segmentId has not been initialized")
        }
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "d776aabe13c2fb563d45f0aff0bfc658", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "d776aabe13c2fb563d45f0aff0bfc658")
                return
            }
            segmentIdValue = value
        }

    private var textValue: String? = null

    /**
     * Guarded like textId; holds the segment's text and has no empty default, so read it only
     * after assigning it.
     */
    var text: String
        get() {
            val arr = arrayOf<Any?>()
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "65d1488fd807a2fe3242576761ba11ba", 4611686018427387904L)) {
                val obj = PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "65d1488fd807a2fe3242576761ba11ba") as String
                val str = obj
                return str
            }
            return textValue ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        set(value) {
            val arr = arrayOf<Any?>(value)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "faeed8aaa264659de66dd9c3ed86d8e9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "faeed8aaa264659de66dd9c3ed86d8e9")
                return
            }
            textValue = value
        }

    /**
     * Starts at -1 and stores whatever position is assigned, so segments can be ordered by it.
     */
    var index: Int = -1
        // Stores the value that is passed.
        set(value) {
            field = value
        }

    /**
     * Changes no field in either branch, so a new item has index -1 and all three strings unset.
     * Callers must assign textId, segmentId and text before any code reads them.
     */
    init {
        val arr = arrayOf<Any?>()
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.isSupport(arr, this, changeQuickRedirect, false, "f31f587c2b54d485c346aa272ffacafc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arr, this, changeQuickRedirect, false, "f31f587c2b54d485c346aa272ffacafc")
        }
    }
}
