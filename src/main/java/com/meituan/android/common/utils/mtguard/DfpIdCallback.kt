/*
 * Stores a received fingerprint id on MTGuard.mDfpID only while it is unexpired; failures change
 * nothing.
 */
package com.meituan.android.common.utils.mtguard

import com.meituan.android.common.dfingerprint.f
import com.meituan.android.common.mtguard.MTGuard

internal class DfpIdCallback : f {
    /**
     * expireTime is compared with System.currentTimeMillis, so it must be epoch milliseconds; an
     * expired id keeps the earlier mDfpID.
     */
    override fun onSuccess(dfp: String, expireTime: Long, msg: String) {
        // 验证过期时间
        if (System.currentTimeMillis() <= expireTime) {
            // 保存获取到的 dfp
            MTGuard.mDfpID = dfp
        }
    }

    override fun onFailed(errorCode: Int, msg: String) {
        // 获取失败时不做处理
    }
}
