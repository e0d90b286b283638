/*
 * Keeps the driver's current underway order id and navigation provider in a map and pushes that
 * map to Flutter under the method name "underWayOrderIdChange". The constructor looks up the
 * home-page Flutter service and subscribes to its driver-status stream. Each non-null status
 * overwrites both map entries and then calls notifyUnderwayOrderId, which hands this object to
 * DataTransportManager. The transport reads the data back through getMethodName and getPayload.
 * When the debug workbench is enabled, the values are still stored but nothing is sent. If the
 * service cannot be found, there is no subscription and the map stays empty.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class UnderwayOrderIdData extends ChannelData {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "flutter-QcsrUnderwayOrderIdData";

    /**
     * The same map instance is returned by getPayload and getParams, so later writes from the
     * stream are visible to anyone holding it and are what the next send carries.
     */
    Map<String, Object> params;

    private IHomePageFlutterService homePageFlutterService;

    private void init() {
    }

    /**
     * The send is gated on FlutterUtils.isDebugWorkbenchEnabled(): when it is true, the new values
     * only get logged and remain in params until a later emission with the workbench off.
     */
    private void notifyUnderwayOrderId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2aa40b5cbb2451ffac915abb77fb9f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2aa40b5cbb2451ffac915abb77fb9f2");
        } else if (FlutterUtils.isDebugWorkbenchEnabled()) {
            Logger.trace(TAG, "workbench flutter enable not send underwayId");
        } else {
            Logger.trace(TAG, "workbench flutter enable  send underwayId");
            DataTransportManager.getInstance().sendToFlutter(this);
        }
    }

    @Override
    public final String getMethodName() {
        // Channel method name that Flutter sees for this payload; it must match the name the
        // Flutter side listens for.
        return "underWayOrderIdChange";
    }

    @Override
    public final Object getPayload() {
        return this.params;
    }

    public final Map<String, Object> getParams() {
        return this.params;
    }

    public UnderwayOrderIdData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9df1b5f39850e6cc9dd4dd909b5d7452", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9df1b5f39850e6cc9dd4dd909b5d7452");
            return;
        }
        // The map is created before subscribing because onNext writes into it.
        this.params = new HashMap<>();
        this.homePageFlutterService = ServiceLocator.getDefaultService(IHomePageFlutterService.class);
        IHomePageFlutterService iHomePageFlutterService = this.homePageFlutterService;
        if (iHomePageFlutterService != null) {
            // Upstream work runs on the io scheduler and delivery on the Android main thread, so
            // every params write and sendToFlutter call from this subscription happens on the main
            // thread.
            Observable observable = iHomePageFlutterService.getStatusStream().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Subscriber() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {
                }

                @Override
                public final void onNext(Object obj) {
                    DriverStatus driverStatus = (DriverStatus) obj;
                    if (PatchProxy.isSupport(new Object[]{driverStatus}, this, changeQuickRedirect, false, "75e483abeb806a73ed8c243d7a6a9066", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{driverStatus}, this, changeQuickRedirect, false, "75e483abeb806a73ed8c243d7a6a9066");
                    } else if (driverStatus != null) {
                        // Both keys are overwritten on every emission, even when the order id is
                        // unchanged, so each status event triggers a send; a null driverStatus is
                        // skipped and the old values stay.
                        UnderwayOrderIdData.this.params.put("underwayOrderId", driverStatus.underwayOrderId);
                        UnderwayOrderIdData.this.params.put("driverNavProvider", driverStatus.driverNavProvider);
                        UnderwayOrderIdData.this.notifyUnderwayOrderId();
                        Logger.trace(UnderwayOrderIdData.TAG, "q4 flutter,underwayOrderId changed:" + driverStatus.underwayOrderId);
                    }
                }
            });
            return;
        }
        // Reached only when the service lookup returned null; the object still works but never
        // sends anything.
        Logger.trace(TAG, "q4 flutter,mIHomePageFlutterService is null");
    }
}
