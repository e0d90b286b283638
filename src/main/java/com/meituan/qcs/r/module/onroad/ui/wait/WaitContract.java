/*
 * Pairs the view and presenter interfaces for the waiting stage. WaitPresenter drives a
 * WaitViewContract, which receives order info, loading and error states, and start-address
 * notices. The presenter exposes startLocating as the entry point to the boarding request.
 */
package com.meituan.qcs.r.module.onroad.ui.wait;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;

/**
 * Nested interfaces only; the outer interface declares no members of its own.
 */
public interface WaitContract {

    //region 接口定义

    public interface WaitViewContract extends BaseView {

        /**
         * 更新并展示订单信息至页面上。
         * @param orderInfo 更新的订单信息，可能为 null。
         */
        void updateOrderInfo(@Nullable OrderInfo orderInfo);

        /**
         * 显示加载过程。
         */
        void showLoading();

        /**
         * 隐藏加载过程。
         */
        void hideLoading();

        /**
         * 展示异常信息。
         */
        void showError(ApiException ex);

        /**
         * 展示提示信息。
         * @param noticeInfo 提示信息 Model，可能为 null。
         */
        void showNotice(@Nullable NoticeInfo noticeInfo);

        /**
         * 展示订单信息。
         * @param orderInfo 订单信息。
         */
        void showOrderInfo(OrderInfo orderInfo);
    }

    /**
     * Implementations also receive onAttachView and onDetachView from Presenter, which
     * WaitPresenter overrides.
     */
    public interface WaitPresenterContract extends Presenter<WaitViewContract> {
        /**
         * 开始定位。
         */
        void startLocating();
    }

    public interface WaitMarker {

    }

    //endregion
}
