/*
 * Sends a pushChangeDriverDispatchType message to Flutter for each item on the home-page service's
 * status stream. The constructor finds IHomePageFlutterService through ServiceLocator and
 * subscribes once, with subscription on the RxJava IO scheduler and delivery on the Android main
 * thread. The emitted item is not read: each onNext sends this object, whose payload is the data
 * map created empty in the constructor and not written anywhere in this class.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public final class PushDispatchTypeChangeData extends ChannelData {
    public static ChangeQuickRedirect redirector;
    private static final String tag = "flutter-QcsrDispatchTypeChangeData";
    /**
     * Private with no setter, so the map only changes if a caller changes the one returned by
     * getData or getPayload.
     */
    private Map<String, Object> data;
    private IHomePageFlutterService homePageFlutterService;

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        return "pushChangeDriverDispatchType";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        // Returns the live map, the same one getData returns.
        return this.data;
    }

    public final Map<String, Object> getData() {
        return this.data;
    }

    public PushDispatchTypeChangeData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // When PatchProxy handles the constructor, it returns before data is created or the stream
        // is subscribed.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a4615d86a1a251a49ca6a00c7893306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a4615d86a1a251a49ca6a00c7893306");
            return;
        }
        this.data = new HashMap();
        this.homePageFlutterService = (IHomePageFlutterService) ServiceLocator.getDefaultService(IHomePageFlutterService.class);
        // Without the service, an error is logged and no subscription is made, so this instance
        // never sends.
        if (this.homePageFlutterService == null) {
            Logger.error(tag, "mHomePageFlutterService is null");
            return;
        }
        Observable observable = this.homePageFlutterService.getStatusStream().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<Object>() {
            public static ChangeQuickRedirect redirector;

            @Override
            public final void onCompleted() {
            }

            // Under the RxJava contract the subscription ends after onError, so once the status
            // stream fails this instance sends nothing more.
            @Override
            public final void onError(Throwable th) {
                Object[] objArr2 = {th};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b6d793c66c9407715222482401ccfa9e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b6d793c66c9407715222482401ccfa9e");
                } else {
                    Logger.trace(PushDispatchTypeChangeData.tag, "homepage flutter onError");
                }
            }

            @Override
            public final void onNext(Object obj) {
                Object[] objArr2 = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2c6a325f76130c9d517bf780c5a7e7e4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2c6a325f76130c9d517bf780c5a7e7e4");
                    return;
                }
                // Each emitted item triggers exactly one send, whatever its value.
                Logger.trace(PushDispatchTypeChangeData.tag, "homepage flutter next");
                DataTransportManager.getInstance().sendToFlutter(PushDispatchTypeChangeData.this);
            }
        });
    }

    private void reset() {
    }
}
