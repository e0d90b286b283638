/*
 * Keeps the latest driver configuration as a map and pushes it to Flutter whenever it changes. The
 * constructor subscribes to CommonConfigManager and receives on the main thread. Each emitted
 * DriverConfig is converted by JsonConverter2 and replaces the config field, and this object is
 * then handed to DataTransportManager.sendToFlutter. getMethodName returns the fixed channel name
 * "appConfigUpdate", and getPayload returns that same config map.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.jsonconvert.JsonConverter2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public final class AppConfigData extends ChannelData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Flutter-QcsrConfigFlutterData";
    /**
     * Starts as an empty map, so getPayload has a value before the first emission. Each update
     * swaps in a new map instead of changing this one, and writeConfig can also swap it from
     * outside.
     */
    Map<String, Object> config;

    public AppConfigData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the call is dispatched there and the early return skips
        // the body. Then config is left null and no subscription is made.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7cf9bbbad35c7e63cb9aed6b670b415d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7cf9bbbad35c7e63cb9aed6b670b415d");
            return;
        }
        this.config = new HashMap();
        Observable observable = CommonConfigManager.getInstance().observe().observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.Observer
            public final void onCompleted() {
            }

            // An error ends the Rx stream, so later config changes are no longer pushed, and
            // nothing is logged here.
            @Override // rx.Observer
            public final void onError(Throwable th) {
            }

            @Override // rx.Observer
            public final void onNext(Object obj) {
                DriverConfig driverConfig = (DriverConfig) obj;
                Object[] objArr2 = {driverConfig};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "67cb6c566aa15ae57737ff4cef813411", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "67cb6c566aa15ae57737ff4cef813411");
                    return;
                }
                // Assigned before sendToFlutter so that any read of getPayload during the send
                // sees the new map.
                AppConfigData.this.config = JsonConverter2.toMap(driverConfig);
                DataTransportManager.getInstance().sendToFlutter(AppConfigData.this);
            }
        });
    }

    public final Map<String, Object> getConfig() {
        return this.config;
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        return "appConfigUpdate";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        return this.config;
    }

    public static Map writeConfig(AppConfigData appConfigData, Map map) {
        appConfigData.config = map;
        return map;
    }
}
