/*
 * Callback that receives a realtime order each time it changes; the order it gets may be null.
 */
package com.meituan.qcs.r.andorid.order.datasource;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;

public interface IOrderRealTimerHook {
    void onRealtimeOrderChanged(@Nullable RealtimeOrder order);
}
