/*
 * Relays fake push messages from the developer IFakePushFacade to Flutter under
 * recordMockPushData, for non-release builds. The constructor looks up the facade and, when the
 * host build type is set and is not release, registers a FakePushListener. registerPushListener
 * holds the same steps under the same PatchProxy key. Each push string is parsed with Gson into a
 * HashMap and stored under the params key of data, then the whole map is sent without any debug
 * workbench check.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.google.gson.Gson;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.api.FakePushListener;
import com.meituan.qcs.r.module.dev.api.IFakePushFacade;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

//测试代码
public final class MockPushData extends ChannelData {
    /**
     * The constructor and registerPushListener check this redirector first. When PatchProxy
     * handles the call, accessDispatch runs and the body is skipped.
     */
    public static ChangeQuickRedirect redirector;
    private static final String tag = "Snyc-CommonPush";
    Map<String, Object> data;
    private IFakePushFacade fakePushFacade;

    public static Map dataOf(MockPushData mockPushData) {
        return mockPushData.data;
    }

    public MockPushData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7dac757b4da50d6bba63a59f2b440424", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7dac757b4da50d6bba63a59f2b440424");
            return;
        }
        this.data = new HashMap();
        // May be null; that only matters once the build-type check below passes.
        this.fakePushFacade = (IFakePushFacade) ServiceLocator.getDefaultService(IFakePushFacade.class);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirector;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3f9b60cd03dc0d3ecc1600bc0283c347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3f9b60cd03dc0d3ecc1600bc0283c347");
            return;
        }
        String appBuildType = FlutterPluginsInitor.getHost().getAppBuildType();
        // The comparison ignores case, so "Release" and "RELEASE" also skip registration, as does
        // a null build type. Any other value, such as "debug", goes on.
        if (appBuildType == null || appBuildType.equalsIgnoreCase("release")) {
            return;
        }
        // In a non-release build, a missing facade makes the constructor throw, so creating this
        // object fails instead of quietly not listening.
        if (this.fakePushFacade == null) {
            throw new IllegalStateException("empty IFakePushFacade");
        }
        Logger.trace(tag, "addPushListener");
        this.fakePushFacade.registerListener(new FakePushListener() {
            public static ChangeQuickRedirect redirector;

            @Override // com.meituan.qcs.r.module.dev.api.FakePushListener
            public final void onPush(String str) {
                Object[] objArr3 = {str};
                ChangeQuickRedirect changeQuickRedirect3 = redirector;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "18a1dd1632d1f0bddbe275e3624c7849", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "18a1dd1632d1f0bddbe275e3624c7849");
                    return;
                }
                Gson gson = new Gson();
                HashMap hashMap = new HashMap();
                // The empty HashMap only supplies the target class. Gson returns numbers as Double
                // and nested objects as maps, so the string {"n":1} becomes {n=1.0}. A null string
                // yields null, and malformed JSON throws from Gson. Each push overwrites params.
                MockPushData.this.data.put("params", gson.fromJson(str, hashMap.getClass()));
                Logger.debug(MockPushData.tag, "send dev push msg: " + MockPushData.this.data);
                // Sent straight away with no debug workbench check, so every fake push reaches
                // Flutter.
                DataTransportManager.getInstance().sendToFlutter(MockPushData.this);
            }
        });
    }

    /**
     * Repeats the constructor's build-type check and registers another, separate listener each
     * time it runs.
     */
    private void registerPushListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f9b60cd03dc0d3ecc1600bc0283c347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f9b60cd03dc0d3ecc1600bc0283c347");
            return;
        }
        String appBuildType = FlutterPluginsInitor.getHost().getAppBuildType();
        if (appBuildType == null || appBuildType.equalsIgnoreCase("release")) {
            return;
        }
        if (this.fakePushFacade == null) {
            throw new IllegalStateException("empty IFakePushFacade");
        }
        Logger.trace(tag, "addPushListener");
        this.fakePushFacade.registerListener(new FakePushListener() {
            public static ChangeQuickRedirect redirector;

            @Override // com.meituan.qcs.r.module.dev.api.FakePushListener
            public final void onPush(String str) {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "18a1dd1632d1f0bddbe275e3624c7849", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "18a1dd1632d1f0bddbe275e3624c7849");
                    return;
                }
                Gson gson = new Gson();
                HashMap hashMap = new HashMap();
                MockPushData.this.data.put("params", gson.fromJson(str, hashMap.getClass()));
                Logger.debug(MockPushData.tag, "send dev push msg: " + MockPushData.this.data);
                DataTransportManager.getInstance().sendToFlutter(MockPushData.this);
            }
        });
    }

    public final Map<String, Object> getData() {
        return this.data;
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        return "recordMockPushData";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        // Same live map as getData and dataOf.
        return this.data;
    }
}
