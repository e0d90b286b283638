/*
 * Holds one order's id, type and current OrderStatus, and notifies its own status listeners when
 * the status value changes or the order is destroyed. It starts at OrderStatus.UNKNOWN and refuses
 * an empty id. OrderFacade creates instances, feeds them status values through updateStatus and
 * ends them with destroy. After destroy the listeners are dropped and no new ones are accepted.
 * Status updates and destroy are marked for the main thread, and the listener list has no locking.
 */
package com.meituan.qcs.route.module.order.going.impl;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class OrderImpl implements GoingOrder {

    public static ChangeQuickRedirect quickRedirect;

    private static final String TAG = "OrderImpl";
    /**
     * Package-visible because OrderFacade reads it directly for logging and id comparison.
     */
    String orderId;

    /*订单类型*/
    private OrderType orderType;

    /**
     * Set once by destroy; afterwards addListener and removeListener return false.
     */
    private boolean destroyed;
    /**
     * Replaced only in updateStatus; destroy leaves it as it was.
     */
    @NonNull
    OrderStatus status;
    @NonNull
    private List<Listener> statusListeners;

    public OrderImpl(String orderId, OrderType orderType) {
        if (PatchProxy.isSupport(new Object[]{orderId, orderType}, this, quickRedirect,
                false, "45cefa10ed67d03776736c091735c69a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, orderType}, this, quickRedirect, false,
                    "45cefa10ed67d03776736c091735c69a");
        } else {
            // Fields are initialised before the id check, which throws IllegalStateException for a
            // null or empty id.
            destroyed = false;
            status = OrderStatus.UNKNOWN;
            statusListeners = new ArrayList<>();
            if (TextUtils.isEmpty(orderId)) {
                throw new IllegalStateException("invalid order id");
            }
            this.orderId = orderId;
            this.orderType = orderType;

            Logger.trace(TAG, "create :" + this.orderId + "order type:" + orderType);
        }
    }

    @Override
    @NonNull
    public final OrderType getType() {
        return orderType;
    }

    @Override
    @NonNull
    public final String getOrderId() {
        return orderId;
    }

    @Override
    @NonNull
    public final OrderStatus getStatus() {
        return status;
    }

    @Override
    public final boolean isActive() {
        return destroyed;
    }

    /**
     * Compares the raw int with the current value, so repeating the current status returns false
     * and notifies nobody. Otherwise the status becomes OrderStatus.fromValue(status), and
     * listeners run before true is returned.
     */
    @MainThread
    public final boolean updateStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, quickRedirect, false,
                "6a53331edc33092e9b020ca0edbc3979", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{status}, this, quickRedirect, false,
                    "6a53331edc33092e9b020ca0edbc3979");
        } else {
            boolean changed = this.status.getValue() != status;
            if (changed) {
                Logger.trace(TAG, "updateStatus : " + status);
                this.status = OrderStatus.fromValue(status);
                notifyStatusChanged();
            }
            return changed;
        }
    }


    @MainThread
    private void notifyStatusChanged() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "7670898cc830ce9cdd3979ffc89ddae8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "7670898cc830ce9cdd3979ffc89ddae8");
        } else {
            Logger.debug(TAG, "notifyOrderStatusChanged " + OrderImpl.this);
            // Iterates over a copy, so a listener may add or remove listeners during the callback
            // without breaking the loop.
            for (Listener listener : statusListeners.toArray(new Listener[statusListeners.size()])) {
                listener.onStateChanged(OrderImpl.this);
            }
        }
    }

    /**
     * Returns false once destroyed. A listener already present returns true without being added
     * again, so addListener never puts the same listener in twice.
     */
    @Override
    public final boolean addListener(@NonNull Listener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false,
                "5621aea5e03949f1e4f6b4e26cb9e675", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false,
                    "5621aea5e03949f1e4f6b4e26cb9e675");
        } else {
            Logger.debug(TAG, "addStatusChangedListener " + this + " " + listener);
            return !destroyed &&
                    (statusListeners.contains(listener) || statusListeners.add(listener));
        }
    }

    @Override
    public final boolean removeListener(@NonNull Listener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false,
                "20073441823f1985a2536f0489ca3567", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false,
                    "20073441823f1985a2536f0489ca3567");
        } else {
            Logger.debug(TAG, "removeStatusChangedListener " + this + " " + listener);
            return !destroyed && statusListeners.remove(listener);
        }
    }

    /**
     * Listeners get one last onStateChanged with destroyed already true, and then all are dropped.
     * A second call still sets the flag but reaches no listeners.
     */
    @MainThread
    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "7a5dae756da6e6942b8176de51e3158a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "7a5dae756da6e6942b8176de51e3158a");
        } else {
            Logger.trace(TAG, "destroy order :" + orderId);

            destroyed = true;
            notifyStatusChanged();
            statusListeners.clear();
        }
    }

}
