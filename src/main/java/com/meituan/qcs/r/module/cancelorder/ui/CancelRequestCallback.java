/*
 * Handles the result of the rider's cancel request. On success it branches on the going order's
 * type. For a pre-order it notifies the view and then dispatches a driver-cancel notice. For any
 * other type it passes the liability to the view, marks the order DRIVER_CANCEL and removes it
 * from GoingOrderManager. On failure it only logs and reports a failure to the view.
 */
package com.meituan.qcs.r.module.cancelorder.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

final class CancelRequestCallback extends ApiCallback<OrderCancelLiability> {
    private final CancelOrderPresenter presenter;

    private final String orderId;

    public CancelRequestCallback(CancelOrderPresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    /**
     * The order type is read from the presenter when the response arrives, while orderId is the
     * value captured when the request was made.
     */
    @Override public void onSuccess(OrderCancelLiability orderCancelLiability) {
        Logger.trace("CancelOrderPresenter", "requestCancelOrder success orderId:" + orderId);
        OrderType type = presenter.goingPresenter.getType();
        // Pre-orders get no liability. Their cancellation is spread by a locally built notice with
        // status DRIVER_CANCEL and a null third argument.
        if (type == OrderType.TYPE_PRE) {
            presenter.view.riderCancelpOrderSuccess();
            OrderCancelNotice cancelNotice =
                    OrderCancelNotice.buildOrderCancelNotice(orderId, OrderStatus.DRIVER_CANCEL.getValue(), null);
            OrderNoticeDispatcher.getInstance().dispatchOrderCanceled(cancelNotice);
        } else {
            presenter.view.riderCancelgOrderSuccess(orderCancelLiability);
            // The status is set to DRIVER_CANCEL before removal, so the presenter's onStateChanged
            // sees a driver cancel and does not close the screen itself.
            GoingOrderManager.getInstance().updateStatus(orderId, OrderStatus.DRIVER_CANCEL.getValue(), type);
            GoingOrderManager.getInstance().removeOrder(orderId, type);
        }
    }

    /**
     * Gives the view the single shared failure callback. The exception's details are not passed
     * on.
     */
    @Override public void onApiError(@NonNull ApiException exception) {
        Logger.trace("CancelOrderPresenter", "requestCancelOrder fail orderId:" + orderId);
        presenter.view.riderCancelOrderFail();
    }
}
