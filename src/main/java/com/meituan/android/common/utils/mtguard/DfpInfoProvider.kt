/*
 * Answers g's queries with fixed values; only the UUID is looked up on each call, through
 * UuidManager with the held context.
 */
package com.meituan.android.common.utils.mtguard

import android.content.Context

import com.meituan.android.common.dfingerprint.g
import com.meituan.uuid.UuidManager

internal class DfpInfoProvider(private val context: Context) : g {
    override fun business(): String {
        // 返回业务标识
        return "bus"
    }

    override fun getUUID(): String {
        // 返回当前设备的 UUID
        return UuidManager.getInstance().getUuid(context)
    }

    override fun getChannel(): String {
        // 返回渠道号
        return MTGConfigs.MTGURD
    }

    /**
     * Returns the same config value as getPushToken and getMagicNumber, so changing it in
     * MTGConfigs changes all three.
     */
    override fun dpid(): String {
        return MTGConfigs.mtgVN
    }

    override fun optional(): String? {
        // 返回选填字段
        return null
    }

    /**
     * Shares its value with getChannel.
     */
    override fun source(): String {
        return MTGConfigs.MTGURD
    }

    override fun getPushToken(): String {
        return MTGConfigs.mtgVN
    }

    override fun getMagicNumber(): String {
        return MTGConfigs.mtgVN
    }
}
