/*
 * Exposes incoming new-order pushes as an RxJava Observable stream of orders.
 */
package com.meituan.qcs.r.neworder.api;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;

import rx.Observable;

public interface INewOrderPushService {

    /**
     * 观察新订单推送
     */
    Observable<AcceptableOrder> observeOrders();
}
