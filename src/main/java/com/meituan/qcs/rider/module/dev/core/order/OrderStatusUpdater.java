/*
 * Adapts MockNewOrderLocalDataSource.setOrderGoing to a Func1 so that, once rejectDispatchOrder's
 * timer fires, the shared response result becomes 1. The input must be a Long, or the cast throws.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import rx.functions.Func1;

public final class OrderStatusUpdater implements Func1 {

    private final MockNewOrderLocalDataSource owner;

    private OrderStatusUpdater(MockNewOrderLocalDataSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object ignored) {
        return owner.setOrderGoing((Long) ignored);
    }

    public static Func1 create(MockNewOrderLocalDataSource instance) {
        return new OrderStatusUpdater(instance);
    }
}
