/*
 * Relays new-order pushes to Flutter. The constructor looks up the new-order push service and, if
 * it is found, subscribes to its order stream. Each order is converted to a map and stored under
 * the "data" key of one shared map before this object is sent. The work is subscribed on the io
 * scheduler and delivered on the main thread, and orders that arrive faster than they are handled
 * are dropped. Without the service, only a trace is logged and the payload stays an empty map.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.neworder.api.INewOrderPushService;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.module.flutter.jsonconvert.JsonConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class NewOrderData extends ChannelData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "flutter-QcsrNewOrderData";
    Map<String, Object> newOrderData;
    private INewOrderPushService newOrderPushService;

    public NewOrderData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb92faab481ec2b58e923db2a9f2aac9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb92faab481ec2b58e923db2a9f2aac9");
            return;
        }
        this.newOrderData = new HashMap();
        this.newOrderPushService = ServiceLocator.getDefaultService(INewOrderPushService.class);

        // A missing service leaves newOrderData empty with no subscription, so this object never
        // sends anything.
        if (newOrderPushService != null) {
            // onBackpressureDrop discards orders the main-thread consumer has not yet requested
            // instead of buffering them, so during a burst only the orders it keeps up with reach
            // Flutter.
            Observable orderObservable = newOrderPushService.observeOrders().onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            orderObservable.subscribe(new Subscriber<AcceptableOrder>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onNext(AcceptableOrder acceptableOrder) {
                            if (PatchProxy.isSupport(new Object[]{acceptableOrder}, this, changeQuickRedirect, false, "148aa25f36b8f836e9dd34671ece7f87", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{acceptableOrder}, this, changeQuickRedirect, false, "148aa25f36b8f836e9dd34671ece7f87");
                                return;
                            }
                            // A null order is logged and skipped, and the previous "data" entry
                            // stays in place.
                            if (acceptableOrder == null) {
                                Logger.trace(logTag, "received acceptableOrder from push,acceptableOrder is null");
                                return;
                            }
                            Map<String, Object> orderMap = JsonConverter.beanToMap(acceptableOrder);
                            // Overwrites the single "data" key in the same map, so the payload
                            // only ever holds the latest order.
                            newOrderData.put("data", orderMap);
                            Logger.trace(logTag, "received acceptableOrder from push" + acceptableOrder.orderId);
                            DataTransportManager.getInstance().sendToFlutter(NewOrderData.this);
                        }

                        // Left empty: an error ends the stream, and later orders are not relayed.
                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else Logger.trace(logTag, "iNewOrderPushService is null");
    }

    private void releaseResources() {

    }

    @Override
    public final Object getPayload() {
        return newOrderData;
    }

    public final Map<String, Object> getNewOrderData() {
        return newOrderData;
    }

    @Override
    public final String getMethodName() {
        return "DispatchCenter.receivePushNewOrder";
    }
}
