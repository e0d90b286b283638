/*
 * Defines the MVP contract for the cancel-order screen. The presenter fetches the cancel reasons
 * and sends the cancel request. The view gets one start callback per request and then a success or
 * failure callback. A separate path closes the screen when the order changes elsewhere.
 */
package com.meituan.qcs.r.module.cancelorder.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;

public interface CancelOrderContract {

    /**
     * Screen-side callbacks. Rider cancellation success is split by order kind: one method takes
     * the liability result and one takes no argument. Both kinds share a single failure callback.
     */
    interface CancelContractView extends BaseView{

        /**
         * cancel order
         */
        void onStartCancelOrder();

        /**
         * 乘客取消单，需要关闭界面
         */
        void finishSelf();


        /**
         * 获取取消原因列表请求开始
         */
        void onStartLoading();

        /**
         * 获取取消原因列表成功
         * @param data 取消原因列表数据
         */
        void fetchCancelReasonListSuccess(@NonNull CancelReasonData data);

        /**
         * 获取失败
         * @param msg 错误消息
         */
        void fetchCancelReasonListFail(@NonNull String msg);

        /**
         *
         * @param liability 取消责任信息
         */
        void riderCancelgOrderSuccess(@Nullable OrderCancelLiability liability);

        /**
         * 骑手取消预约单成功
         */
        void riderCancelpOrderSuccess();

        /**
         * 骑手取消单（预约单也是），失败
         */
        void riderCancelOrderFail();


    }

    /**
     * Bound to a CancelContractView through the base Presenter attach and detach hooks.
     */
    interface CancelPresenter extends Presenter<CancelContractView>{

        /**
         *
         * @param code 取消原因编码
         * @param cancelText 取消原因
         */
        void requestCancelOrder(int code, String cancelText);

        /**
         * 获取取消原因
         */
        void fetchCancelReasons();
    }
}
