package com.meituan.qcs.r.android;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.m;
import com.dianping.codelog.CodeLog;
import com.dianping.codelog.CodeLogEnvironment;
import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.SnifferEnvironment;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsActivityLifecycleCallbacks;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.savior.dynamicstring.DynamicStringManager;
import com.meituan.android.time.TimeUtils;
import com.meituan.android.time.TrustedTimeCallback;
import com.meituan.android.yoda.plugins.NetEnvPlugin;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.banma.shadow.ShadowUtils;
import com.meituan.crashreporter.CrashReporter;
import com.meituan.crtmp.XVoiceConfig;
import com.meituan.metrics.MetricsManager;
import com.meituan.qcs.android.aop.AopHolder;
import com.meituan.qcs.android.aop.interfaces.AopEventListener;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.load.Gather;
import com.meituan.qcs.load.inter.IHostSupporter;
import com.meituan.qcs.logger.Level;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.logger.impl.LogFormatter;
import com.meituan.qcs.logger.logan.LoganLogger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.preconditions.CodeLogReporter;
import com.meituan.qcs.preconditions.PreconditionManager;
import com.meituan.qcs.r.andorid.order.datasource.OrderRealTimePolling;
import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;
import com.meituan.qcs.r.android.aop.AopActionHandler;
import com.meituan.qcs.r.android.aop.AopConfig;
import com.meituan.qcs.r.android.crash.CrashGuard;
import com.meituan.qcs.r.android.dev.DevEnvironmentSetup;
import com.meituan.qcs.rider.android.diggers.DiggersProvider;
import com.meituan.qcs.rider.android.fingerprint.FingerprintManager2;
import com.meituan.qcs.rider.android.fingerprint.FingerprintSourceImpl;
import com.meituan.qcs.rider.android.fingerprint.SensorCollector;
import com.meituan.qcs.r.android.hack.HackUtils;
import com.meituan.qcs.r.android.hack.fixh.HCrashHook;
import com.meituan.qcs.r.android.horn.HornInitializer;
import com.meituan.qcs.r.android.horn.HornSetup;
import com.meituan.qcs.r.android.hotfix.HotfixManager;
import com.meituan.qcs.r.android.js.JsBridgeInitializer;
import com.meituan.qcs.r.android.knb.NativeSchemeWhitelist;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.lbs.NaviMapInitializer;
import com.meituan.qcs.r.android.log.ActivityLifecycleLogger;
import com.meituan.qcs.r.android.log.NetworkLogUploader;
import com.meituan.qcs.r.android.metrics.AppInfoProvider;
import com.meituan.qcs.r.android.metrics.MetricsEnvironment;
import com.meituan.qcs.r.android.metrics.traffic.NetTrafficReporter;
import com.meituan.qcs.r.android.metrics.traffic.TrafficInterceptor;
import com.meituan.qcs.r.android.module.feedback.callback.FeedbackCallback;
import com.meituan.qcs.r.android.module.feedback.screenshot.FeedbackScreenshotManager;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupController;
import com.meituan.qcs.r.android.moduleconfig.face.YodaReportImpl;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterExceptionConfigImpl;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterShowConfigImpl;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterUtil;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterWorkbenchManager;
import com.meituan.qcs.r.android.moduleconfig.homepage.WorkbenchLifecycleObserver;
import com.meituan.qcs.r.android.moduleconfig.login.LoginModuleImpl;
import com.meituan.qcs.r.android.moduleconfig.navipage.NaviPageConfigImpl;
import com.meituan.qcs.r.android.moduleconfig.ordercenter.OrderLocationConverter;
import com.meituan.qcs.r.android.moduleconfig.orderonroad.OrderOnRoadConfigImpl;
import com.meituan.qcs.r.android.moduleconfig.popup.PopupModuleConfigImpl;
import com.meituan.qcs.r.android.moduleconfig.xvoice.XVoiceConfigImpl;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.rider.android.push.PushInitializer;
import com.meituan.qcs.r.android.push.localpush.LocalPushLauncher;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.qcs.carrier.android.report.StatisticsEnvironment;
import com.meituan.qcs.r.android.screenmonitor.MonitorInitializer;
import com.meituan.qcs.r.android.shadow.ShadowBridge;
import com.meituan.qcs.r.android.sonic.UltraSonicInitor;
import com.meituan.qcs.r.android.sound.SoundStreamController;
import com.meituan.qcs.r.android.sound.TtsSoundsPlayerHelper;
import com.meituan.qcs.r.android.strategy.KillAppStrategy;
import com.meituan.qcs.r.android.strategy.StrategyReporter;
import com.meituan.qcs.r.android.task.ExecutorPools;
import com.meituan.qcs.r.android.task.QcsSchedulersHook;
import com.meituan.qcs.r.android.websocket.XChannelManager;
import com.meituan.qcs.r.driverrest.DriverRestController;
import com.meituan.qcs.r.driverrest.DriverRestService;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.cancelorder.cancerorderflutterimpl.CancelOrderNotifier;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.r.module.config.workbenconfig.WorkbenchConfig;
import com.meituan.qcs.r.module.detection.DetectionProvider;
import com.meituan.qcs.r.module.dev.DevManager;
import com.meituan.qcs.r.module.dev.NetEnvironment;
import com.meituan.qcs.r.module.face.yoda.YodaFaceManager;
import com.meituan.qcs.r.module.flutter.init.FlutterManager;
import com.meituan.qcs.r.module.flutter.init.IFlutterEnv;
import com.meituan.qcs.r.module.flutter.init.IFlutterExceptionConfig;
import com.meituan.qcs.r.module.flutter.init.IFlutterShowConfig;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.agency.WorkBenchMsgAgency;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.knb.KnbEnvInfo;
import com.meituan.qcs.r.module.knb.KnbLocationModule;
import com.meituan.qcs.r.module.knb.KnbManager;
import com.meituan.qcs.r.module.knb.NVCallFactoryProvider;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginModule;
import com.meituan.qcs.r.module.navigation.page.NavigationManager;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.BackStartPermissionChecker;
import com.meituan.qcs.module.toolkit.DeviceInfoUtils;
import com.meituan.qcs.module.toolkit.OverlayPermissionUtils;
import com.meituan.qcs.module.toolkit.RomUtils;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.module.toolkit.app.ActivityListener;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.module.update.UpdateConfigHolder;
import com.meituan.qcs.r.module.update.api.IVersionUpdateService;
import com.meituan.qcs.r.module.xvoice.XVoiceManager;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.ultrasonic.receiver.ReceiverProxy2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.alletec.leaklink.analysis.ResultListener;
import com.alletec.leaklink.analysis.monitor.MemoryMonitorManager;
import com.sankuai.ehcore.EhCore;
import com.sankuai.meituan.android.knb.KnbEnv;
import com.sankuai.meituan.android.knb.impl.DefaultBridgeConfig;
import com.sankuai.xm.integration.knb.KNBProxy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application entry point. It sets up all modules according to the current process and whether
 * agreement has been given.
 */
public class MApplication extends MultiDexApplication {
    /**
     * The timestamp is taken when the class loads, before onCreate runs.
     */
    public static final long startTime = System.currentTimeMillis();
    private static final String TAG = "MApplication";
    public static ChangeQuickRedirect redirect;
    private static Context appContext;
    private Runnable initTask;
    private Handler mainHandler;

    public MApplication() {
        // When a patch is registered for this method, PatchProxy dispatches to it and the body
        // below is skipped. Every method guarded this way follows the same rule. The string key
        // identifies the method and must stay unchanged while patches target it.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "2213dfb306cee06d8352dc1f920780cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "2213dfb306cee06d8352dc1f920780cd");
            return;
        }
        // The task is created here but only posted later, 5000 ms after initAll or initDeferred
        // runs. In processes that never reach those methods, the startup info is never reported.
        this.initTask = () -> {
            reportLaunchInfo();
        };
        // This handler is bound to the main looper, so tasks posted through it run on the main
        // thread. That holds even when initDeferred is called from another thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void reportLaunchInfo() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "cc0568813cd16e6801e25a1525e63312", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "cc0568813cd16e6801e25a1525e63312");
        } else {
            reportStartupInfo();
        }
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "f7d96ca7f244d7d4f24cdf785ce1e7f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f7d96ca7f244d7d4f24cdf785ce1e7f4");
            return;
        }
        super.onCreate();
        // Everything is skipped in a process whose name contains "remotedetect". In that process
        // appContext stays null, so getAppContext() and getContext() return null there.
        if (!isRemoteDetectProcess()) {
            appContext = getApplicationContext();
            AppContextHolder.setAppContext(this);
            // Look up the name of the process this application instance runs in
            int myPid = android.os.Process.myPid();
            // This stays "" when the ActivityManager is null or no entry matches this pid. An
            // empty name then sends dispatchProcessInit to the non-main branch unless the package
            // name is also empty.
            String processName = "";
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
            if (activityManager != null) {
                // The loop stops at the first entry whose pid equals this process's pid. Only that
                // entry's name is used.
                for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                    if (info.pid == myPid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
            // A hotfix pre-init runs in any non-main process. In the main process it runs only
            // once MockLegalConfig reports agreement. isMainProcess is false when processName
            // stayed "" because no running-process entry matched this pid, so that case also takes
            // the hotfix path.
            if (!isMainProcess(processName) || MockLegalConfig.isAgreed()) {
                HotfixManager.getInstance().init(this);
            }
            initRxPlugins();
            UUIDProvider.prefetchUuid();
            dispatchProcessInit(processName);
        }
    }

    public static Context getContext() {
        return appContext;
    }

    private boolean isMainProcess(String processName) {
        if (PatchProxy.isSupport(new Object[]{processName}, this, redirect, false, "a99925c0b5bd5279a7220903dbef0cbc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{processName}, this, redirect, false, "a99925c0b5bd5279a7220903dbef0cbc")).booleanValue();
        }
        String packageName = appContext.getPackageName();
        // An empty package name never counts as the main process. The comparison ignores case,
        // so "com.x" and "COM.X" match.
        return !TextUtils.isEmpty(packageName) && packageName.equalsIgnoreCase(processName);
    }

    private void dispatchProcessInit(String processName) {
        if (PatchProxy.isSupport(new Object[]{processName}, this, redirect, false, "e6de221d2bff6e09b920cdbf4d670c4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{processName}, this, redirect, false, "e6de221d2bff6e09b920cdbf4d670c4a");
            return;
        }
        // There are three outcomes. An empty package name, or a process name that differs from it
        // ignoring case, gets the light non-main init. The main process with agreement gets
        // initAll. The main process without agreement gets the reduced reportPermissions set.
        String packageName = appContext.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            dispatchNonMainInit(processName);
        } else if (packageName.equalsIgnoreCase(processName)) {
            if (MockLegalConfig.isAgreed()) {
                initAll();
            } else {
                reportPermissions();
            }
        } else {
            dispatchNonMainInit(processName);
        }
    }

    /**
     * This is the full startup sequence for the main process after agreement. Metrics and the
     * crash guard come first so failures in later steps can be reported. The logger comes before
     * most modules that log during init. Flutter and the driver are set up before steps that read
     * the driver.
     */
    private void initAll() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fd7a0da634f6385bf476572fc25742a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fd7a0da634f6385bf476572fc25742a2");
            return;
        }
        // Crash and metrics reporting start before everything else, so exceptions from the
        // remaining init steps can be captured.
        initMetrics();
        CrashGuard.installDelegate();
        // Load failures from ServiceLocator are logged and reported to metrics. This depends on
        // initMetrics having run first.
        ServiceLocator.setErrorHandler(this, MApplication::reportLoadError);
        // ActivityTracker is registered early because later steps query its top activity and add
        // listeners to it.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        registerActivityLifecycleCallbacks(new SoundStreamController());
        initLogger();
        // The driver manager has to be available before the code below reads uid or vehicle
        // number, for example in initCodelog's optional data and in initUserListener.
        initFlutterAndUser();
        // This runs right after FlutterManager.init and depends on it.
        FlutterManager.initAfter();
        initScreenMonitor();
        initCodelog();
        initMtGuard();
        initNetwork();
        initLogin();
        initSound();
        DiggersProvider.init(this);
        HornInitializer.init(this);
        initTrustedTime();
        NetTrafficReporter.start(this);
        initFingerprint();
        initPicasso();
        initDelayed();
        PushInitializer.getInstance().initialize(this);
        HornSetup.init(this);
        initStatistics();
        initSniffer();
        JsBridgeInitializer.initJsBridge(this);
        initLbs();
        initRxPluginsCall();
        initLeakMonitor();
        initKnb2();
        initIm();
        initUpdate();
        initFlutterWorkbenchLegacy();
        initWebsocket();
        initFeedback();
        initFixHack();
        initYoda();
        initDriverRest();
        initOrderDataSource();
        initNavigation();
        initUserListener();
        // This uses a Handler bound to the calling thread's looper, which is the main thread
        // during onCreate. It delays the startup report by 5000 ms.
        new Handler().postDelayed(this.initTask, 5000);
        initShadow();
        initMetricsLight();
        initGather();
        disableApiWarningDialog();
        DevEnvironmentSetup.initDevTools(this);
        KillAppStrategy.getInstance().registerListener();
        // When FlutterWorkbenchManager has a patch registered, the patched logic replaces the
        // message cleanup and font-size report below.
        FlutterWorkbenchManager workBenchManager = FlutterWorkbenchManager.getInstance();
        if (PatchProxy.isSupport(new Object[0], workBenchManager, FlutterWorkbenchManager.changeQuickRedirect, false, "eadf13072243745572a8a39b36679fda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], workBenchManager, FlutterWorkbenchManager.changeQuickRedirect, false, "eadf13072243745572a8a39b36679fda");
        } else {
            WorkBenchMsgAgency.Holder.INSTANCE.cleanOldWorkbenchMessage();
            HomepageWorkbenchTracker.getInstance().reportFontSizeChange();
        }
        initFaceSdk();
        PopupController.getInstance().init(this, new PopupModuleConfigImpl());
        // The model view below is sent only when this process's package name equals the literal
        // here, and only when no patch is registered on StrategyReporter.
        if (PatchProxy.isSupport(new Object[]{this}, null, StrategyReporter.patchRedirect, true, "9a417ff9c220d430dccf36560c390ca2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this}, null, StrategyReporter.patchRedirect, true, "9a417ff9c220d430dccf36560c390ca2");
        } else if (TextUtils.equals(getPackageName(), "com.meituan.qcs.r.android")) {
            // getTopActivity may return no activity this early in startup. The value is passed
            // through as-is.
            PageStatistics.sendModelView(ActivityTracker.getInstance().getTopActivity(), "b_qcs_mpc6pvvz_mv", "c_qcs_v09obexb");
        }
        // A patch registered under this key skips all of the permission reporting that follows.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "8bc8a7ee332fc0edf830f9cc23a1fbd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "8bc8a7ee332fc0edf830f9cc23a1fbd3");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        // The back-start permission is checked and reported only on MIUI or Vivo ROMs. The
        // float-window check below runs on every ROM.
        if (RomUtils.isMiui() || RomUtils.isVivo()) {
            boolean hasBackStart = BackStartPermissionChecker.hasBackStartPermission(this);
            // The args map is reused. The float-window result below overwrites this
            // "has_permission" entry, so each report carries only its own value.
            args.put("has_permission", hasBackStart ? "1" : "0");
            PageStatistics.sendModelView(null, "b_qcs_myjx4mof_mv", "", args);
            // The count is 5000 when the permission is granted and 5001 when it is not. The same
            // coding is used for the float-window permission.
            CatReportClient.getInstance().reportCount("qcs/r/permission/backstart", hasBackStart ? 5000 : 5001);
        }
        boolean hasFloatWindow = OverlayPermissionUtils.hasFloatWindowPermission(this);
        args.put("has_permission", hasFloatWindow ? "1" : "0");
        PageStatistics.sendModelView(null, "b_qcs_p04vyf3i_mv", "", args);
        CatReportClient.getInstance().reportCount("qcs/r/permission/float", hasFloatWindow ? 5000 : 5001);
    }

    /**
     * This is the ServiceLocator error handler for the full init path. It logs the throwable and
     * reports it as a non-fatal throwable tagged with the service-loader name.
     */
    private static void reportLoadError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, redirect, true, "57b480475aceb0802b19677e9c327a92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, null, redirect, true, "57b480475aceb0802b19677e9c327a92");
            return;
        }
        Logger.error("application", "", th);
        MetricsManager.reportThrowable(th, 1, "com.sankuai.meituan.serviceloader", false);
    }

    /**
     * This sends the same back-start and float-window reports as the tail of initAll, using the
     * same patch key.
     */
    private void initFixHackAll() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "8bc8a7ee332fc0edf830f9cc23a1fbd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "8bc8a7ee332fc0edf830f9cc23a1fbd3");
            return;
        }
        Map<String, Object> args = new HashMap<>();
        if (RomUtils.isMiui() || RomUtils.isVivo()) {
            boolean hasBackStart = BackStartPermissionChecker.hasBackStartPermission(this);
            args.put("has_permission", hasBackStart ? "1" : "0");
            PageStatistics.sendModelView(null, "b_qcs_myjx4mof_mv", "", args);
            CatReportClient.getInstance().reportCount("qcs/r/permission/backstart", hasBackStart ? 5000 : 5001);
        }
        boolean hasFloatWindow = OverlayPermissionUtils.hasFloatWindowPermission(this);
        args.put("has_permission", hasFloatWindow ? "1" : "0");
        PageStatistics.sendModelView(null, "b_qcs_p04vyf3i_mv", "", args);
        CatReportClient.getInstance().reportCount("qcs/r/permission/float", hasFloatWindow ? 5000 : 5001);
    }

    private void initFaceSdk() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "cf5f42901825b7a230c8a06688aafadd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "cf5f42901825b7a230c8a06688aafadd");
        } else {
            YodaFaceManager.setCallback(new YodaReportImpl());
        }
    }

    /**
     * This is the reduced init for the main process before agreement. It sets up only the crash
     * guard, activity tracking, network globals, Flutter and the driver, network services,
     * cleanup, and the hidden-API dialog suppression. initDeferred adds the rest later.
     */
    public final void reportPermissions() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9f5397772e9ffe45c30360c09d2fbe0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9f5397772e9ffe45c30360c09d2fbe0f");
            return;
        }
        CrashGuard.installDelegate();
        // This handler does the same as reportLoadError. It logs the throwable and reports it
        // tagged with the service-loader name.
        ServiceLocator.setErrorHandler(this, MApplication::reportCrash);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        registerActivityLifecycleCallbacks(new SoundStreamController());
        initDelayed();
        initFlutterAndUser();
        initNetwork();
        initYoda();
        disableApiWarningDialog();
    }

    private static void reportCrash(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, redirect, true, "0615c825e7923927a0f07dc5c5190400", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, null, redirect, true, "0615c825e7923927a0f07dc5c5190400");
            return;
        }
        Logger.error("application", "", th);
        MetricsManager.reportThrowable(th, 1, "com.sankuai.meituan.serviceloader", false);
    }

    /**
     * This completes startup after reportPermissions. It runs the initAll steps that
     * reportPermissions skipped. Steps already done there, such as the crash guard, network,
     * Flutter and driver, and initDelayed, are not repeated. Calling it without reportPermissions
     * having run first leaves those steps undone.
     */
    public final void initDeferred() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "f87570858a0945919311e6035e5e2915", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f87570858a0945919311e6035e5e2915");
            return;
        }
        initMetrics();
        initLogger();
        initCodelog();
        initMtGuard();
        initLogin();
        initSound();
        DiggersProvider.init(this);
        HornInitializer.init(this);
        initTrustedTime();
        NetTrafficReporter.start(this);
        initFingerprint();
        initPicasso();
        PushInitializer.getInstance().initialize(this);
        HornSetup.init(this);
        initStatistics();
        initSniffer();
        JsBridgeInitializer.initJsBridge(this);
        initLbs();
        // Here FlutterManager.initAfter runs after the LBS setup, not straight after
        // FlutterManager.init as in initAll. Flutter was already initialised in reportPermissions.
        FlutterManager.initAfter();
        initRxPluginsCall();
        initLeakMonitor();
        initKnb2();
        initIm();
        initUpdate();
        initFlutterWorkbenchLegacy();
        initWebsocket();
        initFeedback();
        initDriverRest();
        initOrderDataSource();
        initNavigation();
        initUserListener();
        // This posts through the main-looper handler built in the constructor, so the same
        // 5-second-delayed report also works when this method is not called on a looper thread.
        this.mainHandler.postDelayed(this.initTask, 5000);
        initShadow();
        initMetricsLight();
        initFixHack();
        initScreenMonitor();
        initGather();
        KillAppStrategy.getInstance().registerListener();
        initFaceSdk();
        PopupController.getInstance().init(this, new PopupModuleConfigImpl());
    }

    private void initRxPluginsCall() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "598828596b5349c95bdda24cfe91e92e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "598828596b5349c95bdda24cfe91e92e");
            return;
        }
        new WorkbenchConfig(this).observeConfig();
        registerActivityLifecycleCallbacks(new WorkbenchLifecycleObserver());
    }

    private void initScreenMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3f43ec85e8dfdb50bd2b790ae217be8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3f43ec85e8dfdb50bd2b790ae217be8d");
        } else {
            MonitorInitializer.init5(this);
        }
    }

    private void initFlutterAndUser() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "226e293a5081d261b8759d718b84ba69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "226e293a5081d261b8759d718b84ba69");
            return;
        }
        // The Flutter environment reports release build type and debug off. Its scheme host and
        // app name are fixed strings.
        FlutterManager.init(new IFlutterEnv() {
            public static ChangeQuickRedirect redirect;

            @Override
            @NonNull
            public final Application getApplication() {
                return MApplication.this;
            }

            @Override
            public final String appName() {
                return "qcsct";
            }

            @Override
            public final int businessType() {
                return 3;
            }

            @Override
            public final String schemeHost() {
                return "meituanqcsct";
            }

            @Override
            @NonNull
            public final IFlutterExceptionConfig flutterExceptionConfig() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fe5d950f1a3e4c20399fccc67c4c942e", 4611686018427387904L)) {
                    return (IFlutterExceptionConfig) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fe5d950f1a3e4c20399fccc67c4c942e");
                }
                return new FlutterExceptionConfigImpl(MApplication.this);
            }

            @Override
            public final IFlutterShowConfig flutterShowConfig() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b89d16f143f522411b0b14c46096c5fe", 4611686018427387904L)) {
                    return (IFlutterShowConfig) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b89d16f143f522411b0b14c46096c5fe");
                }
                return new FlutterShowConfigImpl();
            }

            @Override
            @NonNull
            public final List<String> loadingPageScheme() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "8ded1e82807c515ee958f9a63e3560b9", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "8ded1e82807c515ee958f9a63e3560b9");
                }
                // A null list from the Horn config becomes an empty list, so callers always get a
                // non-null list, matching @NonNull.
                List<String> loadingFlutterPage = HornConfigFetcher.getInstance().getConfig().loadingFlutterPage;
                return loadingFlutterPage == null ? new ArrayList<>() : loadingFlutterPage;
            }

            @Override
            public final String getBuildType() {
                return "release";
            }

            @Override
            public final boolean isDebug() {
                return false;
            }
        });
        // On logout, the cached component config is cleared, but only while the workbench config
        // flag is enabled. Login and log update events are ignored.
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(new LoginStateListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onLogin() {
            }

            @Override
            public final void onLogout() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b29fce2faac034ea818f40bbfce92018", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b29fce2faac034ea818f40bbfce92018");
                } else if (FlutterUtil.isWorkbenchConfigEnabled()) {
                    ComponentConfigProvider.getInstance().clearConfig();
                }
            }

            @Override
            public final void onLogUpdate() {
            }

            @Override
            public final void onLogCancel() {
            }
        });
    }

    private void initCodelog() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "005eb39eb94990aa3724238657d644a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "005eb39eb94990aa3724238657d644a9");
            return;
        }
        CodeLog.init(this, new CodeLogEnvironment() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final String getAppId() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "267c7fcbc29add1987ff736632ff4236", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "267c7fcbc29add1987ff736632ff4236");
                }
                return "276";
            }

            @Override
            public final String getUnionId() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "5cda5897f370ad50f589a7212c560378", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "5cda5897f370ad50f589a7212c560378");
                }
                return UUIDProvider.getUuid();
            }

            @Override
            public final JSONObject getOptionalData() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "6318b491ab82163113cf9459818a5070", 4611686018427387904L)) {
                    return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6318b491ab82163113cf9459818a5070");
                }
                // Each put can throw JSONException. The first failure is logged, and the object is
                // returned with the fields added before it.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("appVersion", AppInfo.getVersionName());
                    jSONObject.put("dpid", DeviceInfoUtils.getUniqueId());
                    jSONObject.put("driverId", DriverManagerImpl.getInstance().getDriver().getUid());
                    jSONObject.put("mtId", DriverManagerImpl.getInstance().getDriver().getVehicleNo());
                } catch (JSONException e) {
                    Logger.error("MApplication", "getOptionalData error:" + e);
                }
                return jSONObject;
            }
        });
    }

    private void initMetricsLight() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "95922ab2b7e115a542c222878c5726b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "95922ab2b7e115a542c222878c5726b0");
            return;
        }
        // Any exception while collecting device info or starting the dynamic-string manager is
        // traced and swallowed, so startup continues without it.
        try {
            Map<String, Object> deviceInfo = new HashMap<>();
            deviceInfo.put("debug", Boolean.FALSE);
            deviceInfo.put("app_version", AppInfo.getVersionName());
            deviceInfo.put("os_version", Integer.valueOf(Build.VERSION.SDK_INT));
            deviceInfo.put("bundled_id", getPackageName());
            deviceInfo.put("user_id", DriverManagerImpl.getInstance().getDriver().getUid());
            deviceInfo.put("mt_id", DriverManagerImpl.getInstance().getDriver().getVehicleNo());
            deviceInfo.put("vender", DriverManagerImpl.getInstance().getDriver().getCarSeats());
            deviceInfo.put("device_model", Build.DEVICE);
            deviceInfo.put("device_id", UUIDProvider.getUuid());
            // When no city is known, city_id is "". The city is looked up twice, so the second
            // call must also return non-null when the first did.
            deviceInfo.put("city_id", LocationStore.getInstance().getCity() == null ? "" : LocationStore.getInstance().getCity().getCityCode());
            deviceInfo.put("platform", "Android");
            deviceInfo.put("appType", "citytravel");
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("company", Build.MANUFACTURER);
            DynamicStringManager.getInstance().initWithHorn(this, appContext.getPackageName(), deviceInfo);
        } catch (Exception e) {
            Logger.trace("savior", Log.getStackTraceString(e));
        }
    }

    private void initPicasso() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "481bc5ff4d16c3bc6c4ea02727a1556e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "481bc5ff4d16c3bc6c4ea02727a1556e");
        } else {
            Picasso.with(this);
        }
    }

    private void initLbs() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "d09876e24dbec87d1c690f523f64c14e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "d09876e24dbec87d1c690f523f64c14e");
            return;
        }
        LocationInitializer.init(this);
        NaviMapInitializer.init(this);
    }

    private void initShadow() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "37dba1fa9a029419eafcfc3fd72d537b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "37dba1fa9a029419eafcfc3fd72d537b");
            return;
        }
        // The shadow service starts only when both the local setting and the Horn config allow it.
        // A null config disables it.
        LocationConfig config = HornConfigFetcher.getInstance().getConfig();
        if (SettingsHolder.getSettings().isShadowEnabled() && config != null && config.enableShadow) {
            ShadowBridge.init(this, true, false);
            ShadowBridge.startShadowService();
            ShadowBridge.sniff();
        }
    }

    /**
     * In non-main processes the shadow bridge is only initialised. No service is started and no
     * sniff runs.
     */
    private void initShadowOnly() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b1a2c015bf67a914cd46dfa2e30f9ae9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b1a2c015bf67a914cd46dfa2e30f9ae9");
        } else if (SettingsHolder.getSettings().isShadowEnabled()) {
            ShadowBridge.init(this, true, false);
        }
    }

    /**
     * If the driver is already logged in, voice is set up immediately. Later logins set it up
     * again through the listener, so init can run more than once per process.
     */
    private void initUserListener() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "25f99a8eeff464591948991fb04b6f50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "25f99a8eeff464591948991fb04b6f50");
            return;
        }
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        boolean isLogin = driver.isLogin();
        Logger.trace("xvoice", "init isLogin:" + isLogin);
        if (isLogin) {
            initXVoice(driver.getVehicleModel());
        }
        driver.addLoginStateListener(new LoginStateListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onLogin() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "910c4aa6983320e564d24f93868fc0ad", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "910c4aa6983320e564d24f93868fc0ad");
                    return;
                }
                // The vehicle model is read at login time from the driver captured above, not from
                // the value used at startup.
                MApplication.this.initXVoice(driver.getVehicleModel());
                Logger.trace(MApplication.TAG, "xVoice onLogin");
            }

            @Override
            public final void onLogout() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "4d490410ca3f9d49d482e69350557219", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "4d490410ca3f9d49d482e69350557219");
                    return;
                }
                // On logout the current voice recording stops and the ultrasonic receiver stops
                // recording.
                XVoiceManager.getInstance().stopCurrentRecord();
                ReceiverProxy2.getInstance().startRecording();
                Logger.trace(MApplication.TAG, "xVoice onLogout");
            }

            @Override
            public final void onLogUpdate() {
            }

            @Override
            public final void onLogCancel() {
            }
        });
    }

    private void initXVoice(String vehicleModel) {
        if (PatchProxy.isSupport(new Object[]{vehicleModel}, this, redirect, false, "b3532e0c15cdfdcc1cac021bcbff6fb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{vehicleModel}, this, redirect, false, "b3532e0c15cdfdcc1cac021bcbff6fb8");
            return;
        }
        XVoiceManager.getInstance().init(this, new XVoiceConfig() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final int getPlatform() {
                return 1;
            }

            @Override
            public final String getBizId() {
                return "qcs_ct";
            }

            @Override
            public final String getDeviceId() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e5363a9cee99b60d77214a05714d130e", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e5363a9cee99b60d77214a05714d130e");
                }
                return UUIDProvider.getUuid();
            }

            @Override
            public final String getUserId() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "4d9fea1f41198c4525e752ff6c768771", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "4d9fea1f41198c4525e752ff6c768771");
                }
                try {
                    // Any exception while reading the uid yields "". A null returned by getUid is
                    // passed through unchanged.
                    String uid = DriverManagerImpl.getInstance().getDriver().getUid();
                    Logger.trace("XVoiceManager", "user id:" + uid);
                    return uid;
                } catch (Exception e) {
                    Logger.trace("XVoiceManager", "user id: ");
                    return "";
                }
            }

            @Override
            @Nullable
            public final String getVehicleModel() {
                return vehicleModel;
            }
        }, new XVoiceConfigImpl());
        // The ultrasonic component is initialised every time voice is initialised.
        UltraSonicInitor.getInstance().init(appContext);
    }

    private void initUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ce6581d335e47b8b7bcdb3da73095d5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ce6581d335e47b8b7bcdb3da73095d5b");
            return;
        }
        // In-app updates are turned off whenever the update service is present. The config below
        // is still registered.
        IVersionUpdateService defaultService = ServiceLocator.getDefaultService(IVersionUpdateService.class);
        if (defaultService != null) {
            defaultService.setUpdateEnabled(false);
        }
        UpdateConfigHolder.setConfig(new UpdateConfigHolder.UpdateConfig() {
            public static ChangeQuickRedirect redirect;

            @NonNull
            public final String getApkDir() {
                return AppConstants.StoragePaths.EXTERNAL_APP_DIR;
            }

            @NonNull
            public final String getBizId() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fc322b999baed9f1148368ac1b03ed61", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fc322b999baed9f1148368ac1b03ed61");
                }
                return "qcs_ct";
            }

            @NonNull
            public final String getAppKey() {
                return "qcs_ivi";
            }

            @NonNull
            public final String getApplicationId() {
                return "com.meituan.qcs.citytravel.android";
            }

            @Override
            @NonNull
            public final String getAppName() {
                return getAppKey();
            }

            @Override
            @NonNull
            public final String getBusinessLine() {
                return getBizId();
            }

            @Override
            @NonNull
            public final String getEnvironment() {
                return "";
            }

            @Override
            @NonNull
            public final String getBuildType() {
                return isDebugBuild() ? "debug" : "release";
            }

            private boolean isDebugBuild() {
                return false;
            }
        });
    }

    private void initFixHack() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "7ece6f96c69c3bb054485d7b25340fee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "7ece6f96c69c3bb054485d7b25340fee");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && HornConfigFetcher.getInstance().getConfig().enableHookHandler) {
            HCrashHook.getInstance().setCrashListener(MApplication::logFixHackCrash);
        }
    }

    /**
     * This logs the message "what" value and the stack trace. The code is not used.
     */
    private static void logFixHackCrash(Throwable th, int what, int code) {
        if (PatchProxy.isSupport(new Object[]{th, Integer.valueOf(what), Integer.valueOf(code)}, null, redirect, true, "43e3a8d07d847efd37751c6ba13f080a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th, Integer.valueOf(what), Integer.valueOf(code)}, null, redirect, true, "43e3a8d07d847efd37751c6ba13f080a");
        } else {
            Logger.trace("fixHcrash", "msgWhat:" + what + "\n" + Log.getStackTraceString(th));
        }
    }

    private void initFeedback() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "002b032fdb5d456aeeccaf6eddb0cbaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "002b032fdb5d456aeeccaf6eddb0cbaf");
        } else if (SettingsHolder.getSettings().isFeedbackEnabled()) {
            FeedbackScreenshotManager.getInstance().init(this, new FeedbackCallback() {
                public static ChangeQuickRedirect redirect;

                private boolean isDebug() {
                    return false;
                }

                /** Logs are uploaded with a feedback unless this is a debug build. */
                @Override
                public final boolean canSubmit() {
                    return !isDebug();
                }

                @Override
                public final String getContent() {
                    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9d8d5a16bd9b2488fe8e314664464854", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9d8d5a16bd9b2488fe8e314664464854");
                    }
                    return AppConstants.CustomerServiceUrls.getHelpUrl(1, null);
                }
            });
        }
    }

    private void initSniffer() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "280736dc64cfa67c3449d38dce346fba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "280736dc64cfa67c3449d38dce346fba");
        } else {
            Sniffer.init(this, new SnifferEnvironment() {
                public static ChangeQuickRedirect redirect;

                @Override
                @NonNull
                public final String getUserId() {
                    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "94dfced3f4f99636af21247cb01bc006", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "94dfced3f4f99636af21247cb01bc006");
                    }
                    return DriverManagerImpl.getInstance().getDriver().getVehicleNo();
                }

                @Override
                public final String getCityId() {
                    if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0320560ed87c9bd3034134938dc767c3", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0320560ed87c9bd3034134938dc767c3");
                    }
                    CityInfo city = LocationStore.getInstance().getCity();
                    return city == null ? "" : city.getCityCode();
                }
            });
            // The argument false is passed right after init.
            Sniffer.disable(false);
        }
    }

    private void initOrderDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0a517fa53e5b873c32df8d2b91db97b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0a517fa53e5b873c32df8d2b91db97b6");
        } else {
            OrderRealTimePolling.getInstance().init(MApplication::buildOrderLocation);
        }
    }

    private static LocationInfo2 buildOrderLocation() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "6b740b7cbb5476f23c4df4f826c6bf9a", 4611686018427387904L)) {
            return (LocationInfo2) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "6b740b7cbb5476f23c4df4f826c6bf9a");
        }
        return OrderLocationConverter.toOrderLocation(LocationStore.getInstance().getLocation());
    }

    private void initNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "182162b111463aec381b4947284fe961", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "182162b111463aec381b4947284fe961");
            return;
        }
        // The navigation and on-road configs are assigned directly to singleton fields. Code that
        // reads them before this step runs sees the earlier value.
        CancelOrderNotifier.getInstance().registerOrderListeners();
        NavigationManager.getInstance().config = new NaviPageConfigImpl();
        OnroadHolder.getInstance().component = new OrderOnRoadConfigImpl();
        DetectionProvider.setChecker(new DetectionProvider.Checker() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final boolean isEnabled() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "89382f005707c7b82f0acf9992c0fb3a", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "89382f005707c7b82f0acf9992c0fb3a")).booleanValue();
                }
                return SettingsHolder.getSettings().isEnabled();
            }

            @Override
            public final boolean isAopEnabled() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "6feccb7752b81ceb8affbf993d0a3b33", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6feccb7752b81ceb8affbf993d0a3b33")).booleanValue();
                }
                // AOP detection needs both detection and aopOpen enabled in the common config.
                return CommonConfigManager.getInstance().getConfig().detectionEnabled && CommonConfigManager.getInstance().getConfig().aopOpen;
            }
        });
    }

    private void initYoda() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ac3a7f4697bd2a488740a2516134bd82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ac3a7f4697bd2a488740a2516134bd82");
            return;
        }
        // This runs the cleanup and then requests a GC and finalization. Both requests are hints,
        // and the runtime may ignore them.
        HackUtils.cleanup();
        Runtime.getRuntime().gc();
        System.runFinalization();
    }

    private void reportStartupInfo() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "af1b3226af71e8dcb5f3d447e374033b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "af1b3226af71e8dcb5f3d447e374033b");
            return;
        }
        // The map is built, but only its size is logged at debug level. Nothing else in it is
        // sent.
        Map<String, Object> args = new HashMap<>();
        args.put("time", TimeUtils.currentTimeMillis());
        args.put("testing", Boolean.FALSE);
        args.put("host", 3);
        args.put("version", 20532);
        Logger.debug("report", args.size() + "");
    }

    private void dispatchNonMainInit(String processName) {
        if (PatchProxy.isSupport(new Object[]{processName}, this, redirect, false, "c672b2e1fa6a20799f275d61f0abf8e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{processName}, this, redirect, false, "c672b2e1fa6a20799f275d61f0abf8e6");
            return;
        }
        // A non-main process gets only push, security guard and shadow init. It gets no logger or
        // metrics.
        PushInitializer.getInstance().initDianpingPush(this, processName);
        initMtGuard();
        initShadowOnly();
    }

    private boolean isRemoteDetectProcess() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a3d0b5a474abfa55bbf9f7fd627755b0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a3d0b5a474abfa55bbf9f7fd627755b0")).booleanValue();
        }
        try {
            // If the process name lookup throws, this counts as not being the remote-detect
            // process, and the full onCreate path runs.
            return ShadowUtils.myProcessName().contains("remotedetect");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void initTrustedTime() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e79b9d35198ae26f38b9e97f8ebaafbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e79b9d35198ae26f38b9e97f8ebaafbf");
            return;
        }
        TimeUtils.getInstance().callback = new TrustedTimeCallback() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void trustedTimeCallBack(boolean success) {
                // The boolean is boxed as a byte, 1 or 0, for the patch dispatch key.
                if (PatchProxy.isSupport(new Object[]{(byte) (success ? 1 : 0)}, this, redirect, false, "4d35208f4a8794430ea4dd5dd977d6f8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{(byte) (success ? 1 : 0)}, this, redirect, false, "4d35208f4a8794430ea4dd5dd977d6f8");
                } else {
                    reportSntpResult(success);
                }
            }

            private void reportSntpResult(boolean success) {
                if (PatchProxy.isSupport(new Object[]{(byte) (success ? 1 : 0)}, this, redirect, false, "4983c3f551ccaa3c3b04378542b26422", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{(byte) (success ? 1 : 0)}, this, redirect, false, "4983c3f551ccaa3c3b04378542b26422");
                    return;
                }
                Map<String, Object> args = new HashMap<>(1);
                args.put("result", Boolean.valueOf(success));
                PageStatistics.sendModelClick(ActivityTracker.getInstance().getTopActivity(), "b_l5yvfmha", "c_kqegjy1", args);
                // The metric records 1 for a successful trusted-time sync and 0 for a failed one.
                Carrier.logMetric("sntp", "result", success ? 1 : 0);
            }
        };
        // Trusted-time init runs on the shared executor, with the callback installed before it.
        // The value 5000 is passed as given.
        TimeUtils.init(this, 5000, ExecutorPools.cachedExecutor);
    }

    private void initKnb2() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ff3e50bddd07cafdb32a71c3a6d6c97c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ff3e50bddd07cafdb32a71c3a6d6c97c");
            return;
        }
        // The fingerprint provider is assigned before KnbEnv.init, so web bridges created during
        // that init can already ask for it.
        KnbManager.getInstance().provider = MApplication::getFingerprint;
        KnbEnv.init(this, new NativeSchemeWhitelist(), new DefaultBridgeConfig(), new KnbLocationModule(AppConstants.StoragePaths.EXTERNAL_APP_DIR, "com.meituan.qcs.citytravel.androidandroid.upgrade.fileprovider", "qcs_ct"), "com.meituan.qcs.citytravel.android", 276, new KnbEnvInfo("meituanqcsct://app.example/web", getString(R.string.perf_token), "13120"), new NVCallFactoryProvider());
        KnbEnv.setDebugEnabled(false);
        EhCore.init(getApplicationContext(), new EhCore.AppInfoProvider() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final String getAppPackageName() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "26bb805f7d92e7d0357d36906e437f69", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "26bb805f7d92e7d0357d36906e437f69");
                }
                return MApplication.getAppContext().getPackageName();
            }

            @Override
            public final String getAppVersion() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "defa0b1ed022f5facd97777f658213d7", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "defa0b1ed022f5facd97777f658213d7");
                }
                return AppInfo.getVersionName();
            }
        });
    }

    private static String getFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "a2502a282cb63729aa00a1bc78bcf6bd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "a2502a282cb63729aa00a1bc78bcf6bd");
        }
        return FingerprintManager2.getInstance().getFingerprint();
    }

    private void initStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b7b156578f49fbf2a63a7a3f33dbb771", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b7b156578f49fbf2a63a7a3f33dbb771");
            return;
        }
        Statistics.init(this, new StatisticsEnvironment());
        Statistics.setDefaultChannelName("qcs");
        // The UUID is set on Statistics each time the observable emits, using the scheduler from
        // rx.android.
        UUIDProvider.getUuidObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(Statistics::setUUID);
        registerActivityLifecycleCallbacks(new StatisticsActivityLifecycleCallbacks());
    }

    private void initFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "28167d90d8faefc70291818762f4cd21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "28167d90d8faefc70291818762f4cd21");
            return;
        }
        // The sensor collector is registered before it is handed to FingerprintManager2, so the
        // manager starts with a collector that is already active.
        SensorCollector sensorCollector = new SensorCollector();
        sensorCollector.register(this);
        FingerprintManager2.getInstance().init(this, sensorCollector);
        com.meituan.qcs.fingerprint.FingerprintManager2.getInstance().init(new FingerprintSourceImpl(this));
    }

    private void initLogger() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "efadf87aa6c29c494bfd714dad617ee9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "efadf87aa6c29c494bfd714dad617ee9");
            return;
        }
        LogFormatter formatter = new LogFormatter();
        // The log adapter takes the UUID once, at this point, which is why UUIDProvider.init must
        // have run earlier in onCreate.
        LoganLogger cachedLogger = new LoganLogger(appContext, 276, UUIDProvider.getUuid());
        cachedLogger.formatter = formatter;
        Logger.getInstance().addAdapter(cachedLogger);
        // If setLevel or flush throws an IOException, the activity logger below is never
        // registered, and the error is dropped.
        try {
            Logger.getInstance().setLevel(Level.TRACE);
            Logger.getInstance().flush();
            registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        } catch (IOException e) {
        }
        PreconditionManager.getInstance().addReporter(new CodeLogReporter());
        NetworkLogUploader.initNetworkLogUpload();
    }

    private void initMtGuard() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c3cd7759b25bb59e9d32089ada0ef231", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c3cd7759b25bb59e9d32089ada0ef231");
        } else {
            MTGuard.init(this, "YOUR_MTGUARD_APP_KEY", "mt_security.png", "mt_security.xbt");
        }
    }

    private void initLeakMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a82253c50c65a90112bdcc5e898d910d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a82253c50c65a90112bdcc5e898d910d");
        } else {
            MemoryMonitorManager.getInstance().startWithAction(this, getPackageName(), new ResultListener() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onMemoryLevel(float f) {
                }

                @Override
                public final void onRegressionStep(float f, int i) {
                }

                @Override
                public final void onResultReceived(String leakResult, String otherResult, String leakKey, String logLink) {
                    if (PatchProxy.isSupport(new Object[]{leakResult, otherResult, leakKey, logLink}, this, redirect, false, "8cc3f5ba70d8afe174ec852c314dc20c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{leakResult, otherResult, leakKey, logLink}, this, redirect, false, "8cc3f5ba70d8afe174ec852c314dc20c");
                        return;
                    }
                    // Each non-empty result string is logged as its own event. Empty or null
                    // strings are skipped.
                    if (!TextUtils.isEmpty(leakResult)) {
                        Carrier.logEvent("qcs_ct_oom", "qcs_ct_oom_info", leakResult);
                    }
                    if (!TextUtils.isEmpty(otherResult)) {
                        Carrier.logEvent("qcs_ct_thread_oom", "qcs_ct_thread_oom_info", otherResult);
                    }
                    if (!TextUtils.isEmpty(leakKey)) {
                        Carrier.logEvent("qcs_ct_given_name", "qcs_ct_given_name_info", leakKey);
                        Logger.error("probe", leakKey);
                    }
                    if (TextUtils.isEmpty(logLink)) {
                        return;
                    }
                    Carrier.logEvent("qcs_ct_fd_link", "qcs_ct_fd_link_info", logLink);
                }
            }).startMonitoring();
        }
    }

    private void initRxPlugins() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0beeb0851d62dcd66f5c8818c8da06dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0beeb0851d62dcd66f5c8818c8da06dd");
            return;
        }
        // This runs in every process except the remote-detect one, and it runs before any init
        // step that may build RxJava schedulers. A hook registered after a scheduler is first used
        // may not affect schedulers already created.
        try {
            rx.plugins.RxJavaPlugins plugins = rx.plugins.RxJavaPlugins.getInstance();
            QcsSchedulersHook schedulersHook = new QcsSchedulersHook();
            // The hook is installed only if no schedulers hook is registered yet.
            // registerSchedulersHook never replaces an existing hook. If one is already present,
            // the thrown IllegalStateException is caught just below, so startup continues with the
            // earlier hook left in place.
            plugins.registerSchedulersHook(schedulersHook);
        } catch (IllegalStateException e) {
        }
    }

    private void initDriverRest() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "daae953a0db968edf62b36a4666d972b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "daae953a0db968edf62b36a4666d972b");
            return;
        }
        DriverRestService driverRestService = DriverRestController.getInstance();
        driverRestService.setExecutor(ThreadPools.SCHEDULED_POOL);
        // Upload is enabled at start only if the current config allows it. After that, each config
        // emission sets it to that config's value, which may turn it off again.
        if (HornConfigFetcher.getInstance().getConfig().enableWsChannel) {
            driverRestService.setUploadEnabled(true);
        }
        rx.Observable configObservable = HornConfigFetcher.getInstance().observeConfig();
        configObservable.subscribe(new rx.Subscriber<LocationConfig>() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onCompleted() {
            }

            // Config stream errors are ignored, and upload keeps its last state.
            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onNext(LocationConfig locationConfig) {
                if (PatchProxy.isSupport(new Object[]{locationConfig}, this, redirect, false, "24a7cf68aa45db83703afe231a1de440", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{locationConfig}, this, redirect, false, "24a7cf68aa45db83703afe231a1de440");
                } else {
                    driverRestService.setUploadEnabled(locationConfig.enableWsChannel);
                }
            }
        });
    }

    private void initIm() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9edc4cad864b4a26bd8e90adfc7725be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9edc4cad864b4a26bd8e90adfc7725be");
        } else {
            IMService iMService = ServiceLocator.getDefaultService(IMService.class);
            if (iMService != null) {
                // The IM environment is chosen by the ordinal of the net environment, so the two
                // enums must keep matching order.
                iMService.init(this, new ImConnectionParams(IMService.Environment.valueOf(DevManager.getInstance().getNetEnvironment().ordinal()), (short) 48, 2));
                KNBProxy.getInstance().initialize();
            } else {
                Logger.trace("", "IMService is null");
            }
            // Local push starts whether or not the IM service exists.
            LocalPushLauncher.startLocalPush(this);
        }
    }

    private void initNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1849d2931f94b2f60a6ab07c26249c11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1849d2931f94b2f60a6ab07c26249c11");
        } else {
            NetworkBootstrap.registerServices(appContext);
        }
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "630699d7b32364eb541b4447a34d8281", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "630699d7b32364eb541b4447a34d8281");
            return;
        }
        // Memory trimming and low-memory handling first call super, then pass the event on to the
        // image loaders.
        super.onLowMemory();
        Picasso.with(this);
        m.c(this).e.k();
    }

    @Override
    public void onTrimMemory(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, redirect, false, "b6dae21b95c701d71d266753166ecc0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, redirect, false, "b6dae21b95c701d71d266753166ecc0c");
            return;
        }
        super.onTrimMemory(i);
        Picasso.with(this);
        m.c(this).a(i);
    }

    @TargetApi(23)
    private boolean hasStoragePermission() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "176ae7370b894210024947d3c05bad20", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "176ae7370b894210024947d3c05bad20")).booleanValue();
        }
        return PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") && PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void initWebsocket() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3c89da3d84d8379e489c8a81a94adae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3c89da3d84d8379e489c8a81a94adae0");
        } else {
            XChannelManager.getInstance().init(this);
        }
    }

    private void initSound() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "18c98cbb93421d08b900ee58388ad472", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "18c98cbb93421d08b900ee58388ad472");
            return;
        }
        YodaPlugins.getInstance().register(new NetEnvPlugin() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final int getEnvCode() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "6a1153e56c80ffe23aba8be144a0574c", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6a1153e56c80ffe23aba8be144a0574c")).intValue();
                }
                NetEnvironment environment = DevManager.getInstance().getNetEnvironment();
                // This maps TEST to 3, RELEASE (production) to 5 and STAGE (pre-release) to 2. Any
                // other environment maps to 1.
                switch (environment) {
                    case TEST:
                        return 3;
                    case RELEASE:
                        return 5;
                    case STAGE:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        AopHolder.getInstance().init(this, 276);
        AopHolder.getInstance().setDebugMode(false);
        AopHolder.getInstance().logger = new AopConfig();
        AopHolder.getInstance().listener = new AopActionHandler();
        AopHolder.getInstance().bizType = "taxi";
        AopHolder.getInstance().config = new AopEventListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onEvent(String url, String responseData) {
                if (PatchProxy.isSupport(new Object[]{url, responseData}, this, redirect, false, "3fe6131161d2eb8560b5202510eb567c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{url, responseData}, this, redirect, false, "3fe6131161d2eb8560b5202510eb567c");
                } else {
                    Logger.trace(url, responseData);
                }
            }

            @Override
            public final void onEventError(String url, String errorMsg) {
                if (PatchProxy.isSupport(new Object[]{url, errorMsg}, this, redirect, false, "c9392c8bd38dcacb3557141c418062fe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{url, errorMsg}, this, redirect, false, "c9392c8bd38dcacb3557141c418062fe");
                } else {
                    Logger.error(url, errorMsg);
                }
            }
        };
    }

    private void initGather() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "5a517ebfc63a75a4612f13a9ee4102cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "5a517ebfc63a75a4612f13a9ee4102cc");
            return;
        }
        Gather.getInstance().setDebug(false);
        Gather.getInstance().init(getApplicationContext(), new IHostSupporter() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void reportView(@NonNull String category, @NonNull String cid, @NonNull String bid, Map<String, Object> map) {
                if (PatchProxy.isSupport(new Object[]{category, cid, bid, map}, this, redirect, false, "0e8e6aa7803e746a488812ef5de46435", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{category, cid, bid, map}, this, redirect, false, "0e8e6aa7803e746a488812ef5de46435");
                } else {
                    Statistics.getChannel(category).writeModelView(AppUtil.generatePageInfoKey(MApplication.this), bid, map, cid);
                }
            }

            @Override
            public final void reportError(String str, Throwable th) {
                if (PatchProxy.isSupport(new Object[]{str, th}, this, redirect, false, "e45715e86d970e56eab9637f8fcfa4f5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, th}, this, redirect, false, "e45715e86d970e56eab9637f8fcfa4f5");
                } else {
                    // th.getMessage() may be null. The event is still logged.
                    Carrier.logEvent("ga_exception", "r_client", th.getMessage());
                }
            }

            @Override
            public final long currentTimeMillis() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "cf156a1aaeea97621fd34c2d587a52e8", 4611686018427387904L)) {
                    return ((Long) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "cf156a1aaeea97621fd34c2d587a52e8")).longValue();
                }
                return TimeUtils.currentTimeMillis();
            }
        });
    }

    private void initFlutterWorkbenchLegacy() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "56c06d0c293f6fd50eee6457b1a07525", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "56c06d0c293f6fd50eee6457b1a07525");
        } else if (hasStoragePermission()) {
            TtsSoundsPlayerHelper.init(appContext);
        }
    }

    private void initLogin() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "99b0f18bc72f2c80010f342a8b77cf04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "99b0f18bc72f2c80010f342a8b77cf04");
            return;
        }
        ILoginModule iLoginModule = ServiceLocator.getDefaultService(ILoginModule.class);
        if (iLoginModule != null) {
            iLoginModule.init(this, new LoginModuleImpl());
        }
    }

    private void initMetrics() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "bf4650d2110e93c220c64b2c96728945", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "bf4650d2110e93c220c64b2c96728945");
            return;
        }
        CrashReporter crashReporter = CrashReporter.getInstance();
        // The debug flags are static and are set before init.
        CrashReporter.debug = false;
        crashReporter.init(this, new AppInfoProvider(this));
        MetricsManager metricsManager = MetricsManager.getInstance();
        MetricsManager.debug = false;
        metricsManager.addInterceptor(new TrafficInterceptor()).init(this, new MetricsEnvironment(this));
    }

    private void initDelayed() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "f23fd136fa6d0c4644bc5b60e9fef4e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f23fd136fa6d0c4644bc5b60e9fef4e3");
            return;
        }
        final Context applicationContext = getApplicationContext();
        NVGlobal.setEnabled(true);
        NVGlobal.setDebug(false);
        // Network globals get the UUID through a supplier, so they read it on demand instead of
        // copying it once.
        NVGlobal.init(applicationContext, 276, 0, ChannelUtils.getChannel(applicationContext), UUIDProvider::getUuid);
        // Network background mode follows the app's foreground and background state as reported by
        // ActivityTracker.
        ActivityTracker.getInstance().addListener(new ActivityListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onBackground() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "64d6d0cc1784aeb1c0c3d8942d0e8254", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "64d6d0cc1784aeb1c0c3d8942d0e8254");
                } else {
                    NVGlobal.setBackgroundMode(true);
                }
            }

            @Override
            public final void onForeground() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "7e0695cc5c96699070e58b46c862bc7f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "7e0695cc5c96699070e58b46c862bc7f");
                } else {
                    NVGlobal.setBackgroundMode(false);
                }
            }
        });
    }

    // Suppresses the hidden API warning dialog shown on Android P and above
    private void disableApiWarningDialog() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1af5e70c3508f0276f873d722283c19d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1af5e70c3508f0276f873d722283c19d");
            return;
        }
        // The hidden-API warning field is set only on API 28 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // ActivityThread is reached by reflection. Any failure, such as a missing field, is
        // logged, and startup continues.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field warningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            Logger.error("disableAPIDialog", e.getMessage());
        }
    }

    private void doNothing() {
    }
}
