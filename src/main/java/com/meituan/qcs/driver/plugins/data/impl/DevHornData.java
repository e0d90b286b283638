/*
 * Pushes debug configuration entries to Flutter in non-release builds. The constructor looks up
 * IDevData through ServiceLocator and calls loadConfig. loadConfig first sends every stored
 * DevHornConfig one at a time, then subscribes for later ones on the main thread. Each send first
 * replaces the config field with the converted entry, so getPayload and getConfig expose the most
 * recent single entry, not a merged set.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.api.IDevData;
import com.meituan.qcs.r.module.dev.api.bean.DevHornConfig;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.qcs.r.plugins.jsonconvert.JsonConverter2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public final class DevHornData extends ChannelData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Snyc-QcsrDevHornData";

    public static Map readConfig(DevHornData devHornData) {
        return devHornData.config;
    }

    /**
     * Static setter that replaces config and returns the same map it was given; readConfig above
     * is the matching getter.
     */
    public static Map writeConfig(DevHornData devHornData, Map map) {
        devHornData.config = map;
        return map;
    }

    Map<String, Object> config;
    /**
     * When this is null, loadConfig sends nothing and only logs the null reference.
     */
    private IDevData devData;

    public DevHornData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e936cdb6d0d49c8ef0409390e723454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e936cdb6d0d49c8ef0409390e723454");
            return;
        }
        this.config = new HashMap();
        this.devData = ServiceLocator.getDefaultService(IDevData.class);
        loadConfig();
    }

    private void loadConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9b24989b617f4b48e4a15584d59255c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9b24989b617f4b48e4a15584d59255c");
            return;
        }
        String appBuildType = FlutterPluginsInitor.getHost().getAppBuildType();
        // Runs only when there is a dev service and a known build type other than "release",
        // compared ignoring case. So "Release" or a null type both fall through to the log at the
        // end.
        if (this.devData != null && appBuildType != null && !appBuildType.equalsIgnoreCase("release")) {
            Iterator<DevHornConfig> it = this.devData.getAllConfigs().iterator();
            // One send per stored config: with three entries Flutter receives three messages, and
            // config is left holding the third. With no entries nothing is sent, and config stays
            // the empty map from the constructor.
            while (it.hasNext()) {
                this.config = JsonConverter2.toMap(it.next());
                DataTransportManager.getInstance().sendToFlutter(this);
            }
            // Subscribed after the initial loop, so live updates follow the stored ones. An error
            // ends this stream without logging.
            Observable observable = this.devData.observeConfig().observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Subscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.Observer
                public final void onCompleted() {
                }

                @Override // rx.Observer
                public final void onError(Throwable th) {
                }

                @Override // rx.Observer
                public final void onNext(Object obj) {
                    DevHornConfig devHornConfig = (DevHornConfig) obj;
                    Object[] objArr2 = {devHornConfig};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b254a3178ffaab6a2e4dca577e14d1b6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b254a3178ffaab6a2e4dca577e14d1b6");
                        return;
                    }
                    // Each emission replaces the whole map before the send, so the payload carries
                    // just this entry.
                    DevHornData.this.config = JsonConverter2.toMap(devHornConfig);
                    Logger.debug(DevHornData.TAG, "mDevHornConfig = " + DevHornData.this.config);
                    DataTransportManager.getInstance().sendToFlutter(DevHornData.this);
                }
            });
            return;
        }
        // Reached when the service is missing, the build type is null or it is a release build.
        // The logged service reference reads "null" when the lookup failed.
        Logger.debug(TAG, "mDevData = " + this.devData);
    }

    public final Map<String, Object> getConfig() {
        return this.config;
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        return "QCSDebugKit.updatePackageTypes";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        return this.config;
    }
}
