/*
 * Hands the JS bridge the driver app's identity details and then preloads the dynamic JS-backed
 * modules. initJsBridge registers an anonymous JsManager.AppInfo whose checked getters read the
 * current driver from DriverManagerImpl, or the device UUID, at call time. It finishes by calling
 * initDynamicModules, so on that path the route-chooser bundle and speech priority script load
 * only after JsManager has been initialised. Getters without a PatchProxy check return fixed
 * values.
 */
package com.meituan.qcs.r.android.js;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.qcs.r.navigation.routechoose.js.RouteChooser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JsBridgeInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initJsBridge(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "906ba56390f53bf0f27c97f0aad29fc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "906ba56390f53bf0f27c97f0aad29fc8");
            return;
        }
        // The AppInfo getters cache nothing: each call asks DriverManagerImpl or UUIDProvider
        // again rather than using values taken at init time.
        JsManager.getInstance().init(context, new JsManager.AppInfo() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getUserId() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d7ede10891b4c76d2755ce8df2e8f4c", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d7ede10891b4c76d2755ce8df2e8f4c");
                }
                // Returns the driver uid text unchanged, whereas the hotfix provider converts the
                // same uid to a number.
                return DriverManagerImpl.getInstance().getDriver().getUid();
            }

            @Override
            public String getToken() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa0ce19e278a2205d8b56a3d35bd337e", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa0ce19e278a2205d8b56a3d35bd337e");
                }
                // The bridge's token is whatever getVehicleModel returns, turned into text by
                // String.valueOf.
                return String.valueOf(DriverManagerImpl.getInstance().getDriver().getVehicleModel());
            }

            @NonNull
            @Override
            public String getDeviceId() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9726468b5640fc2f725f881b46863c3", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9726468b5640fc2f725f881b46863c3");
                }
                return UUIDProvider.getUuid();
            }

            @NonNull
            @Override
            public String getPlatform() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d4505c5d05c5c97a747fbed3c7af6db", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d4505c5d05c5c97a747fbed3c7af6db");
                }
                return String.valueOf(DriverManagerImpl.getInstance().getDriver().getPlatform());
            }

            @Override
            public String getAppVersion() {
                return "citytravel";
            }

            @Override
            public String getChannel() {
                return "2.5.32";
            }

            @Override
            public int getEnvType() {
                return 276;
            }
        });
        // Called last so the dynamic modules start only after JsManager.init has received the
        // AppInfo.
        initDynamicModules();
    }

    /**
     * Loads the route-chooser bundle first, then registers the speech-priority script before
     * loading the priorities, in that fixed order.
     */
    public static void initDynamicModules() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0a500a257e2bff51afa2114a06c0e09d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0a500a257e2bff51afa2114a06c0e09d");
            return;
        }
        RouteChooser.preloadBundle();
        //加载动态语音播报
        TtsPriorityFetcher.getInstance().registerScript();
        TtsPriorityFetcher.getInstance().loadPriorities();
    }
}
