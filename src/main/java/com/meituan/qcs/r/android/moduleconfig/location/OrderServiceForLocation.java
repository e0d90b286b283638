/*
 * Answers the location component's questions about the current trip by reading the in-progress
 * order from the shared GoingOrderManager singleton. Both getters query the same TYPE_ON_GOING
 * slot.
 */
package com.meituan.qcs.r.android.moduleconfig.location;

import android.support.annotation.Nullable;

import com.meituan.qcs.location.IOrderCenterService;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

/**
 * 提供给location获取当前进行中订单的orderId和orderState
 */
public class OrderServiceForLocation implements IOrderCenterService {

    @Nullable
    @Override
    public final String getOrderId() {
        // Marked Nullable, so callers in the location code must handle a null id.
        return GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
    }

    @Override
    public final int getOrderStatus() {
        return GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
    }
}
