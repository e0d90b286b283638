/*
 * Persists the last pdd time under KEY_LAST_ADD_PDD in the MTG_CONFIG store, using readLong and
 * writeLong inherited from d.
 */
package com.meituan.android.common.utils.mtguard

import android.content.Context

import com.meituan.android.common.dfingerprint.collection.utils.d

class MTGStore(context: Context): d(context, MTGConfigs.MTG_CONFIG){
    fun getLastPDDTime(): Long {
        return readLong(MTGConfigs.KEY_LAST_ADD_PDD)
    }

    fun setPPDTime(time: Long) {
         writeLong(MTGConfigs.KEY_LAST_ADD_PDD, time)
    }
}
