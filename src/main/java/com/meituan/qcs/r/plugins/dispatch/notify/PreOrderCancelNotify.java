/*
 * Turns a linked-order cancellation notification into an OrderCancelNotice carrying only the order
 * id and dispatches it with the flag true; other names return false.
 */
package com.meituan.qcs.r.plugins.dispatch.notify;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;

import java.util.Map;

public final class PreOrderCancelNotify implements NotifyHandler {

    private static final String TAG = "QcsPreOrderCancelNotify";

    @Override
    public boolean handle(Map map) {
        String notificationName = null;
        if (map.get("name") != null) {
            notificationName = (String) map.get("name");
        }

        if ("QCSOrderCenterCancelLinkedOrderNotification".equalsIgnoreCase(notificationName)) {
            Logger.trace(TAG, "q4 flutter,handle cancel pre order notify");
            // The orderId entry must be a String or absent; if it is absent, the notice carries a
            // null id.
            String orderId = (String) map.get("orderId");
            OrderCancelNotice cancelNotice = new OrderCancelNotice();
            cancelNotice.orderId = orderId;
            // Passing true separates this path from CurrentOrderCancelNotify, which makes the same
            // call with false.
            OrderNoticeDispatcher.getInstance().dispatchOrderCanceledFromDart(true, cancelNotice);

            return true;
        }
        return false;
    }
}
