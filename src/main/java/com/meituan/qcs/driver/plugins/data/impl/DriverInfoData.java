/*
 * Supplies the current driver's profile to the Flutter side as a ChannelData message named
 * driverInfoChange. The constructor looks up the home-page Flutter service through ServiceLocator
 * and subscribes to its driver info. Each DriverInfo received is converted into a map, given a
 * driverId key, stored in the shared data field and pushed through DataTransportManager.
 * getPayload and getData both return that same field, so the payload is whatever the last update
 * wrote. The static helpers let outside code read, replace or resend an instance's map.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.jsonconvert.JsonConverter2;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

// 当前的司机信息
public final class DriverInfoData extends ChannelData {
    /**
     * Patch hook checked at the top of several methods; when PatchProxy.isSupport accepts it, the
     * call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect redirector;
    private static final String tag = "flutter-QcsrDriverInfoData";
    /**
     * Payload map for Flutter; it starts empty in the constructor and is replaced as a whole,
     * never merged, by each driver-info update or setData call.
     */
    Map<String, Object> data;
    private IHomePageFlutterService homePageFlutterService;

    public static Map dataOf(DriverInfoData driverInfoData) {
        return driverInfoData.data;
    }

    /**
     * Replaces the instance's map and returns that same map so the call can sit inside an
     * expression; it sends nothing by itself.
     */
    public static Map setData(DriverInfoData driverInfoData, Map map) {
        driverInfoData.data = map;
        return map;
    }

    /**
     * Same steps as sendChange, but callable from outside for any instance; with the debug
     * workbench flag on, only a trace is logged and nothing is sent.
     */
    public static void triggerSend(DriverInfoData driverInfoData) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, driverInfoData, changeQuickRedirect, false, "ee71adcbfa6de3d82f55389b628e5c1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, driverInfoData, changeQuickRedirect, false, "ee71adcbfa6de3d82f55389b628e5c1d");
        } else if (FlutterUtils.isDebugWorkbenchEnabled()) {
            Logger.trace(tag, "workbench flutter driverInfo change not send");
        } else {
            DataTransportManager.getInstance().sendToFlutter(driverInfoData);
            Logger.trace(tag, "workbench flutter driverInfo change send");
        }
    }

    public DriverInfoData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d66137cfcf1992ed35d5f0c3851ec8f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d66137cfcf1992ed35d5f0c3851ec8f8");
            return;
        }
        // Set before the service lookup so getPayload yields an empty map rather than null when
        // the service is missing or no info has arrived yet.
        this.data = new HashMap();
        this.homePageFlutterService = (IHomePageFlutterService) ServiceLocator.getDefaultService(IHomePageFlutterService.class);
        // Without the service no subscription is made, so this instance keeps the empty map for
        // its whole life.
        if (this.homePageFlutterService == null) {
            Logger.trace(tag, "q4 flutter,mIHomePageFlutterService is null");
            return;
        }
        // Subscribed on a background scheduler and observed on the main thread; errors are
        // logged and end the subscription.
        Observable observable = this.homePageFlutterService.getDriverInfo().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber() {
            public static ChangeQuickRedirect redirector;

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
                Logger.trace(DriverInfoData.tag, " q4 flutter,driverInfo error:" + th);
            }

            @Override
            public final void onNext(Object obj) {
                // The cast runs before the patch check; a null emission passes the cast and is
                // caught by the null check below.
                DriverInfo driverInfo = (DriverInfo) obj;
                Object[] objArr2 = {driverInfo};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "223de66182ebe79ecc054916ba05d6ca", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "223de66182ebe79ecc054916ba05d6ca");
                    return;
                }
                if (driverInfo == null) {
                    Logger.trace(DriverInfoData.tag, " q4 flutter,driverInfo is null");
                    return;
                }
                // Each emission replaces the whole map, so keys from an earlier DriverInfo do not
                // carry over; driverId then comes from the driver held by DriverManagerImpl and
                // overwrites any driverId key the conversion produced.
                DriverInfoData.this.data = JsonConverter2.toMap(driverInfo);
                DriverInfoData.this.data.put("driverId", DriverManagerImpl.getInstance().getDriver().getUid());
                Logger.trace(DriverInfoData.tag, " q4 flutter,driverInfo is:" + (DriverInfoData.this.data == null ? "null" : DriverInfoData.this.data.toString()));
                // Because of the observeOn above, this send runs on the Android main thread.
                DriverInfoData.this.sendChange();
            }

            public final void handleDriverInfo(DriverInfo driverInfo) {
                Object[] objArr2 = {driverInfo};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "223de66182ebe79ecc054916ba05d6ca", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "223de66182ebe79ecc054916ba05d6ca");
                    return;
                }
                if (driverInfo == null) {
                    Logger.trace(DriverInfoData.tag, " q4 flutter,driverInfo is null");
                    return;
                }
                DriverInfoData.this.data = JsonConverter2.toMap(driverInfo);
                DriverInfoData.this.data.put("driverId", DriverManagerImpl.getInstance().getDriver().getUid());
                Logger.trace(DriverInfoData.tag, " q4 flutter,driverInfo is:" + (DriverInfoData.this.data == null ? "null" : DriverInfoData.this.data.toString()));
                DriverInfoData.this.sendChange();
            }
        });
    }

    /**
     * While FlutterUtils reports the debug workbench enabled, updates are logged and dropped, not
     * stored for later, so Flutter keeps older data until an emission arrives after the flag
     * clears.
     */
    private void sendChange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee71adcbfa6de3d82f55389b628e5c1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee71adcbfa6de3d82f55389b628e5c1d");
        } else if (FlutterUtils.isDebugWorkbenchEnabled()) {
            Logger.trace(tag, "workbench flutter driverInfo change not send");
        } else {
            DataTransportManager.getInstance().sendToFlutter(this);
            Logger.trace(tag, "workbench flutter driverInfo change send");
        }
    }

    public final Map<String, Object> getData() {
        return this.data;
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        // Fixed method name this ChannelData reports; it is the same for every update.
        return "driverInfoChange";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        // Returns the field itself, not a copy, so a later setData or emission changes what the
        // next send carries.
        return this.data;
    }

    private void reset() {
    }
}
