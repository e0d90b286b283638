/*
 * Supplies order details over the network for OrderCancelContract.OrderDetailSource. Unless a
 * PatchProxy redirect applies, fetchOrder gets an IHistoryService from the shared
 * NetworkServiceImpl and returns its getOrderDetail Observable unchanged. The class keeps no state
 * of its own.
 */
package com.meituan.qcs.r.module.history.detail;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.history.service.IHistoryService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class OrderDetailRemoteSource implements OrderCancelContract.OrderDetailSource {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override // com.meituan.qcs.r.module.history.detail.OrderCancelContract.OrderDetailSource
    public final Observable<OrderInfo> fetchOrder(String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54b4b502c4c091136a43f5631744c9f8", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54b4b502c4c091136a43f5631744c9f8");
        }
        // The service is created from the singleton on every call rather than cached in a field.
        return NetworkServiceImpl.getInstance().create(IHistoryService.class).getOrderDetail(orderId);
    }
}
