/*
 * Adapts one AcceptableOrder to the GrabDataSource calls of OrderGrabContract by forwarding both
 * calls to the shared NewOrderRepository instance. The order given to the constructor is kept for
 * the object's whole lifetime, so each order needs its own GrabRepository.
 */
package com.meituan.qcs.r.neworder.grab;

import com.meituan.qcs.r.android.neworder.datasource.NewOrderRepository;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Data source bound to one order. Both calls send its orderId and dispatchId.
 */
public final class GrabRepository implements OrderGrabContract.GrabDataSource {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the constructor and read by both calls. A null order is not rejected here; it
     * fails on the first call when orderId is read.
     */
    private AcceptableOrder order;

    public GrabRepository(AcceptableOrder acceptableOrder) {
        if (PatchProxy.isSupport(new Object[]{acceptableOrder}, this, quickRedirect, false, "1b3ef27be3a035340e356894651f7b28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{acceptableOrder}, this, quickRedirect, false, "1b3ef27be3a035340e356894651f7b28");
        } else {
            this.order = acceptableOrder;
        }
    }

    @Override
    public final rx.Observable<NewOrderResponse> fetchOrderDetail() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c86e7016504d4c33a753310a4c31e2d5", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c86e7016504d4c33a753310a4c31e2d5");
        }
        // Returns NewOrderRepository's checkAcceptOrder observable unchanged, with no scheduling
        // or error handling added.
        return NewOrderRepository.getInstance().checkAcceptOrder(this.order.orderId, this.order.dispatchId);
    }

    @Override
    public final rx.Observable<Object> grabOrder(double d, double d2) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(d), Double.valueOf(d2)}, this, quickRedirect, false, "8f613024c00d7fff3739dcf0c58966af", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{Double.valueOf(d), Double.valueOf(d2)}, this, quickRedirect, false, "8f613024c00d7fff3739dcf0c58966af");
        }
        // d and d2 are passed in this order after the two ids, with no range check.
        return NewOrderRepository.getInstance().acceptOrder(this.order.orderId, this.order.dispatchId, d, d2);
    }
}
