/*
 * Runs one native real-time poller for the ongoing order and passes each poll result through a
 * fixed chain: cancel detection, pre-order sync, the caller's listener, registered listeners, a
 * status update in GoingOrderManager, and an optional hook. A single shared instance registers
 * with GoingOrderManager in init and then starts or stops the poller as the ongoing order's state
 * changes. Only one RealTimeOrderPoller exists at a time, and it is replaced whenever polling
 * starts for a different order or the old one is inactive. Registered listeners are shared state
 * that clear() empties.
 */
package com.meituan.qcs.r.andorid.order.datasource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.andorid.order.datasource.poll.RealTimeOrderPoller;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

import java.util.ArrayList;
import java.util.List;

// 跟随进行中订单的状态启动/停止实时信息轮询，并把轮询结果分发给注册的监听者
public final class OrderRealTimePolling implements GoingOrderManager.Callback2 {

    private static final String TAG = "OrderRealTimePolling";
    /**
     * Passed to each new RealTimeOrderPoller; it stays null until init runs, and init leaves it
     * null when the config is enabled.
     */
    private OrderLocationProvider orderSource;
    @Nullable
    private RealTimeOrderPoller pollingTask;
    @NonNull
    private List<OrderRealTimeListener> listeners;
    public IOrderSourceConfig orderSourceConfig;

    /**
     * Taken from ServiceLocator in the constructor and may be null, which is why the poll callback
     * null-checks it.
     */
    IOrderRealTimerHook realTimeHook;

    public static IOrderRealTimerHook getRealTimeHook(OrderRealTimePolling polling) {
        return polling.realTimeHook;
    }

    // 如果订单已是取消状态，则告知上游订单取消
    // @return 是否已经被取消
    public static boolean cancelOrderIfCanceled(OrderRealTimePolling polling, @Nullable RealtimeOrder realTimeInfo) {
        // Stays false for a null snapshot, so null results flow on to the rest of the chain.
        boolean orderIsCanceled = false;
        if (realTimeInfo != null) {
            if (OrderStatus.fromValue(realTimeInfo.orderStatus).isCanceled()) {
                orderIsCanceled = true;
                Logger.trace(TAG, "on order canceled , order-id:" + realTimeInfo.orderId);
                OrderCancelNotice notice = OrderCancelNotice.buildOrderCancelNotice(realTimeInfo);
                OrderNoticeDispatcher.getInstance().dispatchOrderCanceled(notice);
            }
        }
        return orderIsCanceled;
    }

    // 根据下一单信息，创建、取消或更新当前的预约单
    public static void updatePreOrder(OrderRealTimePolling polling, @Nullable RealtimeOrder realTimeInfo) {
        if (realTimeInfo == null) {
            Logger.trace(TAG, "realTimeOrderInfo is null");
        } else {
            ContinuousOrder nextOrder = realTimeInfo.nextOrder;
            if (nextOrder == null) {
                Logger.trace(TAG, "nextOrder is null");
            } else {
                OrderType preOrderType = OrderType.TYPE_PRE;
                GoingOrder preOrder = GoingOrderManager.getInstance().getCurrentOrder(preOrderType);

                // 创建订单
                if (preOrder == null && nextOrder.orderStatus <= OrderStatus.PUSH.getValue()) {
                    Logger.trace(TAG, "create pre order:" + nextOrder.orderId);
                    GoingOrderManager.getInstance().getOrderById(nextOrder.orderId, preOrderType);
                } else if (preOrder != null && !preOrder.getStatus().isCanceled()
                        && nextOrder.orderStatus > OrderStatus.PAYED.getValue()) {
                    // 取消订单
                    Logger.trace(TAG, "pre order canceled:" + nextOrder.orderId);
                    OrderCancelNotice notice = OrderCancelNotice.buildOrderCancelNotice(nextOrder.orderId,
                            nextOrder.orderStatus, null);
                    OrderNoticeDispatcher.getInstance().dispatchOrderCanceled(notice);
                } else {
                    // 更新对应订单状态
                    Logger.trace(TAG, "update pre order status:" + nextOrder.orderStatus + "pre order id：" + nextOrder.orderId);
                    GoingOrderManager.getInstance().updateStatus(nextOrder.orderId, nextOrder.orderStatus, preOrderType);
                }
            }
        }
    }

    public static void notifyListeners(OrderRealTimePolling polling,@Nullable RealtimeOrder realTimeInfo) {
        if (realTimeInfo != null) {
            Logger.debug(TAG, "notifyRealTimeInfoChanged , order-id:" + realTimeInfo.orderId + " status:"
                    + realTimeInfo.orderStatus);
        }
        // Iterates over an array copy, so a listener can add or remove listeners during its
        // callback without disturbing this loop.
        OrderRealTimeListener[] listenerArray = new OrderRealTimeListener[polling.listeners.size()];
        OrderRealTimeListener[] listener = polling.listeners.toArray(listenerArray);
        for (OrderRealTimeListener listenerTmp : listener) {
            // A null snapshot is passed on to listeners as is, so they must accept null.
            listenerTmp.onRealTimeInfoChanged(realTimeInfo);
        }
    }

    private OrderRealTimePolling() {
        // A null result disables the enabled check in init, which then always takes the native
        // path.
        orderSourceConfig = ServiceLocator.getDefaultService(IOrderSourceConfig.class);
        listeners = new ArrayList<>(2);
        realTimeHook = ServiceLocator.getDefaultService(IOrderRealTimerHook.class);
    }

    public static OrderRealTimePolling getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first loaded, which happens on
     * the first getInstance() call.
     */
    static final class InstanceHolder {
        private static OrderRealTimePolling instance = new OrderRealTimePolling();

        public static OrderRealTimePolling getInstance() {
            return instance;
        }
    }

    public final void init(OrderLocationProvider orderSource) {
        // When the config is enabled, nothing is registered and orderSource is not set. Later
        // startPolling calls then build pollers with a null source.
        if (orderSourceConfig != null && orderSourceConfig.isEnabled()) {
            Logger.trace(TAG, "init dart order real time polling");
            return;
        }

        Logger.trace(TAG, "init native real time polling");
        // Registers for TYPE_ON_GOING only. Calling init twice adds this callback again, subject
        // to addCallback's own handling of duplicates.
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_ON_GOING);
        this.orderSource = orderSource;
    }

    public final void startPolling(@NonNull String orderId, @Nullable OrderRealTimeListener listener) {
        Logger.trace(TAG, "try startPolling, orderId:" + orderId);
        // 如果当前已有轮询任务
        if (pollingTask != null) {
            // 判断当前轮询任务的orderId是不是和入参相同：相同并且轮询任务没有停止，那么不需要重启
            // 任务已经停止，不管入参orderId和任务id是否相同都要启动新的
            if (pollingTask.orderId.equals(orderId) && pollingTask.isActive()) {
                Logger.trace(TAG, "no need startPolling, orderId:" + orderId);
                return;
            }
            pollingTask.stop();
        }

        pollingTask = new RealTimeOrderPoller(orderId, orderSource);
        // Built once per poller and captures the caller's listener, so that listener gets results
        // only from this poller.
        final OrderRealTimeListener pollListener = new OrderRealTimeListener() {
            @Override
            public final void onRealTimeInfoChanged(@Nullable RealtimeOrder realTimeInfo) {
                // A canceled result ends the chain here: no pre-order sync, no listeners, no
                // status update and no hook call for that snapshot.
                boolean orderIsCanceled = cancelOrderIfCanceled(OrderRealTimePolling.this, realTimeInfo);
                if (orderIsCanceled) {
                    return;
                }

                updatePreOrder(OrderRealTimePolling.this, realTimeInfo);

                if (listener != null) {
                    listener.onRealTimeInfoChanged(realTimeInfo);
                }
                notifyListeners(OrderRealTimePolling.this, realTimeInfo);

                // Updates the ongoing order's status after the listeners run, so GoingOrderManager
                // callbacks triggered by it come after listener delivery.
                if (realTimeInfo != null) {
                    GoingOrderManager.getInstance().updateStatus(realTimeInfo.orderId, realTimeInfo.orderStatus,
                            OrderType.TYPE_ON_GOING);
                }

                if (realTimeHook != null) {
                    realTimeHook.onRealtimeOrderChanged(realTimeInfo);
                }
            }
        };
        pollingTask.start(pollListener);
    }

    /**
     * Same three-way pre-order sync as the static updatePreOrder, but it returns early instead of
     * nesting.
     */
    private void updatePreOrder(@Nullable RealtimeOrder realTimeInfo) {
        if (realTimeInfo == null) {
            Logger.trace(TAG, "realTimeOrderInfo is null");
            return;
        }
        ContinuousOrder nextOrder = realTimeInfo.nextOrder;
        if (nextOrder == null) {
            Logger.trace(TAG, "nextOrder is null");
            return;
        }
        OrderType preOrderType = OrderType.TYPE_PRE;
        GoingOrder preOrder = GoingOrderManager.getInstance().getCurrentOrder(preOrderType);

        // 创建订单
        if (preOrder == null && nextOrder.orderStatus <= OrderStatus.PUSH.getValue()) {
            Logger.trace(TAG, "create pre order:" + nextOrder.orderId);
            GoingOrderManager.getInstance().getOrderById(nextOrder.orderId, preOrderType);
            return;
        } else if (preOrder != null && !preOrder.getStatus().isCanceled()
                && nextOrder.orderStatus > OrderStatus.PAYED.getValue()) {
            // 取消订单
            Logger.trace(TAG, "pre order canceled:" + nextOrder.orderId);
            OrderCancelNotice notice = OrderCancelNotice.buildOrderCancelNotice(nextOrder.orderId,
                    nextOrder.orderStatus, null);
            OrderNoticeDispatcher.getInstance().dispatchOrderCanceled(notice);
        } else {
            // 更新对应订单状态
            Logger.trace(TAG, "update pre order status:" + nextOrder.orderStatus + "pre order id：" + nextOrder.orderId);
            GoingOrderManager.getInstance().updateStatus(nextOrder.orderId, nextOrder.orderStatus, preOrderType);
        }
    }

    /**
     * Same cancel check as cancelOrderIfCanceled: it dispatches a cancel notice and returns true
     * only for a non-null snapshot whose status is canceled.
     */
    private boolean cancelIfCanceled(@Nullable RealtimeOrder realTimeInfo) {
        if (realTimeInfo == null) {
            return false;
        } else {
            if (OrderStatus.fromValue(realTimeInfo.orderStatus).isCanceled()) {
                Logger.trace(TAG, "on order canceled , order-id:" + realTimeInfo.orderId);
                OrderCancelNotice notice = OrderCancelNotice.buildOrderCancelNotice(realTimeInfo);
                OrderNoticeDispatcher.getInstance().dispatchOrderCanceled(notice);
                return true;
            }
            return false;
        }
    }

    private void notifyListeners(@Nullable RealtimeOrder realTimeInfo) {
        if (realTimeInfo != null) {
            Logger
                    .debug(TAG, "notifyRealTimeInfoChanged , order-id:" + realTimeInfo.orderId + " status:" + realTimeInfo.orderStatus);
        }
        OrderRealTimeListener[] listenerArray = new OrderRealTimeListener[this.listeners.size()];
        OrderRealTimeListener[] listener = this.listeners.toArray(listenerArray);
        for (OrderRealTimeListener listenerTmp : listener) {
            listenerTmp.onRealTimeInfoChanged(realTimeInfo);
        }
    }

    /**
     * Stops only when the current poller belongs to orderId; a stale id for an older order leaves
     * the running poller alone. The poller reference is kept.
     */
    public final void stopPolling(String orderId) {
        Logger.trace(TAG, "try stopPolling, orderId:" + orderId);
        if (pollingTask != null && pollingTask.orderId.equals(orderId)) {
            pollingTask.stop();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public final void clear() {
        Logger.trace(TAG, "clear");
        if (this.pollingTask != null) {
            this.pollingTask.stop();
        }

        // Unlike stopPolling, this drops the poller, so getRealTimeInfo returns null and
        // addListener returns false until startPolling runs again.
        this.pollingTask = null;
        this.listeners.clear();
    }

    @Nullable
    public final RealtimeOrder getRealTimeInfo() {
        // Returns the last snapshot even after the poller has stopped, because stopPolling keeps
        // the reference.
        return pollingTask != null ? pollingTask.latestInfo : null;
    }

    public final void setPollingState(int orderStatus) {
        if (pollingTask != null) {
            pollingTask.setLastStatus(orderStatus);
        }
    }

    public final void setPollingMode(int orderStatus) {
        if (pollingTask != null) {
            // Forwards the value to setLastVersion; nothing happens when there is no poller.
            pollingTask.setLastVersion(orderStatus);
        }
    }

    public final boolean addListener(@NonNull String orderId, @NonNull OrderRealTimeListener listener) {
        if (pollingTask != null && pollingTask.orderId.equals(orderId)) {
            // Returns true if the listener is already present or was just added; returns false
            // when no poller exists or it polls another order.
            return listeners.contains(listener) || listeners.add(listener);
        }
        return false;
    }

    public final boolean removeListener(@NonNull OrderRealTimeListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public final void onOrderAdded(@NonNull GoingOrder order) {
        onStateChanged(order);
    }

    @Override
    public final void onStateChanged(@NonNull GoingOrder order) {
        if (pollingTask != null && pollingTask.latestInfo != null) {
            // Overwrites the cached snapshot's status with the manager's status first, so
            // getRealTimeInfo reflects the new state before the next poll result arrives.
            pollingTask.latestInfo.orderStatus = order.getStatus().getValue();
        }
        // An on-road order starts polling, which is a no-op if that order's poller is already
        // active. Any other state stops polling, but only for the same order id.
        if (order.getStatus().isOnRoad()) {
            startPolling(order.getOrderId(), null);
        } else {
            stopPolling(order.getOrderId());
        }
    }

    @Override
    public final void onOrderRemoved(@NonNull GoingOrder order) {
        // Removal only stops a matching poller; registered listeners are kept until clear().
        stopPolling(order.getOrderId());
    }

    public interface OrderRealTimeListener {
        void onRealTimeInfoChanged(@Nullable RealtimeOrder realTimeInfo);
    }
}
