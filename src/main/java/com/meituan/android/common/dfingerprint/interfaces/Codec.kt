package com.meituan.android.common.dfingerprint.interfaces

/**
 * Encodes device info and hands encoded data on.
 */
interface Codec {
    /**
     * Implementations return the encoded text rather than raw bytes, so the result can be sent as
     * a string.
     */
    fun encode(data: ByteArray): String
    fun check(data: String): Boolean
}
