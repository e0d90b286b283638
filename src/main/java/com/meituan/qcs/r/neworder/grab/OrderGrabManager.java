/*
 * Remembers the ids of orders passed to onOrder, in arrival order, and asks the repository in the
 * background to reject each one's dispatch. canHandle then answers true for any order whose id is
 * still among the remembered ones, so a later callback for the same order can be told apart. One
 * shared instance is reached through getInstance, which returns the object built by the nested
 * holder class.
 */
package com.meituan.qcs.r.neworder.grab;

import com.meituan.qcs.r.android.neworder.datasource.NewOrderRepository;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.neworder.api.NewOrderCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayDeque;

import rx.schedulers.Schedulers;

public final class OrderGrabManager implements NewOrderCallback {
    private static final int MAX_GRABBED_ORDERS = 100;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ids in the order they were added, with the oldest at the head. Only onOrder adds and removes
     * ids, and nothing here stops the same id from being added twice and taking two slots.
     */
    ArrayDeque<String> grabbedOrderIds;

    public OrderGrabManager() {
        Object[] objArr = new Object[0];
        // When PatchProxy reports support for this call, the work goes to accessDispatch and the
        // body below is skipped, so the deque is left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9fe48d8d764c383a0896e2d827a45d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9fe48d8d764c383a0896e2d827a45d0");
            return;
        }
        this.grabbedOrderIds = new ArrayDeque<>();
    }

    public static OrderGrabManager getInstance() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b6ea4898de9969f43bc20b58b3151900", 4611686018427387904L)) {
            return (OrderGrabManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b6ea4898de9969f43bc20b58b3151900");
        }
        // The holder's static field is built when SingletonHolder is first initialised, which the
        // JVM does once, so every call returns the same object.
        return SingletonHolder.getInstance();
    }

    @Override
    public final void onOrder(AcceptableOrder acceptableOrder) {
        Object[] objArr = {acceptableOrder};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a74b7ce48b9cf72973e2aedcba3d446b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a74b7ce48b9cf72973e2aedcba3d446b");
            return;
        }
        // Keeps only the most recent order ids
        if (this.grabbedOrderIds.size() >= 100) {
            this.grabbedOrderIds.removeFirst();
        }
        // ArrayDeque rejects null elements, so an order without an id throws NullPointerException
        // here, after any eviction above.
        this.grabbedOrderIds.add(acceptableOrder.orderId);
        // The reject request is built from this order's id and dispatch id and runs on the IO
        // scheduler. Subscribing with ApiCallback.empty() starts it, and onOrder returns without
        // waiting for its result.
        rx.Observable rejectObservable = NewOrderRepository.getInstance().rejectDispatchOrder(acceptableOrder.orderId, acceptableOrder.dispatchId).subscribeOn(Schedulers.io());
        rejectObservable.subscribe(ApiCallback.empty());
    }

    @Override
    public final boolean canHandle(AcceptableOrder acceptableOrder) {
        Object[] objArr = {acceptableOrder};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df4ff3e90ac1cad149c78e00124aee32", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df4ff3e90ac1cad149c78e00124aee32")).booleanValue();
        }
        // This is a linear scan over at most 100 ids. ArrayDeque.contains returns false for a null
        // id rather than throwing.
        return this.grabbedOrderIds.contains(acceptableOrder.orderId);
    }

    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static OrderGrabManager instance = new OrderGrabManager();

        public SingletonHolder() {
        }

        public static OrderGrabManager getInstance() {
            return instance;
        }
    }
}
