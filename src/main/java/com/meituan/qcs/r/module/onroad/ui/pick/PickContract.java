/*
 * Contract for the pick-up screen. It pairs a presenter that receives navigation info and a
 * selected flag with a view that shows order info, notices, loading and errors and can finish the
 * pick.
 */
package com.meituan.qcs.r.module.onroad.ui.pick;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;

public interface PickContract {

    /**
     * Declares no methods.
     */
    interface PickMarker {
    }

    interface PickPresenter extends Presenter<PickView> {
        /**
         * Accepts null when no navigation info is available.
         */
        void setNavigationInfo(@Nullable NaviAide naviAide);

        void setSelected(boolean selected);
    }

    interface PickView extends BaseView {
        void finishPick();

        void hideLoading();

        void showError(ApiException apiException);

        void showLoading();

        /**
         * The notice may be null; the deadline is passed as a string.
         */
        void showNotice(@Nullable NoticeInfo noticeInfo, String deadline);

        void showOrderInfo(@NonNull OrderInfo orderInfo);

        /**
         * Variant of showOrderInfo that accepts a null order and adds a flag for being far from
         * the passenger.
         */
        void showOrderInfoWithState(@Nullable OrderInfo orderInfo, boolean farFromPassenger);
    }
}
