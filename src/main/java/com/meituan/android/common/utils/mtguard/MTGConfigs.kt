/*
 * Holds constants shared by the store and providers, and groups the interface implementations.
 * MTGInterfaces builds one of each in its init block, passing the context only to the env checker
 * and info provider.
 */
package com.meituan.android.common.utils.mtguard

import android.content.Context

import com.meituan.android.common.dfingerprint.f
import com.meituan.android.common.dfingerprint.g
import com.meituan.android.common.dfingerprint.interfaces.a_2
import com.meituan.android.common.dfingerprint.interfaces.b

object MTGConfigs {

    const val PDD_KEY = "pdd"
    const val mtgVN = "3.2.4.43"
    /**
     * Store name that MTGStore passes to its base class d.
     */
    const val MTG_CONFIG = "sec_mtg_settings"
    /**
     * Key under which MTGStore keeps the last pdd time.
     */
    const val KEY_LAST_ADD_PDD = "pdd_lat"
    const val MTGURD = "MTGuard"
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in the Int this constant takes.
     */
    const val PDD_TIME_GAP = 7 * 24 * 60 * 60 * 1000 //7天

    class MTGInterfaces (context: Context) {
        val additionalEnvChecker: a_2
        val dfpIdCallback: f
        val dfpInfoProvider: g
        val dfpCypher: b


        init {
            // 初始化内部组件
            additionalEnvChecker = AdditionalEnvChecker(context)
            dfpIdCallback = DfpIdCallback()
            dfpInfoProvider = DfpInfoProvider(context)
            dfpCypher = DfpCypher()

        }

    }

}
