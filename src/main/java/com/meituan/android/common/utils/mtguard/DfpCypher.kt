/*
 * Implements the b cipher by handing data to MTGuard's AES encrypt and decrypt with a key built
 * from the same literal, so decrypt can read what encrypt produced.
 */
package com.meituan.android.common.utils.mtguard

import com.meituan.android.common.dfingerprint.interfaces.b
import com.meituan.android.common.mtguard.MTGuard

internal class DfpCypher : b {
    override fun encrypt(data: ByteArray): ByteArray? {
        val aesKey = "aesKey".toByteArray()
        val encryptedData = MTGuard.encryptAES(data, aesKey, "AES")
                // A null result from MTGuard is returned unchanged.
                return encryptedData ?: null
    }

    override fun decrypt(data: ByteArray): ByteArray? {
        val aesKey = "aesKey".toByteArray()
        return MTGuard.decryptAES(data, aesKey, "AES") ?: null
    }

}
