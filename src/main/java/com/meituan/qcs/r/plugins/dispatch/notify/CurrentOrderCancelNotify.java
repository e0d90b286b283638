/*
 * Turns a current-order-cancelled notification map into an OrderCancelNotice holding only the
 * order id and passes it to the order notice dispatcher with the flag false; any other name
 * returns false.
 */
package com.meituan.qcs.r.plugins.dispatch.notify;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;

import java.util.Map;

public final class CurrentOrderCancelNotify implements NotifyHandler {

    private static final String TAG = "QcsCurrentOrderCancelNotify";

    @Override
    public boolean handle(Map map) {
        String notificationName = null;
        if (map.get("name") != null) {
            notificationName = (String) map.get("name");
        }

        // A missing name leaves notificationName null, and equalsIgnoreCase(null) is false, so
        // such maps fall through to return false.
        if ("QCSCurrentOrderHasBeenCancelledNotification".equalsIgnoreCase(notificationName)) {
            Logger.trace(TAG, "q4 flutter,handle cancel current order notify");
            String orderId = (String) map.get("orderId");
            OrderCancelNotice cancelNotice = new OrderCancelNotice();
            cancelNotice.orderId = orderId;
            // The first argument is false here, while PreOrderCancelNotify makes the same call
            // with true.
            OrderNoticeDispatcher.getInstance().dispatchOrderCanceledFromDart(false, cancelNotice);

            return true;
        }
        return false;
    }
}
