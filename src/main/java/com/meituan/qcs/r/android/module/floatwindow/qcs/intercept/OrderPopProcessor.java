/*
 * Shows the current stage of the ongoing order when the going order manager holds one. intercept
 * checks for an ongoing order, reads its status number and hands it to showOrderStatus, which sets
 * the text and then shows the float window. When there is no ongoing order, nothing is shown and
 * false is returned, so later interceptors decide.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.intercept;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.floatwindow.R;
import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopView;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

/**
 * 司机订单状态
 */

public final class OrderPopProcessor implements PopInterceptor {

    @Override
    public final boolean intercept(@NonNull Context context, @NonNull FloatWindowController floatWindow, @NonNull
            PopView popView) {
        boolean hasOrder = GoingOrderManager.getInstance().hasOrder(OrderType.TYPE_ON_GOING);
        if (hasOrder) {
            // The status is fetched only inside this branch, after an ongoing order is confirmed.
            int status = GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
            showOrderStatus(context, popView, floatWindow, status);
        }
        return hasOrder;
    }

    /**
     * 显示订单状态
     *
     * @param context      Activity的上下文
     * @param popView      PopView
     * @param floatWindow FloatWindowController
     * @param status       订单状态
     */
    private void showOrderStatus(Context context, PopView popView, FloatWindowController floatWindow, int status) {
        // Only CHECKING_BILL gets the confirm-bill text. Every other status value, known or not,
        // falls through to the on-road text.
        if (status == OrderStatus.CHECKING_BILL.getValue()) {
            popView.setNormal(context.getResources().getString(R.string.qcs_confirm_bill));
        } else {
            popView.setNormal(context.getResources().getString(R.string.qcs_onroad));
        }
        // Showing comes after the text is set, matching the other processors.
        floatWindow.show(context);
    }
}
