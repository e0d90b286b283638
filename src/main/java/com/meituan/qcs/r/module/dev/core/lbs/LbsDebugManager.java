/*
 * Eagerly created singleton that owns the LBS debug store and the mock location controller, both
 * built from the application context held by AppContextHolder, which must be set before this class
 * is first used. It switches the app's location source between the mock provider and a real one,
 * and passes through SDK reads and the mock's navigation listener.
 */
package com.meituan.qcs.r.module.dev.core.lbs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.android.location.switchh.SwitchLocationProvider;
import com.meituan.qcs.location.SwitchLocationManager;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.module.toolkit.AppContextHolder;

import rx.Observable;

public final class LbsDebugManager {
    private static final LbsDebugManager instance = new LbsDebugManager();

    private LbsDebugManager() {
        this.config = new LbsConfigStore(AppContextHolder.getAppContext().getApplicationContext());
        mockProvider = new MockLocationController(AppContextHolder.getAppContext().getApplicationContext(), this.config);
    }

    public static LbsDebugManager getInstance() {
        return instance;
    }

    /**
     * 持久化的本地配置
     */
    public final LbsConfigStore config;

    final MockLocationController mockProvider;

    /**
     * 恢复Mock的状态
     */
    public final void restoreMockState(final Context context) {
        // Mocking is on exactly when a non-empty mock location string is stored.
        this.setMockLocationEnabled(context, !TextUtils.isEmpty(config.getNewMockLocInfo()));
    }

    /**
     * The context argument is not used; the value comes from the store.
     */
    public final int getMapSdk(final Context context) {
        return config.getMapSdk();
    }

    public final Observable<Integer> observeMapSdk(final Context context) {
        return config.observeMapSdk();
    }

    public final int getLocSdk(final Context context) {
        return config.getLocSdk();
    }

    @NonNull
    public final MockLocationController getMockProvider(final Context context) {
        return mockProvider;
    }

    /**
     * Enabling registers the mock provider and selects mock. Disabling selects tc for SDK 1 or gd
     * for SDK 2, taking the stored location SDK when it is above 0 and otherwise the Horn config's
     * locSdk; any other value leaves the selection as it was. A location request follows in both
     * cases.
     */
    public final void setMockLocationEnabled(final Context context, boolean enabled) {
        if (enabled) {
            // 不去指定位置。使用Mock的支持服务
            mockProvider.mockSinglePoint(null, -1);
        } else {
            mockProvider.stop();
        }
        final SwitchLocationProvider provider =
                SwitchLocationManager.getInstance(context).getProvider();
        if (enabled) {
            provider.addProvider(mockProvider.locationProvider);
            provider.switchTo("mock");
        } else {
            // 重置回自动选择的状态
            int configLocSdk = config.getLocSdk();
            switch (configLocSdk > 0
                    ? configLocSdk
                    : HornConfigFetcher.getInstance().getConfig().locSdk) {
                case 1:
                    provider.switchTo("tc");
                    break;
                case 2:
                    provider.switchTo("gd");
                    break;
            }
        }
        mockProvider.requestLocation();
    }

    /** The mock's navigation observer: it replays searched routes as mock lines. */
    public final NaviController.NaviStateListener getNavigationListener() {
        return mockProvider.getNavigationListener();
    }

    final LbsConfigStore getConfigStore() {
        return this.config;
    }
}
