/*
 * Defines the presenter and view pair for the order detail screen. The presenter loads order info
 * and sets an order switch. The view gets loading, data, retry, close and switch-result calls back
 * from it. OrderDetailMarker declares no members.
 */
package com.meituan.qcs.r.module.onroad.ui.detail;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;

public interface OnRoadOrderDetailContract {

    interface OnRoadOrderDetailPresenter extends Presenter<OnRoadOrderDetailView> {
        void requestOrderInfo();

        void operateSwitch(boolean isOn);
    }

    interface OnRoadOrderDetailView extends BaseView {

        void showLoadingBar();

        void hideLoadingBar();

        void updateOrderInfo(@NonNull OrderInfo orderInfo);

        void showRetryDialog(@NonNull String s);

        void finishSelf();

        void hideChainOrderDetail();

        void operateSwitchSuccess(boolean isOn);

        void operateSwitchFailed(boolean isOn, String errorMsg);
    }

    interface OrderDetailMarker {
    }
}
