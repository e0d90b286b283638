/*
 * Collects mock-scene selections from the dev service and pushes them to Flutter in non-release
 * builds. The constructor looks up IDevData and calls loadScenes, which subscribes to observeScene
 * on the main thread. Each SceneMock is added to the mockScenes map under its type, and the whole
 * map built so far is sent after every addition. getPayload and getMockScenes return that same
 * map.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.api.IDevData;
import com.meituan.qcs.r.module.dev.api.bean.DevHornConfig;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public final class MockSceneData extends ChannelData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Snyc-MockScene";

    /**
     * Static accessor that returns the live map itself, not a copy.
     */
    public static Map readMockScenes(MockSceneData mockSceneData) {
        return mockSceneData.mockScenes;
    }

    private IDevData devData;
    /**
     * Keyed by scene type with the label as value. It is created once in the constructor and only
     * added to by the code here, never replaced.
     */
    Map<String, Object> mockScenes;

    public MockSceneData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f7ef03c72bd945888d20d92d6ddff8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f7ef03c72bd945888d20d92d6ddff8a");
            return;
        }
        this.mockScenes = new HashMap();
        this.devData = ServiceLocator.getDefaultService(IDevData.class);
        loadScenes();
    }

    private void loadScenes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7a6f92b46c3e3d345493b5653dc3359", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7a6f92b46c3e3d345493b5653dc3359");
            return;
        }
        String appBuildType = FlutterPluginsInitor.getHost().getAppBuildType();
        // With no service, a null build type, or "release" in any letter case, no subscription is
        // made and, unlike in DevHornData, nothing is logged.
        if (this.devData != null && appBuildType != null && !appBuildType.equalsIgnoreCase("release")) {
            Logger.info(TAG, "getHornPathObservable");
            // No stored scenes are sent at start, so the map stays empty until the first emission.
            Observable observable = this.devData.observeScene().observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Subscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.Observer
                public final void onCompleted() {
                }

                // An error ends the subscription without logging, after which the map no longer
                // changes.
                @Override // rx.Observer
                public final void onError(Throwable th) {
                }

                @Override // rx.Observer
                public final void onNext(Object obj) {
                    DevHornConfig.SceneMock sceneMock = (DevHornConfig.SceneMock) obj;
                    Object[] objArr2 = {sceneMock};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2d0f315f82a844b4b06ee68c4e69186f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2d0f315f82a844b4b06ee68c4e69186f");
                        return;
                    }
                    // A repeated type overwrites its label: emissions (a, x), (b, y), (a, z) leave
                    // {a=z, b=y}. Each of the three sends carries the map as it stands at that
                    // moment.
                    MockSceneData.this.mockScenes.put(sceneMock.type, sceneMock.label);
                    Logger.debug(MockSceneData.TAG, "MockScene = " + MockSceneData.this.mockScenes);
                    DataTransportManager.getInstance().sendToFlutter(MockSceneData.this);
                }
            });
        }
    }

    public final Map<String, Object> getMockScenes() {
        return this.mockScenes;
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        return "QCSDebugKit.updatePackagePath";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        return this.mockScenes;
    }
}
