/*
 * Declares the presenter and view pair for the bill-checking screen. The presenter accepts
 * requests to refresh the order and to update the location. The view receives the results of
 * confirming offline and taxi bill payments, progress bar changes, order updates and requests to
 * finish.
 */
package com.meituan.qcs.r.module.onroad.bill;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;

public interface CheckBillContract {

    public interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<View2> {
        void refreshOrder();

        /**
         * Takes latitude first and longitude second, both in the same double form.
         */
        void updateLocation(double latitude, double longitude);
    }

    public interface View2 extends BaseView {
        void confirmBillPayedOfflineFailed();

        /**
         * Success may come with no fraud-payment details, so implementations must handle null.
         */
        void confirmBillPayedOfflineSuccess(@Nullable FraudPaymentInfo fraudPaymentInfo);

        void confirmTaxiBillFailed();

        void confirmTaxiBillSuccess(@Nullable FraudPaymentInfo fraudPaymentInfo);

        void finishSelf();

        void hideProgressBar();

        void orderFinish();

        void showProgressBar();

        void updateOrderInfo(@NonNull OrderInfo orderInfo);
    }
}
