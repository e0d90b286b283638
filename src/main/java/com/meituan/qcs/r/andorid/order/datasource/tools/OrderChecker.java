/*
 * Checks that an order id a caller wants to act on matches an order held by GoingOrderManager and
 * that the order's status lies in an expected range. Both public entry points reject an empty id
 * first. checkCurrentOrder then picks the ongoing or pre slot whose id matches, while
 * checkOnGoingOrder goes straight to the ongoing slot. Both hand off to checkOrderOfType, which
 * reads the manager's current order for that slot and packs the outcome into a CheckResult holding
 * the order or null, a valid flag and one of the reason strings. Every method here except the
 * CheckResult getters first lets PatchProxy replace the call through quickRedirect.
 */
package com.meituan.qcs.r.andorid.order.datasource.tools;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单校验工具;
 */
public final class OrderChecker {
    /**
     * Patch hook read by PatchProxy; while no patch is set, each method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String TAG = "GOrderChecker";
    /**
     * Reason codes carried by CheckResult; SUCCESS is also used for a canceled order with no order
     * object, so callers must read isValid and getOrder, not just the reason.
     */
    private static final String SUCCESS = "success";
    private static final String EMPTY_ORDER_ID = "empty_order_id";
    private static final String ORDER_NOT_SAME = "going_order_not_same";
    private static final String STATUS_NOT_MATCH = "going_order_status_not_match";


    /**
     * 校验订单的有效性，对于non-cancel订单，进行状态校验
     *
     * @param orderId     待校验的订单id
     * @param minExpectOS 期望状态最小值
     * @param maxExpectOS 期望状态最大值
     * @return 完整检测结果
     */
    @NonNull
    public static CheckResult checkCurrentOrder(String orderId, int minExpectOS, int maxExpectOS) {
        // If a patch is installed for this method, its result is returned and the checks below are
        // skipped; the ints are boxed to fit the Object array.
        if (PatchProxy.isSupport(new Object[]{orderId, new Integer(minExpectOS), new Integer(maxExpectOS)}, null, quickRedirect, true, "8cdd7802d19bc537e9b64624cdb3c273", 4611686018427387904L)) {
            return (CheckResult) PatchProxy.accessDispatch(new Object[]{orderId, new Integer(minExpectOS), new Integer(maxExpectOS)}, null, quickRedirect, true, "8cdd7802d19bc537e9b64624cdb3c273");
        }
        if (TextUtils.isEmpty(orderId)) {
            Logger.error(TAG, "order id is empty");
            return new CheckResult(null, false, EMPTY_ORDER_ID);
        }

        OrderType orderType;
        // Both slot ids are read up front, and the ongoing id is compared first, so an id found in
        // both slots is checked as an ongoing order.
        String preId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE);
        String goingId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);

        if (orderId.equals(goingId)) {
            orderType = OrderType.TYPE_ON_GOING;
        } else if (orderId.equals(preId)) {
            orderType = OrderType.TYPE_PRE;
        } else {
            Logger.error(TAG, "current_order id not equal with pre_orderId or g-order，orderId:" + orderId + "，g-order:" + goingId + "，pre_orderId:" + preId);
            return new CheckResult(null, false, ORDER_NOT_SAME);
        }
        return checkOrderOfType(orderId, minExpectOS, maxExpectOS, orderType);
    }

    /**
     * 按onGoing订单严格校验orderId的一致性
     *
     * @param orderId     待校验的订单id
     * @param minExpectOS 期望状态最小值
     * @param maxExpectOS 期望状态最大值
     * @return 完整检测结果
     */
    @NonNull
    public static CheckResult checkOnGoingOrder(String orderId, int minExpectOS, int maxExpectOS) {
        if (PatchProxy.isSupport(new Object[]{orderId, new Integer(minExpectOS), new Integer(maxExpectOS)}, null, quickRedirect, true, "025d03311ebdda9140e153fa6f866b6c", 4611686018427387904L)) {
            return (CheckResult) PatchProxy.accessDispatch(new Object[]{orderId, new Integer(minExpectOS), new Integer(maxExpectOS)}, null, quickRedirect, true, "025d03311ebdda9140e153fa6f866b6c");
        }
        if (TextUtils.isEmpty(orderId)) {
            Logger.error(TAG, "order id is empty");
            return new CheckResult(null, false, EMPTY_ORDER_ID);
        }
        // The pre slot is never consulted here, so a pre order id fails as ORDER_NOT_SAME unless
        // the ongoing slot is empty, in which case checkOrderOfType accepts it.
        return checkOrderOfType(orderId, minExpectOS, maxExpectOS, OrderType.TYPE_ON_GOING);
    }

    /**
     * Tests run in a fixed order: no current order, then id mismatch, then canceled, then status
     * outside minExpectOS to maxExpectOS, both ends inclusive. For example, with bounds 20 and 40
     * a status value of 40 passes and 41 fails with STATUS_NOT_MATCH.
     */
    private static CheckResult checkOrderOfType(String orderId, int minExpectOS, int maxExpectOS, OrderType orderType) {
        if (PatchProxy.isSupport(new Object[]{orderId, new Integer(minExpectOS), new Integer(maxExpectOS), orderType}, null, quickRedirect, true, "dd38a57f89522e8f357f2641dac175a2", 4611686018427387904L)) {
            return (CheckResult) PatchProxy.accessDispatch(new Object[]{orderId, new Integer(minExpectOS), new Integer(maxExpectOS), orderType}, null, quickRedirect, true, "dd38a57f89522e8f357f2641dac175a2");
        }
        CheckResult checkResult;
        Logger.trace(TAG, "orderType is:" + orderType);
        GoingOrder gOrder = GoingOrderManager.getInstance().getCurrentOrder(orderType);
        // With no current order the id is accepted without any status check, and the result
        // carries whatever getOrderById supplies for it.
        if (gOrder == null) {
            GoingOrder newOrder = GoingOrderManager.getInstance().getOrderById(orderId, orderType);
            checkResult = new CheckResult(newOrder, true, SUCCESS);
            Logger.trace(TAG, "create g-order");
        } else if (!gOrder.getOrderId().equals(orderId)) {
            checkResult = new CheckResult(null, false, ORDER_NOT_SAME);
            Logger.error(TAG, "g-order id not equal，orderId:" + orderId + "，g-order:" + gOrder.getOrderId());
        } else if (gOrder.getStatus().isCanceled()) {
            checkResult = new CheckResult(null, true, SUCCESS);
            Logger.trace(TAG, "g-order is canceled，orderId:" + orderId + "，g-order:" + gOrder.getOrderId());
        } else if (gOrder.getStatus() != OrderStatus.UNKNOWN && (gOrder.getStatus().getValue() < minExpectOS || gOrder.getStatus().getValue() > maxExpectOS)) {
            checkResult = new CheckResult(null, false, STATUS_NOT_MATCH);
            Logger.error(TAG, "g-order status not match，orderId: " + orderId + "，gOrderStatus:" + gOrder.getStatus());
        } else {
            checkResult = new CheckResult(gOrder, true, SUCCESS);
        }
        return checkResult;
    }


    /**
     * Outcome of a check, fixed at construction; order is null for every failure and for a
     * canceled order.
     */
    public static final class CheckResult {
        public static ChangeQuickRedirect quickRedirect;
        private GoingOrder order;
        private boolean valid;
        private String reason;


        public CheckResult(@Nullable GoingOrder order, boolean valid, @NonNull String reason) {
            // The boolean is passed to the patch as a Byte of 1 or 0; when a patch handles
            // construction, the assignments below are skipped.
            if (PatchProxy.isSupport(new Object[]{order, new Byte(valid ? (byte) 1 : (byte) 0), reason}, this, quickRedirect, false, "18e1bf7dba06910d22aa9cdc4ecf7d8e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{order, new Byte(valid ? (byte) 1 : (byte) 0), reason}, this, quickRedirect, false, "18e1bf7dba06910d22aa9cdc4ecf7d8e");
            } else {
                this.order = order;
                this.valid = valid;
                this.reason = reason;
            }
        }

        @Nullable
        public final GoingOrder getOrder() {
            return this.order;
        }

        public final boolean isValid() {
            return this.valid;
        }

        @NonNull
        public final String getReason() {
            return this.reason;
        }
    }
}
