/*
 * Contract for one tracked order: its id, status, type and whether it is active, plus adding and
 * removing listeners that receive the order when its state changes.
 */
package com.meituan.qcs.r.module.order.going;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.bean.order.OrderStatus;

public interface GoingOrder {

    public interface Listener {
        void onStateChanged(@NonNull GoingOrder goingOrder);
    }

    boolean addListener(@NonNull Listener listener);

    @NonNull
    String getOrderId();

    @NonNull
    OrderStatus getStatus();

    @NonNull
    OrderType getType();

    boolean isActive();

    boolean removeListener(@NonNull Listener listener);
}
