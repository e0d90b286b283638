/*
 * Groups the three interfaces behind the order-fee screen. The view receives the success or error
 * of an offline payment confirmation, the presenter starts that confirmation for an order id, and
 * the source supplies the request as an Observable.
 */
package com.meituan.qcs.r.module.orderui.fee;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;

public final class OrderFeeContract {
    public static ChangeQuickRedirect patchRedirect;

    public interface OrderFeeContractView extends BaseView {
        void onPaymentSuccess();

        void onPaymentError(String msg);
    }

    public interface OrderFeeContractPresenter extends Presenter<OrderFeeContractView> {

        void confirmOfflinePayment(String orderId);

    }

    public interface FraudPaymentSource {
        Observable<FraudPaymentInfo> fetchFraudPaymentInfo(String orderId);
    }
}
