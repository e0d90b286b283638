/*
 * Sets up navigation and map support at app start: init runs four steps in a fixed order, then
 * tags NaviGlobalConfig with a source name. The first step subscribes to remote LocationConfig
 * updates, and every update is passed to applyNaviConfig. That method rewrites the shared
 * singleton state each time: map mode, SDK log forwarding through MapReport, the extra location
 * provider flag and foreground location in TNKLocationManager. The other steps start the dynamic
 * and static map style managers with driver data, put a constant CountProvider into NaviHolder,
 * and give PvReporter a monitor whose union id is the device UUID.
 */
package com.meituan.qcs.r.android.lbs;

import android.content.Context;
import android.support.annotation.MainThread;

import com.dianping.monitor.impl.MonitorService;
import com.meituan.qcs.android.navi.base.statistics.PvReporter;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.carrier.android.report.UserInfoReporter;
import com.meituan.qcs.render.map.style.utils.MapStyleManager;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.navigation.CountProvider;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NaviHolder;
import com.meituan.qcs.r.navigation.logclient.NaviLogClient;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;
import com.tencent.map.navi.tlocation.TNKLocationManager;

import rx.Subscriber;

public final class NaviMapInitializer {

    private static final String MODULE_NAME = "navi_sdk";
    private static final String LOG_TAG = "NaviMapInitor";
    /**
     * Every method here first asks PatchProxy.isSupport about this field; when it returns true,
     * the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The steps run in the order shown, and sourceName is written only after all of them, so
     * anything reading it during those steps still sees its previous value.
     */
    @MainThread
    public static void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "7931bb8dec947d251dd0209c9f8d0114", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "7931bb8dec947d251dd0209c9f8d0114");
            return;
        }
        observeHornConfig();
        initMapStyle(context);
        initNavigationProvider();
        initStatistics();
        NaviGlobalConfig.getInstance().sourceName = "citytravel";
    }

    private static void initMapStyle(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "258e6bac3f7e7a850dda416083f4f066", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "258e6bac3f7e7a850dda416083f4f066");
            return;
        }
        // Expects getDriver to return a driver, because its completed order count and uid are read
        // without a check; both values feed only the dynamic style manager.
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        int driverOrderCount = driver.getCompletedOrders();
        String driverId = driver.getUid();
        String appVersion = "2.5.32";

        // 动态样式初始化
        com.meituan.qcs.r.map.style.dynamic.MapStyleManager.getInstance().init(context,
                appVersion,
                "citytravel",
                driverId,
                driverOrderCount);
        // The static style manager gets only the context and the same version string, while the
        // dynamic one above also gets the source name and driver data.
        MapStyleManager.getInstance().init(context, appVersion);
    }

    private static void initNavigationProvider() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "54447b71563b375c6cef0204247b2ff8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "54447b71563b375c6cef0204247b2ff8");
            return;
        }
        // Each call replaces the NaviHolder provider with a new anonymous instance whose count is
        // a fixed literal and does not depend on any input.
        NaviHolder.getInstance().provider = new CountProvider() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final int getCount() {
                return 276;
            }
        };
    }

    private static void initStatistics() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "1780687eb66c07a818a40965d96f116b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "1780687eb66c07a818a40965d96f116b");
            return;
        }
        // The monitor is built on the application context rather than the context passed to init,
        // and it overrides only the union id, using the UUID from UUIDProvider.
        PvReporter.setMonitor(new MonitorService(MApplication.getContext(), 276) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final String getUnionid() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ff8d6333e519fb77933571bf2ab4302b", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ff8d6333e519fb77933571bf2ab4302b");
                }
                return UUIDProvider.getUuid();
            }
        });
    }

    private static void observeHornConfig() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "f0aa3f4634d42ef88dc0dae7f8072e43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "f0aa3f4634d42ef88dc0dae7f8072e43");
            return;
        }
        // The returned subscription is not stored, so every emission goes to applyNaviConfig;
        // errors and completion are silently dropped.
        HornConfigFetcher.getInstance().observeConfig()
                .subscribe(new Subscriber<LocationConfig>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(final Throwable throwable) {
                    }

                    @Override
                    public final void onNext(LocationConfig locationConfig) {
                        if (PatchProxy.isSupport(new Object[]{locationConfig}, this, quickRedirect, false, "cda85cc15b17fd5a6ec8ad4b3166d1f7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{locationConfig}, this, quickRedirect, false, "cda85cc15b17fd5a6ec8ad4b3166d1f7");
                        } else {
                            applyNaviConfig(locationConfig);
                        }
                    }
                });
    }

    /**
     * Runs once per config emission, and every field it sets is overwritten on each run, so the
     * latest config wins; for example, openNaviSdkReport true and then false installs a report
     * listener and then clears it.
     */
    private static void applyNaviConfig(final LocationConfig locationConfig) {
        if (PatchProxy.isSupport(new Object[]{locationConfig}, null, quickRedirect, true, "68dee94ac7a01a720a63da47c4d95810", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locationConfig}, null, quickRedirect, true, "68dee94ac7a01a720a63da47c4d95810");
            return;
        }
        int strategy = locationConfig.navStrategy;
        Logger.debug(LOG_TAG, "use horn config:" + strategy);
        NaviLogClient.reportMapStrategy(AppContextHolder.appContext, strategy);
        // The strategy is logged and reported to NaviLogClient before it is stored as the global
        // map mode.
        NaviGlobalConfig.getInstance().mapMode = strategy;
        UserInfoReporter.report(MODULE_NAME, "flutter", "open sdk log: " + locationConfig.openNaviSdkReport);
        if (locationConfig.openNaviSdkReport) {
            // While the flag is on, every MapReport log string goes through reportMapSdkLog;
            // passing null in the other branch stops forwarding set up by an earlier emission.
            MapReport.setReportListener(log -> reportMapSdkLog(log));
        } else {
            MapReport.setReportListener(null);
        }
        NaviGlobalConfig.getInstance().enabled = locationConfig.useExtraLocationProvider;
        // 开启tx 前台服务配置
        UserInfoReporter.report(LOG_TAG, "TNKLocationManager", "allowTXForeService = " + locationConfig.allowTXForeService);
        // Both branches make a call, so foreground location always matches the latest config
        // instead of keeping an earlier state.
        if (locationConfig.allowTXForeService) {
            TNKLocationManager.getInstance().enableForegroundLocation();
        } else {
            TNKLocationManager.getInstance().disableForegroundLocation();
        }
    }

    private static void reportMapSdkLog(final String log) {
        if (PatchProxy.isSupport(new Object[]{log}, null, quickRedirect, true, "6e1cdab558bab05aaeeb355381bbb555", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{log}, null, quickRedirect, true, "6e1cdab558bab05aaeeb355381bbb555");
            return;
        }
        // Reports under MODULE_NAME with the same "flutter" tag as the open-log flag report in
        // applyNaviConfig, so both appear together.
        UserInfoReporter.report(MODULE_NAME, "flutter", log);
    }
}
