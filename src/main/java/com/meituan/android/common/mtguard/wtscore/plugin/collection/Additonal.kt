/*
 * Exposes device info as the raw bytes from a single NBridge.main call.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.collection

import com.meituan.android.common.mtguard.MTGuard
import com.meituan.android.common.mtguard.NBridge

object Additonal {
    @JvmStatic
    fun deviceInfo(): ByteArray? {
        val res = NBridge.main(401, 1, MTGuard.getApplicationContext())
        // Only element 0 of the returned array is used, cast to ByteArray; a null array gives
        // null.
        return if (res != null) res[0] as ByteArray else null
    }
}
