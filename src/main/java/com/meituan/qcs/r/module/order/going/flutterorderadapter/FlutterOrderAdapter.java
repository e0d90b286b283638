/*
 * Applies order events from the Dart order center to the native GoingOrderManager and
 * OrderInfoCache. onOrderAction routes one OrderInfo by action code to the TYPE_ON_GOING orders
 * and the cache. handleNextOrder then brings the TYPE_PRE order in line with the info's nextOrder.
 * Every non-null event goes through both steps, in that order.
 */
package com.meituan.qcs.r.module.order.going.flutterorderadapter;

import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlutterOrderAdapter {

    /**
     * The switch and the checks in handleNextOrder compare against the literals 0, 1 and 2 rather
     * than these names, so both must change together.
     */
    public static final int ACTION_CANCEL = 2;
    public static final int ACTION_CREATE = 0;
    public static final int ACTION_UPDATE = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "OrderCenterAdapter";

    public static void onOrderAction(OrderInfo orderInfo, int action) {
        Object[] objArr = {orderInfo, Integer.valueOf(action)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bc4f20aa0c176aa2a0dfbabc948a806e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bc4f20aa0c176aa2a0dfbabc948a806e");
        } else if (orderInfo == null) {
            Logger.trace(TAG, "q4 flutter,orderInfo from dart order center is null");
        } else {
            switch (action) {
                case 0:
                    // The returned order is not used; the info is then cached under the same id.
                    GoingOrderManager.getInstance().getOrderById(orderInfo.orderId, OrderType.TYPE_ON_GOING);
                    OrderInfoCache.getInstance().putOrderInfo(orderInfo.orderId, orderInfo);
                    break;
                case 1:
                    GoingOrderManager.getInstance().updateStatus(orderInfo.orderId, orderInfo.orderStatus, OrderType.TYPE_ON_GOING);
                    OrderInfoCache.getInstance().putOrderInfo(orderInfo.orderId, orderInfo);
                    break;
                case 2:
                    // A cancel changes only the manager; the cache keeps whatever was last put for
                    // this id.
                    GoingOrderManager.getInstance().removeOrder(orderInfo.orderId, OrderType.TYPE_ON_GOING);
                    break;
            }
            // Runs for every action value, including codes outside 0 to 2 that matched no case.
            handleNextOrder(orderInfo, action);
        }
    }

    // Keeps the pre-order in step with the next continuous order of the given order.
    private static void handleNextOrder(OrderInfo orderInfo, int action) {
        Object[] objArr = {orderInfo, Integer.valueOf(action)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4f0c779c7c8e7927d94e9ec5cb3cbf13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4f0c779c7c8e7927d94e9ec5cb3cbf13");
            return;
        }
        OrderType preOrder = OrderType.TYPE_PRE;
        // A cancel of an order already in PAYED status clears the pre-order type before the next
        // order is examined.
        if (action == 2 && orderInfo.getOrderStatus() == OrderStatus.PAYED.getValue()) {
            GoingOrderManager.getInstance().clear(preOrder);
        }
        ContinuousOrder continuousOrder = orderInfo.nextOrder;
        GoingOrder currentPrdOrder = GoingOrderManager.getInstance().getCurrentOrder(preOrder);
        if (continuousOrder != null) {
            // With no pre-order yet and the next order at or below PUSH, the next order is looked
            // up by id under TYPE_PRE, which the trace calls creating the pre-order.
            if (currentPrdOrder == null && continuousOrder.orderStatus <= OrderStatus.PUSH.getValue()) {
                Logger.trace(TAG, "q4 flutter,create pre order:" + continuousOrder.orderId + "orderStatus:" + continuousOrder.orderStatus);
                GoingOrderManager.getInstance().getOrderById(continuousOrder.orderId, preOrder);
            } else if (currentPrdOrder == null || currentPrdOrder.getStatus().isCanceled() || continuousOrder.orderStatus <= OrderStatus.PAYED.getValue()) {
                GoingOrderManager.getInstance().updateStatus(continuousOrder.orderId, continuousOrder.orderStatus, preOrder);
            } else {
                // Makes the same status update as the branch above and differs only by the trace.
                GoingOrderManager.getInstance().updateStatus(continuousOrder.orderId, continuousOrder.orderStatus, preOrder);
                Logger.trace(TAG, "q4 flutter, pre order cancel from flutter,do nothing" + continuousOrder.orderId + "orderStatus:" + continuousOrder.orderStatus);
            }
        } else if ((currentPrdOrder == null || TextUtils.isEmpty(orderInfo.orderId) || !orderInfo.orderId.equals(currentPrdOrder.getOrderId()) || (action != 1 && action != 0)) && action != 2) {
            GoingOrderManager.getInstance().clear(preOrder);
        } else {
            Logger.trace(TAG, "q4 flutter,not destory prd order here");
        }
    }
}
