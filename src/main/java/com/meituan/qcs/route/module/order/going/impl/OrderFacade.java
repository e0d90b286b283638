/*
 * Keeps at most one on-going order and one pre order, each in its own slot, and tells per-type
 * listener lists when an order is created, changes status or is destroyed. getOrderById is the
 * get-or-create entry: a new id replaces the slot's order through clear, which destroys the old
 * one and fires removal before the new one fires addition. updateStatus pushes a status into the
 * slot's order and, when the order accepts it, mirrors it into the OrderInfoCache entry and
 * notifies listeners. Any type other than TYPE_ON_GOING is handled as the pre slot throughout. The
 * constructor also hooks a LogoutOrderCleaner so that logout empties both slots.
 */
package com.meituan.qcs.route.module.order.going.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.preconditions.ClassInfoCache;
import com.meituan.qcs.preconditions.PreconditionChecker;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class OrderFacade extends GoingOrderManager {

    private static final String TAG = "GOrderFacade";

    /**
     * Slot for the on-going order; null when none is held, which the readers below report as
     * status -1 and an empty id.
     */
    @Nullable
    private OrderImpl onGoingOrder;

    @Nullable
    private OrderImpl preOrder;

    /**
     * Callbacks per slot, held in ArrayLists in registration order, so a callback added twice is
     * notified twice.
     */
    private List<Callback2> onGoingListeners;
    private List<Callback2> preListeners;

    public static ChangeQuickRedirect quickRedirect;

    public OrderFacade() {
        // If PatchProxy reports support for this method, the call is dispatched through it and the
        // body below is skipped; the other gated methods in this class follow the same shape.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "6160a0dbe11da4b54fce1f2400738c2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "6160a0dbe11da4b54fce1f2400738c2c");
        } else {
            // checker has to be set here before any call to getOrderById, which passes orderId to
            // it first.
            checker = ClassInfoCache.getOrCreate(OrderFacade.class);
            onGoingListeners = new ArrayList<>();
            preListeners = new ArrayList<>();

            // Registration comes after the listener lists exist, because a logout reaches clear
            // and from there notifyOrderDestroyed, which reads those lists.
            this.registerLogoutListener();
        }
    }

    private PreconditionChecker checker;

    private void registerLogoutListener() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "d39ec9066cd5443efc03bf5dd3d24e6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "d39ec9066cd5443efc03bf5dd3d24e6c");
        } else {
            // The cleaner keeps a reference to this facade and calls clear for both types when the
            // driver reports logout.
            DriverManagerImpl.getInstance()
                    .getDriver()
                    .addLoginStateListener(new LogoutOrderCleaner(this));
        }
    }

    /**
     * Picks the list by the order's type, with any type other than TYPE_ON_GOING mapping to
     * preListeners, and returns an array copy so that a callback calling addCallback or
     * removeCallback mid-notification does not disturb the loop in progress.
     */
    private Callback2[] getListeners(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, quickRedirect, false,
                "4d49508e5a60217e4c30df32091db398", 4611686018427387904L)) {
            return (Callback2[]) PatchProxy.accessDispatch(new Object[]{order}, this, quickRedirect, false,
                    "4d49508e5a60217e4c30df32091db398");
        } else {
            List<Callback2> listeners;
            if (order.getType() == OrderType.TYPE_ON_GOING) {
                listeners = onGoingListeners;
            } else {
                listeners = preListeners;
            }
            return listeners.toArray(new Callback2[listeners.size()]);
        }
    }

    /**
     * Status changes reach only the listeners of the order's own type, in registration order.
     */
    private void notifyOrderStatusChanged(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, quickRedirect, false,
                "477fa39848fe35593f7fa273bd6c6e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, quickRedirect, false,
                    "477fa39848fe35593f7fa273bd6c6e83");
        } else {
            Logger.trace(TAG, "notifyOrderStatusChanged  :" + order.getOrderId());
            Callback2[] callbacks = getListeners(order);
            for (Callback2 callback : callbacks) {
                callback.onStateChanged(order);
            }
        }
    }

    /**
     * Called from newOrder after the old order of that type has been cleared, so listeners always
     * see the removal before the addition.
     */
    private void notifyOrderCreated(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, quickRedirect, false,
                "cd551d4c6cdf6fb2558f2c93bbcbf7bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, quickRedirect, false,
                    "cd551d4c6cdf6fb2558f2c93bbcbf7bc");
        } else {
            Logger.trace(TAG, "notifyOrderCreated  :" + order.getOrderId());
            Callback2[] callbacks = getListeners(order);
            for (Callback2 callback : callbacks) {
                callback.onOrderAdded(order);
            }
        }
    }

    /**
     * Called from clear after the order's destroy, while the slot still holds it; the slot is
     * nulled only after every listener has returned.
     */
    private void notifyOrderDestroyed(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, quickRedirect, false,
                "05f75b533fd3c1077b54533c671be272", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, quickRedirect, false,
                    "05f75b533fd3c1077b54533c671be272");
        } else {
            Logger.trace(TAG, "notifyOrderDestroyed :" + order.getOrderId());
            Callback2[] callbacks = getListeners(order);
            for (Callback2 callback : callbacks) {
                callback.onOrderRemoved(order);
            }
        }
    }

    /**
     * True only for a non-null order whose id equals orderId; TextUtils.equals also counts two
     * null ids as equal.
     */
    private boolean isSameOrder(GoingOrder order, String orderId) {
        return PatchProxy.isSupport(new Object[]{order, orderId}, this, quickRedirect, false,
                "327b7405a0f0880ce5db19440b2c27e3",
                4611686018427387904L) ? (boolean) PatchProxy.accessDispatch(new Object[]{order, orderId}, this, quickRedirect, false,
                "327b7405a0f0880ce5db19440b2c27e3") : order != null && TextUtils.equals(order.getOrderId(), orderId);
    }

    /**
     * Get-or-create for one slot. Example: the on-going slot holds "A"; a call with "B" destroys
     * A, fires onOrderRemoved(A), builds B, fires onOrderAdded(B) and stores B; a second call with
     * "B" returns the same object with no notification.
     */
    @Override
    public final GoingOrder getOrderById(@NonNull String orderId, @NonNull OrderType type) {
        if (PatchProxy.isSupport(new Object[]{orderId, type}, this, quickRedirect, false,
                "0721c1be7365adfe07ee448be44afb78",
                4611686018427387904L)) {
            return (GoingOrder) PatchProxy.accessDispatch(new Object[]{orderId, type}, this, quickRedirect, false,
                    "0721c1be7365adfe07ee448be44afb78");
        } else {
            checker.checkNotNull(orderId);

            // An empty id returns null and leaves both slots and all listeners untouched.
            if (TextUtils.isEmpty(orderId)) {
                return null;
            }

            if (type == OrderType.TYPE_ON_GOING) {
                Logger.trace(TAG, "createOnGoingOrder :" + orderId);
                if (isSameOrder(onGoingOrder, orderId)) {
                    Logger.trace(TAG, "hasSameOrder :" + orderId);
                    return onGoingOrder;
                } else {
                    // newOrder has already nulled the slot through clear; this assignment stores
                    // the replacement.
                    onGoingOrder = newOrder(orderId, type);
                    return onGoingOrder;
                }
            } else {
                Logger.trace(TAG, "createPrdOrder :" + orderId);
                if (isSameOrder(preOrder, orderId)) {
                    Logger.trace(TAG, "hasSameOrder :" + orderId);
                    return preOrder;
                } else {
                    preOrder = newOrder(orderId, type);
                    return preOrder;
                }
            }
        }
    }

    /**
     * Clearing first keeps one order per slot and orders the notifications as removal of the old
     * order, then addition of the new one; the caller, not this method, writes the result into the
     * slot.
     */
    private OrderImpl newOrder(String orderId, OrderType type) {
        if (PatchProxy.isSupport(new Object[]{orderId, type}, this, quickRedirect, false,
                "5668a06658fba32ccefa9e40f8d07f04",
                4611686018427387904L)) {
            return (OrderImpl) PatchProxy.accessDispatch(new Object[]{orderId, type}, this, quickRedirect, false,
                    "5668a06658fba32ccefa9e40f8d07f04");
        } else {
            // 清空原先的订单
            clear(type);

            OrderImpl order = new OrderImpl(orderId, type);

            notifyOrderCreated(order);
            return order;
        }
    }

    /**
     * Returns whether the slot's reported status differs after the update, comparing getStatus
     * before and after. Example: held status 2 and a new status 3 that the order accepts give 2 !=
     * 3, so true; with no order both readings are -1 and the result is false.
     */
    @Override
    public final boolean updateStatus(@NonNull String orderId, int status, @NonNull OrderType type) {
        if (PatchProxy.isSupport(new Object[]{orderId, status, type}, this, quickRedirect, false,
                "e34b58daef42e81d8e64d7b71ef35a85",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{orderId, status, type}, this, quickRedirect, false,
                    "e34b58daef42e81d8e64d7b71ef35a85");
        } else {
            int before = getStatus(type);
            if (type == OrderType.TYPE_ON_GOING) {
                applyStatus(orderId, onGoingOrder, status, type);
            } else {
                applyStatus(orderId, preOrder, status, type);
            }
            return getStatus(type) != before;
        }
    }

    private void applyStatus(String orderId, OrderImpl order, int status, OrderType type) {
        if (PatchProxy.isSupport(new Object[]{orderId, order, status, type}, this, quickRedirect, false,
                "d147958457579db57ccbeb1a32e60fa7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, order, status, type}, this, quickRedirect, false,
                    "d147958457579db57ccbeb1a32e60fa7");
        } else {
            // An empty slot makes the whole update a no-op, so the status range check below is
            // never reached without an order.
            if (order != null) {
                // With an order present, a status of zero or below throws IllegalArgumentException
                // before the order is touched.
                if (status <= 0) {
                    throw new IllegalArgumentException("order status should be greater than 0");
                }
                // Only when OrderImpl.updateStatus reports a change is the cached OrderInfo for
                // this order's id updated and are the listeners told; an unchanged status produces
                // no notification.
                if (order.updateStatus(status)) {
                    applyStatusToInfo(OrderInfoCache.getInstance().getOrderInfo(order.orderId), status, type);
                    notifyOrderStatusChanged(order);
                }
            }
        }
    }

    /**
     * Mirrors the new status into the cached OrderInfo; a missing cache entry is skipped without
     * error.
     */
    private void applyStatusToInfo(OrderInfo info, int orderStatus, OrderType type) {
        if (PatchProxy.isSupport(new Object[]{info, orderStatus, type}, this, quickRedirect, false,
                "fe125d3f8510272382cf0221d872710c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, orderStatus, type}, this, quickRedirect, false,
                    "fe125d3f8510272382cf0221d872710c");
        } else {
            if (info == null) {
                return;
            }

            if (type == OrderType.TYPE_ON_GOING) {
                info.orderStatus = orderStatus;
            } else {
                // For the pre slot the status is written into the entry's nextOrder, and is
                // dropped when nextOrder is null.
                if (info.nextOrder != null) {
                    info.nextOrder.orderStatus = orderStatus;
                }
            }
        }
    }

    /**
     * Removes only when the slot holds an order with exactly this id; a different or absent order
     * is left in place.
     */
    @Override
    public final void removeOrder(@NonNull String orderId, @NonNull OrderType type) {
        if (PatchProxy.isSupport(new Object[]{orderId, type}, this, quickRedirect, false,
                "7a92a05ad2f21b99e4366183cae1f1bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, type}, this, quickRedirect, false,
                    "7a92a05ad2f21b99e4366183cae1f1bd");
        } else {
            if (type == OrderType.TYPE_ON_GOING) {
                Logger.trace(TAG, "try to destroy OnGoingOrder :" + orderId);
                destroyIfMatches(onGoingOrder, orderId, type);
            } else {
                Logger.trace(TAG, "try to destroy Pre Order :" + orderId);
                destroyIfMatches(preOrder, orderId, type);
            }
        }
    }

    private void destroyIfMatches(OrderImpl order, String orderId, OrderType type) {
        if (PatchProxy.isSupport(new Object[]{order, orderId, type}, this, quickRedirect, false,
                "7855bed3dc588feb54d6b311c482de92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order, orderId, type}, this, quickRedirect, false,
                    "7855bed3dc588feb54d6b311c482de92");
        } else {
            if (order == null) {
                return;
            }

            // A mismatch returns without destroying, so a removal for an order that has already
            // been replaced cannot clear its successor.
            if (!TextUtils.equals(order.orderId, orderId)) {
                return;
            }

            clear(type);
        }
    }

    /**
     * Destroys and empties one slot; on an empty slot it only sets the field to null and fires
     * nothing.
     */
    @Override
    public final void clear(@NonNull OrderType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, quickRedirect, false,
                "70de4f20e54aa46e60de123c29ac9b08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, quickRedirect, false,
                    "70de4f20e54aa46e60de123c29ac9b08");
        } else {
            if (type == OrderType.TYPE_ON_GOING) {
                if (onGoingOrder != null) {
                    Logger.trace(TAG, "do destroy OnGoingOrder :" + onGoingOrder.orderId);
                    // destroy runs before the removal callbacks, and the slot still holds the
                    // order while they run, so getCurrentOrder called from a callback still
                    // returns it.
                    onGoingOrder.destroy();
                    notifyOrderDestroyed(onGoingOrder);
                }
                onGoingOrder = null;
            } else {
                if (preOrder != null) {
                    Logger.trace(TAG, "do destroy Pre Order :" + preOrder.orderId);
                    preOrder.destroy();
                    notifyOrderDestroyed(preOrder);
                }
                preOrder = null;
            }
        }
    }

    /**
     * Returns the slot's order even when its status is finished, unlike hasOrder.
     */
    @Override
    @Nullable
    public final GoingOrder getCurrentOrder(@NonNull OrderType type) {
        if (type == OrderType.TYPE_ON_GOING) {
            return onGoingOrder;
        } else {
            return preOrder;
        }
    }

    @Override
    public final boolean hasOrder(OrderType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, quickRedirect, false,
                "0c597679417d6d8f938c2d95e5bf355b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{type}, this, quickRedirect, false,
                    "0c597679417d6d8f938c2d95e5bf355b");
        } else {
            if (type == OrderType.TYPE_ON_GOING) {
                // Counts an order only while its status is not finished; a finished order stays
                // held until it is cleared or replaced.
                return onGoingOrder != null && !onGoingOrder.status.isFinished();
            } else {
                return preOrder != null && !preOrder.status.isFinished();
            }
        }
    }

    @Override
    @NonNull
    public final String getOrderId(@NonNull OrderType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, quickRedirect, false,
                "98e3a96cf5597f502381c4f4b573ac72", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, quickRedirect, false,
                    "98e3a96cf5597f502381c4f4b573ac72");
        } else {
            if (type == OrderType.TYPE_ON_GOING) {
                // An empty slot yields an empty string rather than null, matching the @NonNull
                // return.
                return onGoingOrder == null ? "" : onGoingOrder.orderId;
            } else {
                return preOrder == null ? "" : preOrder.orderId;
            }
        }
    }

    @Override
    public final int getStatus(@NonNull OrderType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, quickRedirect, false,
                "0286aeccb28e4e981c99338a92b7f04e", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{type}, this, quickRedirect, false,
                    "0286aeccb28e4e981c99338a92b7f04e");
        } else {
            if (type == OrderType.TYPE_ON_GOING) {
                // -1 stands for an empty slot, which lets updateStatus compare before and after
                // without null checks.
                return onGoingOrder == null ? -1 : onGoingOrder.status.getValue();
            } else {
                return preOrder == null ? -1 : preOrder.status.getValue();
            }
        }
    }

    @Override
    public final boolean addCallback(Callback2 callback, @NonNull OrderType type) {
        if (PatchProxy.isSupport(new Object[]{callback, type}, this, quickRedirect, false,
                "9f948ee4d1c64764148a6f40aa47cb61",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{callback, type}, this, quickRedirect, false,
                    "9f948ee4d1c64764148a6f40aa47cb61");
        } else {
            if (type == OrderType.TYPE_ON_GOING) {
                // ArrayList.add always returns true, so this returns true and accepts duplicates,
                // each of which is notified separately.
                return onGoingListeners.add(callback);
            } else {
                return preListeners.add(callback);
            }
        }
    }

    @Override
    public final void removeCallback(Callback2 callback, @NonNull OrderType type) {
        if (PatchProxy.isSupport(new Object[]{callback, type}, this, quickRedirect, false,
                "6fce392f8de36d531f7a646844a1f7f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, type}, this, quickRedirect, false,
                    "6fce392f8de36d531f7a646844a1f7f1");
        } else {
            if (type == OrderType.TYPE_ON_GOING) {
                // List.remove drops only the first matching occurrence, so a callback added twice
                // needs two removals.
                onGoingListeners.remove(callback);
            } else {
                preListeners.remove(callback);
            }
        }
    }
}
