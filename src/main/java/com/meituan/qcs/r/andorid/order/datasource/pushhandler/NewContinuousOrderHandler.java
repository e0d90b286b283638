package com.meituan.qcs.r.andorid.order.datasource.pushhandler;

import android.text.TextUtils;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

/**
 * A chained order pushed while the driver is on a trip becomes the pre-order the going-order
 * manager tracks (replacing any earlier one), so the trip screens show it.
 */
public final class NewContinuousOrderHandler implements MessageHandler<AcceptableOrder> {
    private static final String TAG = "NewContinuousOrderHandler";

    @Override
    public final void onData(AcceptableOrder order) {
        if (order == null || TextUtils.isEmpty(order.orderId)) {
            Logger.error(TAG, "empty continuous order");
            return;
        }
        GoingOrderManager manager = GoingOrderManager.getInstance();
        if (order.orderId.equals(manager.getOrderId(OrderType.TYPE_PRE))) {
            return;
        }
        Logger.trace(TAG, "new continuous order " + order.orderId);
        manager.clear(OrderType.TYPE_PRE);
        manager.getOrderById(order.orderId, OrderType.TYPE_PRE);
    }

    @Override
    public final void onMessage(CommonPushMessage<AcceptableOrder> message) {
    }
}
