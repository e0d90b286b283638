/*
 * Forwards order-cancellation notices to Flutter. The constructor looks up the cancel-order
 * service and subscribes to its notice stream, with subscription work on the IO scheduler and
 * delivery on the Android main thread. Each notice is converted to a map and stored under the
 * "data" key of the shared map, then this instance is passed to
 * DataTransportManager.sendToFlutter, which can read the same map through getPayload and the route
 * through getMethodName.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.jsonconvert.JsonConverter2;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderFlutterService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CancelOrderData extends ChannelData {
    /**
     * Patch hook passed to PatchProxy at each method entry; when isSupport returns true,
     * accessDispatch runs instead and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "flutter-QcsrCancelOrderData";
    /**
     * Payload shared with the transport; each notice overwrites the single "data" entry, so only
     * the latest notice is held.
     */
    Map<String, Object> data;

    private ICancelOrderFlutterService cancelOrderService;

    public CancelOrderData() {
        // If a patch takes over construction, data stays null and no subscription is made.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3dbca4b51843002284642f05107eeba9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3dbca4b51843002284642f05107eeba9");
            return;
        }
        data = new HashMap<>();

        // A null result is handled in the else branch, which only logs, so data stays empty and
        // nothing is ever sent.
        cancelOrderService = ServiceLocator.getDefaultService(ICancelOrderFlutterService.class);
        if (cancelOrderService != null) {
            // subscribeOn moves subscription work to the IO scheduler and observeOn delivers
            // notices on the main thread, so data is written and sent from the main thread.
            rx.Observable<OrderCancelNotice> observable = cancelOrderService.observeCancelNotices().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new rx.Subscriber<OrderCancelNotice>() {
                public static ChangeQuickRedirect a;

                @Override
                public final void onCompleted() {
                }

                // Errors and completion are ignored; under the RxJava contract no further notices
                // arrive after either.
                @Override
                public final void onError(Throwable e) {
                }

                @Override
                public final void onNext(OrderCancelNotice cancelNotice) {
                    // Routes to handleCancelNotice unless a patch for this hook is registered.
                    if (!PatchProxy.isSupport(new Object[]{cancelNotice}, this, a, false, "e2c525ffdb7c005b16a9fccfb0d7aad4", 4611686018427387904L)) {
                        handleCancelNotice(cancelNotice);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{cancelNotice}, this, a, false, "e2c525ffdb7c005b16a9fccfb0d7aad4");
                    }
                }

                public final void handleCancelNotice(OrderCancelNotice cancelNotice) {
                    if (PatchProxy.isSupport(new Object[]{cancelNotice}, this, a, false, "e2c525ffdb7c005b16a9fccfb0d7aad4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{cancelNotice}, this, a, false, "e2c525ffdb7c005b16a9fccfb0d7aad4");
                        return;
                    }
                    // Null notices are logged and dropped without sending anything.
                    if (cancelNotice == null) {
                        Logger.trace(TAG, "q4 flutter,cancelNotice is null");
                        return;
                    }

                    // The converted notice is stored under "data", e.g. {"data": {notice fields}},
                    // replacing any earlier notice.
                    final Map map = JsonConverter2.toMap(cancelNotice);
                    data.put("data", map);
                    // The outer instance is sent, not the subscriber, so the transport reads this
                    // class's payload and method name.
                    DataTransportManager.getInstance().sendToFlutter(CancelOrderData.this);
                }
            });
        } else {
            Logger.trace(TAG, "q4 flutter,mCancelOrderPushFlutterService is null");
        }
    }

    public final Map<String, Object> getData() {
        return data;
    }

    private void init() {
    }

    @Override
    public final Object getPayload() {
        return data;
    }

    @Override
    public final String getMethodName() {
        // Method name the Flutter side uses to route this payload.
        return "OrderCenter.PushCancelOrder";
    }
}
