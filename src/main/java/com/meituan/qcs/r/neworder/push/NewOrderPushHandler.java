/*
 * Takes incoming new-order push payloads and sends each valid order down one of two paths, chosen
 * by NewOrderConfig. On the auto-assign path the order goes to a static Rx subject that
 * subscribers reach through getOrderSubject. Otherwise it is wrapped in an AcceptOrderRequest and
 * put on the shared dispatch queue. The first handler built registers the queue listener and
 * starts the queue. Every accepted order is also sent as a page-statistics event, and a null order
 * or one with an empty id is reported instead.
 */
package com.meituan.qcs.r.neworder.push;

import android.text.TextUtils;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.preconditions.ClassInfoCache;
import com.meituan.qcs.r.android.neworder.datasource.request.AcceptOrderRequest;
import com.meituan.qcs.dispatchqueue.internal.DispatchQueueImpl;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.neworder.NewOrderConfig;
import com.meituan.qcs.r.neworder.NewOrderRequestController;
import com.meituan.qcs.module.toolkit.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;

public class NewOrderPushHandler implements MessageHandler<AcceptableOrder> {
    /**
     * Looked up once per handler; if the locator gives null, onData treats it as not auto-assign
     * and uses the native queue.
     */
    public NewOrderConfig config;

    public static final String NEW_ORDER_TYPE = "new_order";

    /**
     * Static, so every handler instance publishes to the same stream; as a PublishSubject it
     * delivers only to observers subscribed at the time of onNext, and earlier orders are not
     * replayed.
     */
    private static PublishSubject<AcceptableOrder> orderSubject = PublishSubject.create();

    /**
     * Set once the dispatch queue runs with the controller that opens the order pages.
     */
    private static boolean queueJoined;

    public NewOrderPushHandler() {
        config = ServiceLocator.getDefaultService(NewOrderConfig.class);
        joinDispatchQueue();
    }

    /**
     * Orders routed to the native queue reach the grab and assign pages through
     * NewOrderRequestController; the queue is started with it the first time a handler is made.
     */
    private static synchronized void joinDispatchQueue() {
        if (queueJoined) {
            return;
        }
        // The flag is set under the class lock before the queue calls, so a second handler, even
        // on another thread, never adds a second controller listener or restarts the queue.
        queueJoined = true;
        DispatchQueueImpl.getInstance().addListener(new NewOrderRequestController(AppContextHolder.getAppContext()));
        DispatchQueueImpl.getInstance().start();
    }

    @Override
    public final void onData(final AcceptableOrder order) {
        ClassInfoCache.getOrCreate(NewOrderPushHandler.class).checkNotNull(order);
        // A non-null order whose orderId is null or "" also takes the else branch and counts as an
        // empty push.
        if (order != null && !TextUtils.isEmpty(order.orderId)) {
            // 由配置决定订单交给 Flutter 页面还是原生派单队列
            if (config != null && config.isAutoAssign()) {
                orderSubject.onNext(order);
                Carrier.logEvent(NEW_ORDER_TYPE, "push to flutter", "orderId = " + order.orderId);
                Logger.trace(NEW_ORDER_TYPE, "push to flutter" + order.orderId);
            } else {
                final AcceptOrderRequest request = AcceptOrderRequest.of(order);
                DispatchQueueImpl.getInstance().enqueue(request);
                Carrier.logEvent(NEW_ORDER_TYPE, "push to native", "orderId = " + order.orderId);
                Logger.trace(NEW_ORDER_TYPE, "push to native" + order.orderId);
            }
            // Runs on both routing paths, so every accepted order is counted once whichever path
            // it took.
            reportOrder(order);
        } else {
            Carrier.logEvent(NEW_ORDER_TYPE, "push to android", "order = null");
            GlobalSniffer.getInstance().reportWithDetail("neworder", "order_push", "empty_order", "", "");
        }
    }

    private void reportOrder(final AcceptableOrder order) {
        final Map<String, Object> map = new HashMap<>(1);
        map.put("order_id", order.orderId);
        map.put("dispatchId", order.dispatchId);
        PageStatistics.sendModelView(null, "b_qcs_bdqn8soa_mv", "", map);
    }

    @Override
    public final void onMessage(final CommonPushMessage msg) {

    }

    /**
     * Exposes the subject read-only, so callers can subscribe but cannot push orders into it.
     */
    public static rx.Observable<AcceptableOrder> getOrderSubject() {
        return orderSubject.asObservable();
    }
}
