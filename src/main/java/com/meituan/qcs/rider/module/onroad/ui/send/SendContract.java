/*
 * Defines the view/presenter contract for the send screen. The presenter drives navigation state
 * and destinations, while the view shows orders, notices, messages, dialogs and errors.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;

public interface SendContract {

    /**
     * When a location fix is judged bad, the location listener in this package calls
     * startNavigation and then dismissDialog, in that order.
     */
    interface View extends BaseView {

        void startNavigation();

        void setDestination(DestinationLocation destination);

        void onOrderDestination(@NonNull OrderInfo order, @NonNull DestinationLocation destination);

        void onError(ApiException error);

        void showNotice(@Nullable NoticeInfo noticeInfo);

        void showMessage(@Nullable String noticeToastTextUrl);

        void onCancelOrder();

        void changeDestination(DestinationLocation destination);

        void showToast(String message);

        void onRefresh();

        void showTip(String tipMessage);

        void showDialogs();

        void onShow();

        void refreshOrder();

        void dismissDialog();
    }

    interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<View> {

        void onOrderAdded(@Nullable NaviAide naviAide);

        /**
         * The cancel dialog calls this with (false, false) and the confirm dialog with (false,
         * true); both pass false for isActive.
         */
        void setNavigationState(boolean isActive, boolean start);

        void clearDestination();

        void showDestination(@NonNull DestinationLocation destination);
    }
}
