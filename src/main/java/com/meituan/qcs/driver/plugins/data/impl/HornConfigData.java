/*
 * Mirrors the Horn location config to Flutter as a map. The constructor converts the current
 * config, sends it right away, then subscribes to config changes and resends on each one. Updates
 * are delivered on the Android main thread, and each one replaces the hornData reference rather
 * than editing the old map, so getPayload and getHornData return whichever map was set last.
 * Errors and completion of the config stream are ignored, and under Rx rules an error ends the
 * stream, so no further updates are sent after one.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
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

public final class HornConfigData extends ChannelData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "Flutter-QcsrHornFlutterData";
    Map<String, Object> hornData;

    public HornConfigData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80f0b64590476dd2f432af660d7b3417", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80f0b64590476dd2f432af660d7b3417");
            return;
        }
        this.hornData = new HashMap();
        Logger.trace(logTag, "QcsrHornFlutterData start listen");
        // Replaces the empty map just assigned, so the payload is whatever JsonConverter.beanToMap
        // returns for the current config.
        hornData = JsonConverter.beanToMap(HornConfigFetcher.getInstance().getConfig());
        // The first send happens before subscribing, so Flutter gets a value even if the config
        // never changes.
        DataTransportManager.getInstance().sendToFlutter(HornConfigData.this);
        // observeOn moves onNext onto the main thread, so hornData is reassigned there and not on
        // the thread that emits the config.
        Observable configObservable = HornConfigFetcher.getInstance().observeConfig().observeOn(AndroidSchedulers.mainThread());
        configObservable.subscribe(new Subscriber<LocationConfig>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onNext(LocationConfig locationConfig) {
                        if (PatchProxy.isSupport(new Object[]{locationConfig}, this, changeQuickRedirect, false, "39c93d49ea9d95a46f45318861ae6083", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{locationConfig}, this, changeQuickRedirect, false, "39c93d49ea9d95a46f45318861ae6083");
                            return;
                        }
                        // Swaps in a new map built from the pushed config; anyone still holding
                        // the previous map keeps the old values.
                        hornData = JsonConverter.beanToMap(locationConfig);
                        DataTransportManager.getInstance().sendToFlutter(HornConfigData.this);
                    }

                    // Left empty, so a stream error ends the subscription silently and Flutter
                    // keeps the last config it was sent.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public final Object getPayload() {
        return hornData;
    }

    public final Map<String, Object> getHornData() {
        return hornData;
    }

    @Override
    public final String getMethodName() {
        return "hornConfigUpdate";
    }
}
