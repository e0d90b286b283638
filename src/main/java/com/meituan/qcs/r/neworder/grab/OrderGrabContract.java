/*
 * Declares the three roles of the grab-order screen as nested interfaces. The data source returns
 * RxJava observables for loading and grabbing an order, the presenter is bound to a GrabView, and
 * the view is what the presenter drives. GrabRepository implements the data source.
 */
package com.meituan.qcs.r.neworder.grab;

import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;
import com.meituan.qcs.r.module.network.exception.ApiException;

public interface OrderGrabContract {

    public interface GrabDataSource {
        rx.Observable<NewOrderResponse> fetchOrderDetail();

        rx.Observable<Object> grabOrder(double d, double d2);
    }

    interface GrabPresenter extends Presenter<GrabView> {
        void loadOrder();

        void onDestroy();

        void rejectOrder();

        /**
         * The annotation allows null, so an implementation must handle a missing order.
         */
        void showOrder(@Nullable AcceptableOrder acceptableOrder);

        void startCountdown();

        void stopCountdown();
    }

    interface GrabView extends BaseView {
        void dismiss();

        void finish();

        void hideLoading();

        void showCountdown(long j);

        void showError(ApiException apiException);

        void showLoading();

        void showNoOrder();

        void showOrderInfo(OrderInfo orderInfo);

        void showOrderTimeout(long j);

        void updateCountdown(long j);
    }
}
