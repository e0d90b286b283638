/*
 * Builds the IGOrderAPI service through NetworkServiceImpl.getInstance() on each call and returns
 * its payedoffLine request for the given order id as an Observable of FraudPaymentInfo.
 */
package com.meituan.qcs.r.module.orderui.fee;

import com.meituan.qcs.r.andorid.order.datasource.remote.IGOrderAPI;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;

public final class FraudPaymentSourceImpl implements OrderFeeContract.FraudPaymentSource {
    public static ChangeQuickRedirect patchRedirect;
    public FraudPaymentSourceImpl() {
    }

    @Override
    public final Observable<FraudPaymentInfo> fetchFraudPaymentInfo(String orderId) {
        return NetworkServiceImpl.getInstance().create(IGOrderAPI.class).payedoffLine(orderId);
    }
}
