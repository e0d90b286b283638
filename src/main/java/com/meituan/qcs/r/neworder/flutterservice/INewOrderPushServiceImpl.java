/*
 * Implements INewOrderPushService.observeOrders() by returning the observable from
 * NewOrderPushHandler.getOrderSubject(), so callers get new acceptable orders through that service
 * interface.
 */
package com.meituan.qcs.r.neworder.flutterservice;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.neworder.api.INewOrderPushService;
import com.meituan.qcs.r.neworder.push.NewOrderPushHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class INewOrderPushServiceImpl implements INewOrderPushService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Observable<AcceptableOrder> observeOrders() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method, PatchProxy.accessDispatch
        // produces the result and the handler lookup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab2d73bca69320d441e98d9343041834", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab2d73bca69320d441e98d9343041834");
        }
        return NewOrderPushHandler.getOrderSubject();
    }
}
