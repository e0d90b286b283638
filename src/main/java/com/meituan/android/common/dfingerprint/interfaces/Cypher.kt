package com.meituan.android.common.dfingerprint.interfaces

/**
 * Encrypts and decrypts raw bytes.
 */
interface Cypher {
    /**
     * Returns null when the data cannot be processed; callers treat null as failure.
     */
    fun encrypt(data: ByteArray): ByteArray?
    fun decrypt(data: ByteArray): ByteArray?
}
