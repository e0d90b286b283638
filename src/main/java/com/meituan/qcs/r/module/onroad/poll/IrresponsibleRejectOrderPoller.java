/*
 * Runs a 15-second countdown for one TYPE_PRE order and pushes the remaining seconds to listeners
 * once per second. The single instance is hooked into GoingOrderManager by register. onOrderAdded
 * then starts an Rx interval, and onStateChanged or onOrderRemoved stop it once a status passes
 * PAYED. Each tick rechecks the order against GoingOrderManager, turns the tick index into
 * remaining seconds and fans it out through notifyListeners. orderId, countdown and stopped are
 * shared state that getCountdownFor and isStopped read between ticks.
 */
package com.meituan.qcs.r.module.onroad.poll;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 拒单倒计时轮询，每秒向监听器通知订单剩余秒数
 */
public final class IrresponsibleRejectOrderPoller implements GoingOrderManager.Callback2 {

    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "IrresponsibleRejectOrderPolling";
    /**
     * Seconds the countdown starts from: tick n of the interval maps to 15 - n remaining seconds,
     * and the tick after 15 ends polling.
     */
    private static final int MAX_COUNTDOWN_SECONDS = 15;

    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built when InstanceHolder is first initialized, which the JVM does on the first
         * getInstance call, so the instance is created lazily and once.
         */
        private static IrresponsibleRejectOrderPoller instance = new IrresponsibleRejectOrderPoller();

        public InstanceHolder() {
        }

        public static IrresponsibleRejectOrderPoller getInstance() {
            return instance;
        }
    }

    /**
     * Non-null and still subscribed while a countdown is running; startPolling uses this to skip a
     * restart for the same order.
     */
    private Subscription pollSubscription;

    /**
     * Order being counted down; stopPolling resets it to null only when it finds a live
     * subscription.
     */
    String orderId;

    /**
     * Last remaining-seconds value sent to listeners; it is not reset on stop, so getCountdownFor
     * can still return it while orderId is kept.
     */
    int countdown; // 秒

    @NonNull
    List<PollListener> listeners;

    public boolean stopped;

    private IrresponsibleRejectOrderPoller() {
        // When PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // the body below is skipped; every method here begins with the same check.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5b1aef9dcadca9f584562f2b0d2151fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5b1aef9dcadca9f584562f2b0d2151fb");
            return;
        }
        stopped = true;// 初始状态下都是停止
        listeners = new ArrayList<>();// 初始化监听列表
    }

    public static IrresponsibleRejectOrderPoller getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "15b6b4fb085d094a8236cd786596c390", 4611686018427387904L)) {
            return (IrresponsibleRejectOrderPoller) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "15b6b4fb085d094a8236cd786596c390");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * 把当前实例作为Going订单监听器；
     */
    public final void register() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6f5ad90fc70bf6e377e627e258cce172", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6f5ad90fc70bf6e377e627e258cce172");
            return;
        }
        // Subscribes for TYPE_PRE orders, which is what drives onOrderAdded, onStateChanged and
        // onOrderRemoved below.
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_PRE);
    }

    /**
     * 开始拒单码表【此处用Rxjava来完成】
     *
     * @param orderId 拒单的订单的id
     */
    public final void startPolling(@NonNull final String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, patchRedirect, false, "1d2b5a0fadf4b2368585563a813e02ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, patchRedirect, false, "1d2b5a0fadf4b2368585563a813e02ee");
            return;
        }
        // 开始在日志中开始记录，倒计时开始，记录下订单id
        Logger.trace(LOG_TAG, "startPolling, orderId:" + orderId);
        // A second start for the same order while its subscription is live is ignored, so the
        // countdown is not reset to 15. If the earlier run has been stopped, it starts over.
        if (orderId.equals(this.orderId)) { // 判断拒单的订单的id是否与当前订单的Id一致
            if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {// 轮询的订阅
                Logger.trace(LOG_TAG, "polling with orderId=" + orderId + " has started");
                // 已启动的轮询
                return;
            }
        }
        // Stop first because stopPolling clears orderId, so the new id must be assigned after it.
        stopPolling();// 停止之前的轮询
        this.orderId = orderId;// 更新需要监听的id
        stopped = false;
        // 每隔一秒发射出一个数字，初始位置0
        Observable<Long> ticker = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        pollSubscription = ticker.subscribe(new Subscriber<Long>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                    }

                    // The parameter is the tick index, not the remaining time. Tick 0 gives 15 and
                    // tick 15 gives 0. Tick 16 exceeds MAX_COUNTDOWN_SECONDS and stops, so
                    // listeners see at most 16 values; a failed canPoll stops it earlier.
                    @Override
                    public final void onNext(Long countdown) {
                        if (PatchProxy.isSupport(new Object[]{countdown}, this, patchRedirect, false, "895d89505b0e44bb7b35dc94eebcaa0e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{countdown}, this, patchRedirect, false, "895d89505b0e44bb7b35dc94eebcaa0e");
                            return;
                        }
                        // 订单已被接取或者时间过了，停止
                        if (!canPoll() || countdown > MAX_COUNTDOWN_SECONDS) {
                            // 停止码表
                            stopPolling();
                        } else {
                            // 获取倒计时数据，计算订单剩余时间！！！
                            IrresponsibleRejectOrderPoller.this.countdown = (int) (MAX_COUNTDOWN_SECONDS - countdown);
                            // Reads the outer fields, so listeners get the order id set in
                            // startPolling together with the value just computed.
                            notifyListeners(IrresponsibleRejectOrderPoller.this.orderId, IrresponsibleRejectOrderPoller.this.countdown);
                        }
                    }
                });
    }

    /**
     * 获得某个订单剩余开放被拒时间
     *
     * @param orderId 订单id
     * @return {@code orderId} 对应订单被拒单后剩余开放被拒的时间。单位:秒。<br/>
     *         若未找到其在拒单队列中的信息，返回负数(-1)
     */
    public final int getCountdownFor(@NonNull String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, patchRedirect, false, "b8d2adde25fd1c1ae9f51f31fb71c0eb", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{orderId}, this, patchRedirect, false, "b8d2adde25fd1c1ae9f51f31fb71c0eb");
        }
        // Returns -1 when no order is tracked or a different id is asked for. Otherwise it returns
        // the last value onNext wrote, which may be from an earlier run until a new run's first
        // tick arrives.
        return this.orderId != null && this.orderId.equals(orderId) ? countdown : -1;
    }

    public final boolean isStopped() {
        return stopped;
    }

    /**
     * 停止拒单码表
     */
    public final void stopPolling() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b05052d91f80709e3768847db9baf1e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b05052d91f80709e3768847db9baf1e3");
            return;
        }
        stopped = true;
        Logger.trace(LOG_TAG, "stopPolling, orderId:" + orderId);
        // orderId and the subscription are cleared only when a live subscription is found; a
        // repeat call just sets stopped and logs.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
            orderId = null;
        }
    }

    public final void addListener(PollListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "55e875410c8ecec2981854ae04628a5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "55e875410c8ecec2981854ae04628a5c");
            return;
        }
        // Duplicates, judged by equals, are ignored, so a listener added twice is notified once
        // per tick.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public final void removeListener(PollListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "6838767102771b8533ccb52ea7665ccf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "6838767102771b8533ccb52ea7665ccf");
            return;
        }
        listeners.remove(listener);
    }

    /**
     * 订单仍是当前预约单且尚未到接驾状态时才继续计时
     * @return 是否需要计时了
     */
    private boolean canPoll() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "19307a0311dd11b6c9e2bc04f69ad4d3", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "19307a0311dd11b6c9e2bc04f69ad4d3");
        }
        // Example: while tracking order A, the countdown continues only if GoingOrderManager's
        // current TYPE_PRE order is A and its status is below PIKING. A null orderId, a different
        // or absent current order, or a status at or past PIKING makes onNext stop.
        return orderId != null && orderId.equals(GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE))
                && GoingOrderManager.getInstance().getStatus(OrderType.TYPE_PRE) < OrderStatus.PIKING.getValue();
    }

    private void notifyListeners(@NonNull String orderId, int countdown) {
        if (PatchProxy.isSupport(new Object[]{orderId, countdown}, this, patchRedirect, false, "1093c24272806e07b1879cc7059fe69c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, countdown}, this, patchRedirect, false, "1093c24272806e07b1879cc7059fe69c");
            return;
        }
        // 用于建立一个访问集合中的元素的单独的拷贝
        PollListener[] listenerList = new PollListener[listeners.size()];
        // Iterating over the array rather than the list lets a listener add or remove listeners
        // inside onCountdown without a ConcurrentModificationException.
        for (PollListener listener : listeners.toArray(listenerList)) {
            listener.onCountdown(orderId, countdown);
        }
    }

    @Override
    public final void onOrderAdded(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "29c32b1fdbe7be3d0ba1a926c030f03d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "29c32b1fdbe7be3d0ba1a926c030f03d");
            return;
        }
        // Starts only while the app is in the foreground; an order that arrives in the background
        // gets no countdown from this path.
        if (!ActivityTracker.getInstance().isBackground()) {
            startPolling(order.getOrderId());
        }
    }

    @Override
    public final void onStateChanged(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "761f39368b29dff2f338775a444e0d24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "761f39368b29dff2f338775a444e0d24");
            return;
        }
        // Any status value above PAYED ends the countdown, whichever order the event is for.
        if (order.getStatus().getValue() > OrderStatus.PAYED.getValue()) {
            stopPolling();
        }
    }

    @Override
    public final void onOrderRemoved(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "110ecfa36d81cb1666b7c4831e9536ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "110ecfa36d81cb1666b7c4831e9536ec");
            return;
        }
        // Removal applies the same status test, so a removed order stops polling only if its
        // status is past PAYED.
        onStateChanged(order);
    }

    /**
     * 拒单监听器
     */
    public interface PollListener {

        /**
         * 剩余时间回调
         *
         * @param orderId 订单Id
         * @param seconds 剩余秒数
         */
        void onCountdown(@NonNull String orderId, int seconds);
    }

}
