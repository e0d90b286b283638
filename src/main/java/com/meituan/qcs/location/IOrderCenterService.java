/*
 * Supplies the current order's id, possibly null, and its status code.
 */
package com.meituan.qcs.location;

import android.support.annotation.Nullable;

public interface IOrderCenterService {
    @Nullable
    String getOrderId();

    int getOrderStatus();
}
