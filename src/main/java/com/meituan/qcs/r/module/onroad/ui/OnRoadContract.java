package com.meituan.qcs.r.module.onroad.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.OrderStatus;

/**
 * Pairs the on-road page view with its presenter.
 */
public interface OnRoadContract {

    /**
     * Methods the presenter calls to drive the on-road page.
     */
    interface View2 extends BaseView {

        /**
         * 展示loading效果
         */
        void showLoadingBar();

        /**
         * 隐藏loading效果
         */
        void hideLoadingBar();

        /**
         * 显示重试Dialog
         *
         * @param message   展示信息
         * @param retryable 是否可以重试
         */
        void showRetryDialog(@NonNull String message, boolean retryable);

        /**
         * 根据错误信息和订单状态更新UI
         *
         * @param error       错误信息
         * @param orderStatus 订单状态
         */
        void updateViewByStatus(@NonNull String error, @NonNull OrderStatus orderStatus);

        /**
         * 自我销毁
         */
        void finishSelf();

        /**
         * 订单的目的地的改变
         *
         * @param destination 设定的目的地名称
         */
        void onOrderDestinationChanged(String destination);
    }

    /**
     * Page lifecycle and button events the view forwards to the presenter.
     */
    interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<View2> {
        void onPageReady();

        void onPageHidden();

        /**
         * 点击底部按钮
         *
         * @param orderStatus 按钮对应的订单状态
         */
        void onButtonClicked(String orderStatus);
    }
}
