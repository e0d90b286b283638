/*
 * Holds the Flutter environment in a static field and runs app-side Flutter startup in two steps.
 * init stores the given IFlutterEnv and passes it, with a router and lifecycle listener from
 * FlutterBoostHelper, to the FlutterBoost setup. initAfter then initializes DartExceptionMonitor
 * with a config that reads uuid, token, city, user and foreground state on each call. It also
 * initializes FlutterPluginsInitor with a host that forwards to IFlutterHook or to sEnv, and
 * finally calls LocalCacheClearHandler. Until init runs, sEnv is a placeholder that returns fixed
 * empty values. The anonymous callbacks read FlutterManager.sEnv each time they run, so they
 * always see the current environment rather than a copy.
 */
package com.meituan.qcs.r.module.flutter.init;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.support.annotation.NonNull;

import com.idlefish.flutterboost.FlutterBoost;
import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.metrics.speedmeter.SpeedMeter;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.flutter.inter.IFlutterHook;
import com.meituan.qcs.r.module.flutter.view.FlutterContract;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.qcs.r.plugins.inter.PluginsHost;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;
import com.sankuai.dart_exception_monitor.DartExceptionMonitor;
import com.sankuai.dart_exception_monitor.ExceptionMonitorConfig;

import io.flutter.view.FlutterMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlutterManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same text as the literal passed to Logger.trace in init.
     */
    private static final String TAG = "Flutter-FlutterManager";
    /**
     * Resolved once, when the class is loaded; every PluginsHost forwarding method below uses this
     * same instance.
     */
    private static IFlutterHook flutterHook = ServiceLocator.getDefaultService(IFlutterHook.class);
    /**
     * A single helper is shared by every init call.
     */
    private static FlutterBoostHelper mFlutterBoostHelper = new FlutterBoostHelper();

    /**
     * Placeholder environment used before init: not debug, a null Application, empty scheme and
     * app name, business type 0, no show config and build type "test".
     */
    private static IFlutterEnv sEnv = new IFlutterEnv() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.meituan.qcs.r.module.flutter.init.IFlutterEnv
        public final boolean isDebug() {
            return false;
        }

        @Override // com.meituan.qcs.r.module.flutter.init.IFlutterEnv
        @NonNull
        public final Application getApplication() {
            return null;
        }

        @Override // com.meituan.qcs.r.module.flutter.init.IFlutterEnv
        public final String schemeHost() {
            return "";
        }

        @Override // com.meituan.qcs.r.module.flutter.init.IFlutterEnv
        public final String appName() {
            return "";
        }

        @Override
        public final int businessType() {
            return 0;
        }

        @Override
        @NonNull
        public final IFlutterExceptionConfig flutterExceptionConfig() {
            // Returns a new config on each call, with an empty app name and an empty perf token.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c90d57c1b19237f6d7107e93dec5f3fa", 4611686018427387904L)) {
                return (IFlutterExceptionConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c90d57c1b19237f6d7107e93dec5f3fa");
            }
            return new IFlutterExceptionConfig() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.qcs.r.module.flutter.init.IFlutterExceptionConfig
                public String getAppName() {
                    return "";
                }

                @Override // com.meituan.qcs.r.module.flutter.init.IFlutterExceptionConfig
                public String getPerfToken() {
                    return "";
                }
            };
        }

        @Override
        @NonNull
        public final List<String> loadingPageScheme() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9b54f978d427b619bb075ae6baa8618", 4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9b54f978d427b619bb075ae6baa8618");
            }
            // Returns a new empty list on each call, so a caller that adds to it does not affect
            // later calls.
            return new ArrayList<>();
        }

        @Override
        public final IFlutterShowConfig flutterShowConfig() {
            // No show config is provided, so callers get null.
            return null;
        }

        @Override // com.meituan.qcs.r.module.flutter.init.IFlutterEnv
        public final String getBuildType() {
            return "test";
        }
    };

    /**
     * Returns whatever env is current, which is the placeholder until init replaces it.
     */
    @NonNull
    public static IFlutterEnv getIFlutterEnv() {
        return sEnv;
    }

    /**
     * Call this before initAfter: initAfter reads the sEnv stored here. A second call still
     * replaces sEnv, but the FlutterBoost setup returns early because of its initialized flag.
     */
    public static void init(@NonNull IFlutterEnv iFlutterEnv) {
        if (PatchProxy.isSupport(new Object[]{iFlutterEnv}, null, changeQuickRedirect, true, "1fdee3d1d24db7357670755659516fb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iFlutterEnv}, null, changeQuickRedirect, true, "1fdee3d1d24db7357670755659516fb1");
            return;
        }
        Logger.trace("Flutter-FlutterManager", "init");
        // Stored before the setup call, so sEnv is already replaced even if the setup below
        // throws.
        sEnv = iFlutterEnv;
        // Java evaluates arguments left to right, so the router is created before the listener,
        // and both are new objects on every init call.
        mFlutterBoostHelper.initFlutterBoostPlatform(sEnv, iFlutterEnv.getApplication(), mFlutterBoostHelper.createNativeRouter(), mFlutterBoostHelper.createBoostLifecycleListener());
    }

    /**
     * Second startup step. It needs a non-null sEnv, because its Application and exception config
     * are read right away and again on each monitor callback.
     */
    public static void initAfter() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "32d221455d4eab09ee7c5f019b51e992", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "32d221455d4eab09ee7c5f019b51e992");
            return;
        }
        // sEnv is null only if init was handed null; this case is reported to GlobalSniffer and
        // all later setup is skipped.
        if (sEnv == null) {
            GlobalSniffer.getDelegate().report("qcs_r", "module_flutter_init", "type_senv_empty");
            return;
        }
        // Each config getter fetches its value when called rather than capturing it now, so later
        // changes to location, driver or sEnv show up in reports.
        DartExceptionMonitor.getInstance().init(sEnv.getApplication(), new ExceptionMonitorConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final String getUuid() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf68b041d5efee8abbf6bb0415c57476", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf68b041d5efee8abbf6bb0415c57476");
                }
                return UuidManager.getInstance().getUuid(FlutterManager.sEnv.getApplication());
            }

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final String getToken() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57c174a837228289c6dc2ecf178b44c3", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57c174a837228289c6dc2ecf178b44c3");
                }
                // Token and app name both come from the env's exception config, which is built
                // anew on each call; the placeholder env gives "".
                return FlutterManager.sEnv.flutterExceptionConfig().getPerfToken();
            }

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final String getAppName() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3bd9e27f695d8005a03e018c29b23ed", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3bd9e27f695d8005a03e018c29b23ed");
                }
                return FlutterManager.sEnv.flutterExceptionConfig().getAppName();
            }

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final String getDeviceModel() {
                return Build.MODEL;
            }

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final String getChannel() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "206f6b330676aced1abc1f9af8906c77", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "206f6b330676aced1abc1f9af8906c77");
                }
                return ChannelUtils.getChannel(FlutterManager.sEnv.getApplication());
            }

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final long getCityId() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca1a9d55b95bf4d2f681a33956cdd27f", 4611686018427387904L)) {
                    return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca1a9d55b95bf4d2f681a33956cdd27f")).longValue();
                }
                // With no known city the id is 0; otherwise the city code string is converted by
                // CityIdUtils.parseLong.
                CityInfo city = LocationStore.getInstance().getCity();
                if (city != null) {
                    return CityIdUtils.parseLong(city.getCityCode());
                }
                return 0L;
            }

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final String getApkHash() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "502885f1fa0df15fc94b59315274b16d", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "502885f1fa0df15fc94b59315274b16d");
                }
                // The APK hash is read from the application's metadata under the key "mthash".
                return ChannelUtils.getMetaData(FlutterManager.sEnv.getApplication(), "mthash");
            }

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final String getUserId() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f313ae8b8028f16802fc10a74546487d", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f313ae8b8028f16802fc10a74546487d");
                }
                // The user id is read from the driver currently held by DriverManagerImpl at the
                // time of the call.
                return DriverManagerImpl.getInstance().getDriver().getUid();
            }

            @Override // com.sankuai.dart_exception_monitor.ExceptionMonitorConfig
            public final boolean isAppForegroung() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "618277cfdedf0f0fccd6344a77226c95", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "618277cfdedf0f0fccd6344a77226c95")).booleanValue();
                }
                return ActivityTracker.getInstance().isForeground();
            }
        });
        // Plugin host adapter: logging, metrics, network environment, service URL and version
        // calls go to flutterHook, while business type, app name and build type come from the
        // current sEnv.
        FlutterPluginsInitor.init(new PluginsHost() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final void catReport(Map<String, Object> map) {
                if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "e7c55dcffbf269721008cdaa06d50bcd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "e7c55dcffbf269721008cdaa06d50bcd");
                } else {
                    FlutterManager.flutterHook.catReport(map);
                }
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final void smellBusinessLog(Class cls, String str, String str2) {
                if (PatchProxy.isSupport(new Object[]{cls, str, str2}, this, changeQuickRedirect, false, "6dc0fad1bac478b3fe85a1fb825d2508", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{cls, str, str2}, this, changeQuickRedirect, false, "6dc0fad1bac478b3fe85a1fb825d2508");
                } else {
                    FlutterManager.flutterHook.smellBusinessLog(cls, str, str2);
                }
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final boolean isOnLineNetEnv() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8119ae067ef2795cc90d123e491b9b6d", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8119ae067ef2795cc90d123e491b9b6d")).booleanValue();
                }
                return FlutterManager.flutterHook.isOnLineNetEnv();
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final String getIntelligentCustomerServiceUrl(Map<String, Object> map) {
                if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "90f901a4fe11f623bab801c4d1b23bcc", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "90f901a4fe11f623bab801c4d1b23bcc");
                }
                return FlutterManager.flutterHook.getIntelligentCustomerServiceUrl(map);
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final void reportFlutterMetricsByCat(String str, List<Float> list, Map<String, String> map) {
                if (PatchProxy.isSupport(new Object[]{str, list, map}, this, changeQuickRedirect, false, "d7f0b6663a83a2d43049a934f614b12e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, list, map}, this, changeQuickRedirect, false, "d7f0b6663a83a2d43049a934f614b12e");
                } else {
                    FlutterManager.flutterHook.reportFlutterMetricsByCat(str, list, map);
                }
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final int getBusinessType() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "180b60699d00ad3321fd857c59c121fb", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "180b60699d00ad3321fd857c59c121fb")).intValue();
                }
                // Reads the current env on every call, so a plugin that asks after a later init
                // gets the new value.
                return FlutterManager.sEnv.businessType();
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final String getAppName() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65d0ace3a377145b3819d800564948c9", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65d0ace3a377145b3819d800564948c9");
                }
                return FlutterManager.sEnv.appName();
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final void onStaticsEvent(@NonNull StaticsEvent staticsEvent) {
                if (PatchProxy.isSupport(new Object[]{staticsEvent}, this, changeQuickRedirect, false, "466dee3debf94177cd685e6197b8f793", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{staticsEvent}, this, changeQuickRedirect, false, "466dee3debf94177cd685e6197b8f793");
                    return;
                }
                // The result of b() is discarded; the activity held in FlutterBoost.e.d is then
                // read directly.
                FlutterBoost.b();
                Activity currentActivity = FlutterBoost.e.d;
                // Only an activity that implements FlutterContract.IView receives the event; when
                // the activity is null or of another type, the event is dropped silently.
                if (currentActivity != null && (currentActivity instanceof FlutterContract.IView)) {
                    ((FlutterContract.IView) currentActivity).onStaticsEvent(staticsEvent);
                }
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final String getAppBuildType() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a510b8cc12bdc14410adff721bab73b1", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a510b8cc12bdc14410adff721bab73b1");
                }
                return FlutterManager.sEnv.getBuildType();
            }

            @Override // com.meituan.qcs.r.plugins.inter.PluginsHost
            public final String getVersionName() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c324b9a12c3ca2565253f761248a884", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c324b9a12c3ca2565253f761248a884");
                }
                return FlutterManager.flutterHook.getVersionName();
            }
        });
        // Runs last, after the exception monitor and plugins have been set up.
        LocalCacheClearHandler.init("setting_ui_config");
    }

    /**
     * Starts Flutter engine loading with the app context from AppContextHolder. SpeedMeter marks
     * before and after the call, and finish() ends the timing.
     */
    private static void initializeFlutterEnv() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f621f18a3ee2992b767b7b90ea773be7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f621f18a3ee2992b767b7b90ea773be7");
            return;
        }
        SpeedMeter start = SpeedMeter.start("flutter init task");
        start.mark("start init flutter engine");
        FlutterMain.startInitialization(AppContextHolder.appContext);
        start.mark("finish init flutter engine").finish();
    }
}
