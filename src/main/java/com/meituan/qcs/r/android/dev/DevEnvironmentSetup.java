package com.meituan.qcs.r.android.dev;

import android.app.Application;
import android.content.Context;
import android.hardware.SensorManager;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.common.horn.Horn;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.r.module.dev.ActivityTracker;
import com.meituan.qcs.r.module.dev.ActivityTrackerCallback;
import com.meituan.qcs.r.module.dev.AllPackageCallback;
import com.meituan.qcs.r.module.dev.DebugKitPackageCallback;
import com.meituan.qcs.r.module.dev.DevManager;
import com.meituan.qcs.r.module.dev.HornConfigManager;
import com.meituan.qcs.r.module.dev.NetEnvironment;
import com.meituan.qcs.r.module.dev.core.DevConfigManager;
import com.meituan.qcs.r.module.dev.core.lbs.LbsDebugManager;
import com.meituan.qcs.r.module.dev.core.lbs.LbsLifecycleCallback;
import com.meituan.qcs.rider.module.dev.core.order.ForbiddenNetworkListener;
import com.meituan.qcs.r.module.dev.shake.ShakeDetector;
import com.meituan.qcs.r.module.dev.shake.ShakeSensorListener;
import com.meituan.qcs.r.module.knb.api.IEnvironmentService;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Wires up debug tooling at application start: shake detection, debug preferences, Horn debug
 * flags, activity tracking and package-type callbacks.
 */
public final class DevEnvironmentSetup {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Must run on the main thread before scheduleConfigSync, which does nothing until the
     * initialized flag set here is true.
     */
    @MainThread
    public static void initDevTools(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "149f41d7a35e8e17156994a6e91fffbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "149f41d7a35e8e17156994a6e91fffbe");
            return;
        }
        DevManager devManager = DevManager.getInstance();
        // Default environment if the debug preferences hold none; a null result falls back to
        // RELEASE below.
        NetEnvironment fromOrdinal = NetEnvironment.fromOrdinal(3);
        HornConfigManager.AppInfoProvider appInfoProvider = new HornConfigManager.AppInfoProvider() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            @NonNull
            public final String getAppType() {
                return "citytravel";
            }

            @Override
            @Nullable
            public final String getUserId() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ff0cfa325fefeef415e4eb00fae4b0b", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ff0cfa325fefeef415e4eb00fae4b0b");
                }
                return DriverManagerImpl.getInstance().getDriver().getUid();
            }

            @Override
            @Nullable
            public final String getCityId() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c190ddcc1c94666fd1b77588b481a94d", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c190ddcc1c94666fd1b77588b481a94d");
                }
                if (LocationStore.getInstance().getCity() == null) {
                    // Used when no city has been located yet, so the provider never returns null
                    // here.
                    return "-1";
                }
                return LocationStore.getInstance().getCity().getCityCode();
            }

            @Override
            @NonNull
            public final String getVendor() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "baf12f98cb065e86328a13dedf06fb96", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "baf12f98cb065e86328a13dedf06fb96");
                }
                return AppInfo.getVendor();
            }

            @Override
            @NonNull
            public final String getMtId() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "986884c679ef7d3e8c31f8b10d65030f", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "986884c679ef7d3e8c31f8b10d65030f");
                }
                return DriverManagerImpl.getInstance().getDriver().getVehicleNo();
            }

            @Override
            @NonNull
            public final String getAppVersion() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0a384a3d07fb3d3c2719ba76ada88cf", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0a384a3d07fb3d3c2719ba76ada88cf");
                }
                return AppInfo.getVersionName();
            }
        };
        // Set before the rest of setup, so scheduleConfigSync sees it as initialized even if a
        // later step throws.
        devManager.initialized = true;
        devManager.appKey = "qcsr_all";
        Context applicationContext = application.getApplicationContext();
        ShakeDetector shakeDetector = ShakeDetector.getInstance();
        shakeDetector.context = applicationContext.getApplicationContext();
        shakeDetector.sensorManager = (SensorManager) applicationContext.getSystemService("sensor");
        // Without a sensor service, no shake listener is registered and shake detection stays off.
        if (shakeDetector.sensorManager != null) {
            // Sensor type 1 is the accelerometer.
            shakeDetector.sensor = shakeDetector.sensorManager.getDefaultSensor(1);
            com.meituan.qcs.r.module.toolkit.app.ActivityTracker.getInstance().addListener(new ShakeSensorListener(shakeDetector));
        }
        DevConfigManager devConfigManager = DevConfigManager.getInstance();
        devConfigManager.prefs = applicationContext.getApplicationContext().getSharedPreferences("debug", 0);
        if (fromOrdinal == null) {
            fromOrdinal = NetEnvironment.RELEASE;
        }
        if (devConfigManager.prefs != null) {
            // valueOf throws if the stored name matches no NetEnvironment constant.
            devConfigManager.netEnvironment = NetEnvironment.valueOf(devConfigManager.prefs.getString("environment_type", fromOrdinal.name()));
        }
        IEnvironmentService iEnvironmentService = ServiceLocator.getDefaultService(IEnvironmentService.class);
        if (iEnvironmentService != null) {
            // The swim lane is read only after netEnvironment is loaded, because it may depend on
            // it.
            iEnvironmentService.setHostName(DevConfigManager.getInstance().getSwimLane());
        }
        Horn.debug(applicationContext, "qcsr_all", DevConfigManager.getInstance().isHornDebugEnabled());
        Horn.debug(applicationContext, "qcslbspickroute", DevConfigManager.getInstance().isHornDebugEnabled());
        LbsDebugManager lbsDebugManager = LbsDebugManager.getInstance();
        NaviGlobalConfig.getInstance().addObserver(lbsDebugManager.getNavigationListener());
        application.registerActivityLifecycleCallbacks(new LbsLifecycleCallback(lbsDebugManager));
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        // Seeds both stacks with a marker so entries recorded before any activity starts are
        // distinguishable.
        activityTracker.activityRecords.add("init");
        activityTracker.pageRecords.add("init");
        application.registerActivityLifecycleCallbacks(new ActivityTrackerCallback(activityTracker));
        ForbiddenNetworkListener forbiddenNetworkListener = ForbiddenNetworkListener.getInstance();
        GoingOrderManager.getInstance().addCallback(forbiddenNetworkListener, OrderType.TYPE_ON_GOING);
        HornConfigManager hornConfigManager = HornConfigManager.getInstance();
        Context applicationContext2 = application.getApplicationContext();
        hornConfigManager.appContext = applicationContext2.getApplicationContext();
        hornConfigManager.appInfoProvider = appInfoProvider;
        // Debug mode is set before the callbacks are registered for the same keys.
        Horn.debug(applicationContext2, "all_package_types", DevConfigManager.getInstance().isHornDebugEnabled());
        Horn.debug(applicationContext2, "qa_all_debugkit_package_types", DevConfigManager.getInstance().isHornDebugEnabled());
        hornConfigManager.registerHorn(applicationContext2, "qa_all_debugkit_package_types", new DebugKitPackageCallback(hornConfigManager));
        hornConfigManager.registerHorn(applicationContext2, "all_package_types", new AllPackageCallback(hornConfigManager));
        // The workbench is on only when the stored Flutter page value is positive; zero or less
        // turns it off.
        devManager.workbenchEnabled = DevConfigManager.getInstance().getFlutterPage() > 0;
        Logger.trace("devManager", "workbenchDev:" + devManager.workbenchEnabled);
    }

    /**
     * Subscribes to location config updates and stores each one; does nothing if initDevTools has
     * not run.
     */
    public static void scheduleConfigSync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41a90209e8686aa08b7e831f531b205c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "41a90209e8686aa08b7e831f531b205c");
        } else if (DevManager.getInstance().initialized) {
            Observable<LocationConfig> observeConfig = HornConfigFetcher.getInstance().observeConfig();
            observeConfig.subscribe(new ConfigSyncSubscriber());
        }
    }
}
