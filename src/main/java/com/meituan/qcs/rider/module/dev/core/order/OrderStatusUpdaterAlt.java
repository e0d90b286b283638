/*
 * Adapts MockNewOrderLocalDataSource.setOrderArrived to a Func1 so that, once acceptOrder's
 * one-second timer fires, the shared response result becomes 1. The input must be a Long, or the
 * cast throws.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import rx.functions.Func1;

public final class OrderStatusUpdaterAlt implements Func1 {

    private final MockNewOrderLocalDataSource owner;

    private OrderStatusUpdaterAlt(MockNewOrderLocalDataSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object ignored) {
        return owner.setOrderArrived((Long) ignored);
    }

    public static Func1 create(MockNewOrderLocalDataSource instance) {
        return new OrderStatusUpdaterAlt(instance);
    }
}
