/*
 * Receives order-cancel push payloads, drops any without an order id, and sends each remaining
 * notice either to the native order dispatcher or onto a static stream that the dart side reads
 * through observeCancel. The route is chosen on each call from the IOrderSourceConfig looked up in
 * the constructor. After either route, a timeout keyed by showOrderCanceled is scheduled on the
 * checker obtained for this class.
 */
package com.meituan.qcs.r.andorid.order.datasource.pushhandler;

import android.text.TextUtils;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.preconditions.ClassInfoCache;
import com.meituan.qcs.preconditions.PreconditionChecker;
import com.meituan.qcs.r.andorid.order.datasource.IOrderSourceConfig;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CancelOrderPushHandler implements MessageHandler<OrderCancelNotice> {

    /**
     * Static hook that every method reads before its body runs; while PatchProxy reports support
     * for it, the call goes to accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "CancelOrderPushHandler";
    /**
     * Shared by all instances; as a PublishSubject it gives subscribers only notices emitted after
     * they subscribe, with no replay.
     */
    private static rx.subjects.PublishSubject<OrderCancelNotice> cancelSubject = rx.subjects.PublishSubject.create();

    public static final String showOrderCanceled = "show_order_canceled";
    private PreconditionChecker scheduler;
    public IOrderSourceConfig orderSourceConfig;

    public CancelOrderPushHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e93529019c54edec79c1739528b4d9d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e93529019c54edec79c1739528b4d9d4");
            return;
        }
        scheduler = ClassInfoCache.getOrCreate(CancelOrderPushHandler.class);
        // May be null; onData treats a null config the same as a disabled one and routes to the
        // native dispatcher.
        orderSourceConfig = ServiceLocator.getDefaultService(IOrderSourceConfig.class);
    }

    @Override
    public final void onData(OrderCancelNotice orderCancelNotice) {
        // A null notice, or one whose orderId is null or empty, falls into the empty branch and is
        // dropped with no log and no timeout.
        if (PatchProxy.isSupport(new Object[]{orderCancelNotice}, this, changeQuickRedirect, false, "7ab0cb3622864b895cfcc14dc9a2f395", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderCancelNotice}, this, changeQuickRedirect, false, "7ab0cb3622864b895cfcc14dc9a2f395");
        } else if (orderCancelNotice == null || TextUtils.isEmpty(orderCancelNotice.orderId)) {
        } else {
            // The dart order center takes the push when the flutter order source is on, else the native one
            if (this.orderSourceConfig == null || !this.orderSourceConfig.isEnabled()) {
                OrderNoticeDispatcher.getInstance().dispatchOrderCanceled(orderCancelNotice);
                Logger.trace("CancelOrderPushHandler", "q4 flutter,send cancel push to native order center");
            } else {
                cancelSubject.onNext(orderCancelNotice);
                Logger.trace("CancelOrderPushHandler", "q4 flutter,send cancel push to dart order center");
            }
            // Runs on both routes, so every accepted notice arms the showOrderCanceled timeout
            // with 5000; dropped notices never reach it.
            this.scheduler.scheduleTimeout(showOrderCanceled, 5000L);
        }
    }

    @Override
    public final void onMessage(CommonPushMessage commonPushMessage) {

    }

    public static rx.Observable<OrderCancelNotice> observeCancel() {
        // Returns the subject through asObservable, so subscribers can read notices but cannot
        // push their own.
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "19f5ea4dff3c4f723848c9d79dc9e178", 4611686018427387904L) ? cancelSubject.asObservable() : (rx.Observable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "19f5ea4dff3c4f723848c9d79dc9e178");
    }
}
