/*
 * Maps an interface name to a table of named implementation class names and creates those classes
 * by reflection through the application class loader. initServices fills the shared static
 * serviceMap from a hard-coded table, or from a text asset when that table ends up null or empty,
 * and then sets initialized. Every load method calls initServices first unless initialization has
 * already succeeded, so a Context must reach the class through initServices, initAsync or
 * setAppContext before any load. loadServices is the synchronous core. loadServicesWithTimeout
 * adds one delayed retry gated by classLoadReady and waitLock, and the two async variants run
 * these on dedicated HandlerThreads and post the list back through a Handler. Class-loading and
 * construction failures do not propagate to callers; they go to the optional ServiceErrorListener,
 * and the affected implementation is left out of the result.
 */
package com.sankuai.meituan.serviceloader;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads service implementations by interface name. The interface-to-implementation table comes from a built-in
 * map, or, if that is empty, from the assets file serviceloader/services; implementations are created
 * reflectively with the given constructor arguments.
 */
public class ServiceLoader {

    /**
     * Asset path opened through the AssetManager, read only when the built-in table leaves
     * serviceMap null or empty. Each line has the form interfaceName:[id,className][id,className],
     * with one bracketed pair per implementation.
     */
    private static final String SERVICES_ASSET_PATH = "serviceloader/services";

    /**
     * Required piece count for both splits in the asset parser. A line split on ':' and each
     * bracketed entry split on ',' must each give exactly two non-empty parts. A line holding a
     * second colon is therefore dropped whole, and an entry with a third comma field is dropped on
     * its own.
     */
    private static final int SPLIT_PAIR_LENGTH = 2;

    private static final int SPLIT_TRIPLE_LENGTH = 1;

    /**
     * Set true only at the end of a run of initServices that got through its source, and reset to
     * false when the asset read throws. It is volatile because the load methods read it without
     * the class lock, to skip the synchronized initServices call once loading has succeeded.
     */
    private static volatile boolean initialized = false;

    /**
     * Application context captured by setAppContext, initAsync or initServices. Its AssetManager
     * reads the asset table and its class loader creates every instance. It must be non-null
     * before the first load call, because loadServices passes it to initServices and later asks it
     * for the class loader.
     */
    private static Context appContext;

    /**
     * Listener shared by every method. initServices overwrites it on each call, even a call that
     * returns early because initialization already succeeded, so the most recently passed
     * listener, including null, is the one that receives later errors.
     */
    private static ServiceErrorListener errorListener;

    /**
     * Maps an interface binary name to an inner table of id to implementation class name.
     * initServices replaces the whole map; the load methods read it without locking after their
     * initialized check, and getServiceMap hands out copies only.
     */
    private static Map<String, Map<String, String>> serviceMap;

    /**
     * Looper thread started lazily by loadServicesAsync and paired with serviceHandler. Both are
     * created once under the class lock and reused by every later call, so requests queue on this
     * single thread.
     */
    private static HandlerThread serviceThread;

    private static Handler serviceHandler;

    /**
     * Second lazily started thread, used only by loadServicesAsyncWithTimeout, so a request parked
     * in waitLock.wait does not hold up plain async loads on serviceThread. Both threads carry the
     * same thread name.
     */
    private static HandlerThread asyncThread;

    private static Handler asyncHandler;

    /**
     * Controls retries in loadServicesWithTimeout. While it is false, a call with failed classes
     * waits on waitLock and then retries them. Once it is true, failed classes get no second
     * attempt. It is volatile so the unlocked check sees the write made by setClassLoadReady.
     */
    private static volatile boolean classLoadReady;

    /**
     * Monitor shared by threads waiting in loadServicesWithTimeout and by the notifyAll in
     * setClassLoadReady; both sides must use this same object for the wake-up to reach the
     * waiters.
     */
    private static Object waitLock = new Object();

    /**
     * Counts initServices runs that passed the initialized check. It goes into each init error
     * message, so repeated failed attempts can be told apart.
     */
    private static int initCount = 0;

    /**
     * Receives the loaded list on the thread the async method posts to. The list is never null,
     * may be empty, and holds only instances whose creation succeeded.
     */
    public interface ServiceCallback<T> {
        void onServicesLoaded(List<T> services);
    }

    /**
     * Receives each RuntimeException that wraps an init or instantiation failure. It runs on
     * whatever thread did the work: the caller for the synchronous methods, a plain thread for
     * initAsync, or a HandlerThread for the async loads.
     */
    public interface ServiceErrorListener {
        void onError(Throwable throwable);
    }

    /**
     * Reads the flag only; it never starts initialization. It stays false after an asset failure
     * until a later initServices succeeds.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Stores the application context rather than the given one. A null context, or one whose
     * application context is null, is ignored and any earlier value stays in place. Unlike
     * initServices, this loads nothing; it only lets later load calls initialize themselves.
     */
    public static void setAppContext(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Returns a two-level copy: a new outer map plus a new inner map per interface. Callers can
     * add or remove ids without affecting serviceMap; only the immutable strings are shared. If
     * initialization is pending and no context is known, the copy reflects whatever serviceMap
     * holds, often nothing, giving an empty map.
     */
    public static Map<String, Map<String, String>> getServiceMap() {
        // Initialization is attempted only when a context exists, so this path never hands a null
        // context to initServices.
        if (!initialized && appContext != null) {
            initServices(appContext, errorListener);
        }
        Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
        if (serviceMap == null || serviceMap.isEmpty()) {
            return result;
        }
        // Each inner table is copied on its own, so a map already returned is not changed by a
        // later initServices that replaces serviceMap.
        for (Map.Entry<String, Map<String, String>> entry : serviceMap.entrySet()) {
            Map<String, String> temp = new HashMap<String, String>();
            // A null inner table is copied as an empty map, so callers never see a null value.
            if (entry.getValue() != null) {
                temp.putAll(entry.getValue());
            }
            result.put(entry.getKey(), temp);
        }
        return result;
    }

    /**
     * Stores the application context on the caller's thread before the worker starts, so load
     * calls made in the meantime already have a context. Whichever of the worker or such a call
     * reaches the synchronized initServices first does the loading, and the other finds
     * initialized true. A null context throws here on the caller. Each call starts a new plain
     * Thread, even after success, where the only effect is replacing the listener.
     */
    public static void initAsync(final Context context, final ServiceErrorListener listener) {
        appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the original context object; initServices converts it to the application
                // context again under the class lock.
                initServices(context, listener);
            }
        }).start();
    }

    /**
     * Synchronized on the class, so concurrent callers run one at a time, and any caller that
     * follows a run that set initialized returns at the check below. The built-in table is tried
     * first. The asset is read only when that table is null or empty, and that branch returns
     * without reaching the success marking at the end. A Throwable from either source goes to the
     * listener, and an asset failure also leaves initialized false, so the next load call tries
     * again.
     */
    public static synchronized void initServices(final Context context, final ServiceErrorListener listener) {
        errorListener = listener;
        if (initialized) {
            return;
        }
        // The application context replaces any earlier one; context must be non-null here or this
        // call throws before anything is built.
        appContext = context.getApplicationContext();
        long start = System.currentTimeMillis();
        initCount++;
        // Empties a table left by an earlier attempt that ended without setting initialized,
        // before a fresh map replaces it below.
        if (serviceMap != null && !serviceMap.isEmpty()) {
            serviceMap.clear();
        }
        // The block up to the catch only inserts string constants. The catch takes any Throwable,
        // reports it with initCount and prints the stack trace. Entries put before a throw stay in
        // serviceMap, and such a partial map still counts as non-empty below.
        try {
            serviceMap = new HashMap<String, Map<String, String>>();

            Map<String, String> module;
            // Each interface gets a freshly allocated inner map. serviceMap stores a reference,
            // not a copy, so reusing one map object for the next interface would merge both
            // interfaces' ids into a single shared table.
            module = new HashMap<String, String>();
            // Outer keys are binary class names matched against Class.getName() in the load
            // methods. Inner keys are the ids a caller passes to pick one implementation, and
            // values are class names resolved by the application class loader.
            module.put("CatCodeInterceptor", "com.meituan.qcs.r.android.network.interceptors.CatCodeInterceptor");
            serviceMap.put("com.dianping.nvnetwork.RxInterceptor", module);

            module = new HashMap<String, String>();
            module.put("qcsr.chooseImage", "com.meituan.qcs.r.module.knb.jshandlers.QcsrChooseImageJsHandler");
            module.put("qcsr.openSessionDetail", "com.meituan.qcs.r.module.im.inner.handler.OpenImDetailJsHandler");
            module.put("qcsr.openYodaConfirm", "com.meituan.qcs.r.module.face.yoda.QcsrOpenYodaJsHandler");
            module.put("qcsr.selectChangeCity", "com.meituan.qcs.r.module.homepage.provider.SelectChangeCityJsHandler");
            // An interface with four entries. An empty id builds all four handlers; one of the
            // dotted ids builds only that handler; an id not listed here yields an empty list
            // without any error report.
            serviceMap.put("com.dianping.titans.js.jshandler.BaseJsHandler", module);

            module = new HashMap<String, String>();
            module.put("CameraHookImpl", "com.meituan.qcs.r.android.moduleconfig.camera.CameraHookImpl");
            serviceMap.put("com.google.android.cameraview.hook.ICameraHook", module);

            module = new HashMap<String, String>();
            module.put("InitPlayerImpl", "com.meituan.qcs.r.android.sound.impl.InitPlayerImpl");
            serviceMap.put("com.meituan.qcs.android.voice.base.business.InitPlayerListener", module);

            module = new HashMap<String, String>();
            module.put("BdIndicator", "com.meituan.qcs.r.android.sound.impl.BdIndicator");
            module.put("MtIndicator", "com.meituan.qcs.r.android.sound.impl.MtIndicator");
            // Two implementations under one interface. With an empty id both are created and
            // returned in HashMap iteration order, which need not match the order of these puts.
            serviceMap.put("com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator", module);

            module = new HashMap<String, String>();
            module.put("OrderRealHookImpl", "com.meituan.qcs.r.module.homepage.ccfinishorder.OrderRealTimerHookImpl");
            serviceMap.put("com.meituan.qcs.r.andorid.order.datasource.IOrderRealTimerHook", module);

            module = new HashMap<String, String>();
            module.put("CancelOrderPushConfigImpl", "com.meituan.qcs.r.android.moduleconfig.ordercancel.CancelOrderPushConfigImpl");
            serviceMap.put("com.meituan.qcs.r.andorid.order.datasource.IOrderSourceConfig", module);

            module = new HashMap<String, String>();
            module.put("ActivityRouterImp", "com.meituan.qcs.r.android.module.feedback.impl.ActivityRouterImp");
            serviceMap.put("com.meituan.qcs.r.android.module.feedback.api.IActivityRouter", module);

            module = new HashMap<String, String>();
            module.put("SettingHookConfigImpl", "com.meituan.qcs.r.android.moduleconfig.setting.SettingHookConfigImpl");
            serviceMap.put("com.meituan.qcs.r.android.module.setting.ISettingHookConfig", module);

            module = new HashMap<String, String>();
            module.put("SettingModuleConfigImpl", "com.meituan.qcs.r.android.moduleconfig.setting.SettingModuleConfigImpl");
            serviceMap.put("com.meituan.qcs.r.android.module.setting.ISettingModuleConfig", module);

            module = new HashMap<String, String>();
            module.put("SettingsRouterImpl", "com.meituan.qcs.r.android.module.setting.impl.SettingsRouterImpl");
            serviceMap.put("com.meituan.qcs.r.android.module.setting.api.ISettingRouter", module);

            module = new HashMap<String, String>();
            // Ids are scoped per interface. The same id appears under the feedback router
            // interface with a different class, and each lookup selects the interface table first,
            // so the two entries never collide.
            module.put("ActivityRouterImp", "com.meituan.qcs.r.android.module.share.ShareActivityImpl");
            serviceMap.put("com.meituan.qcs.r.android.module.share.api.IShareActivityRouter", module);

            module = new HashMap<String, String>();
            module.put("SosRouter", "com.meituan.qcs.r.android.module.sos.impl.SosRouter");
            serviceMap.put("com.meituan.qcs.r.android.module.sos.api.ISosRouter", module);

            module = new HashMap<String, String>();
            module.put("SosConfigImpl", "com.meituan.qcs.r.android.moduleconfig.sos.SosConfigImpl");
            serviceMap.put("com.meituan.qcs.r.android.module.sos.api.SosConfig", module);

            module = new HashMap<String, String>();
            module.put("NewOrderRequestConfigImpl", "com.meituan.qcs.r.android.moduleconfig.neworder.NewOrderRequestConfigImpl");
            serviceMap.put("com.meituan.qcs.r.android.neworder.datasource.request.NewOrderRequestConfig", module);

            module = new HashMap<String, String>();
            module.put("OrderServiceForLocation", "com.meituan.qcs.r.android.moduleconfig.location.OrderServiceForLocation");
            serviceMap.put("com.meituan.qcs.location.IOrderCenterService", module);

            module = new HashMap<String, String>();
            module.put("OrderCancelConfigImpl", "com.meituan.qcs.r.android.moduleconfig.ordercancel.OrderCancelConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.cancelorder.ICancelOrderModuleConfig", module);

            module = new HashMap<String, String>();
            module.put("CancelOrderFlutterServiceImpl", "com.meituan.qcs.r.module.cancelorder.cancerorderflutterimpl.CancelOrderFlutterServiceImpl");
            serviceMap.put("com.meituan.qcs.r.module.cancelorder.api.ICancelOrderFlutterService", module);

            module = new HashMap<String, String>();
            module.put("ICancelOrderRouterImpl", "com.meituan.qcs.r.module.cancelorder.ICancelOrderRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.cancelorder.api.ICancelOrderRouter", module);

            module = new HashMap<String, String>();
            module.put("ILbsConfigImpl", "com.meituan.qcs.r.android.horn.ILbsConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.config.communication.ILbsConfig", module);

            module = new HashMap<String, String>();
            module.put("DetectionPollingHolder", "com.meituan.qcs.r.module.detection.polling.DetectionPollingHolder");
            serviceMap.put("com.meituan.qcs.r.module.detection.api.DetectionPollingService", module);

            module = new HashMap<String, String>();
            module.put("DetectionRouterImpl", "com.meituan.qcs.r.module.detection.impl.DetectionRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.detection.api.DetectionRouter", module);

            module = new HashMap<String, String>();
            module.put("IDetectionModuleConfigImpl", "com.meituan.qcs.r.android.moduleconfig.detection.IDetectionModuleConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.detection.config.IDetectionModuleConfig", module);

            module = new HashMap<String, String>();
            module.put("DevConfigImpl", "com.meituan.qcs.r.module.dev.DevConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.dev.api.IDevConfig", module);

            module = new HashMap<String, String>();
            // The id need not match the class name, since lookups compare only the id string. This
            // entry is reached with the same id as the entry under the neighbouring interface
            // above, and it builds a different class.
            module.put("DevConfigImpl", "com.meituan.qcs.r.module.dev.DevDataImpl");
            serviceMap.put("com.meituan.qcs.r.module.dev.api.IDevData", module);

            module = new HashMap<String, String>();
            module.put("DevRouterImpl", "com.meituan.qcs.r.module.dev.DevRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.dev.api.IDevRouter", module);

            module = new HashMap<String, String>();
            module.put("PushFakeFacadeImpl", "com.meituan.qcs.r.android.dev.PushFakeFacadeImpl");
            serviceMap.put("com.meituan.qcs.r.module.dev.api.IFakePushFacade", module);

            module = new HashMap<String, String>();
            module.put("ILbsDebugConfigImpl", "com.meituan.qcs.r.module.dev.core.lbs.ILbsDebugConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.dev.api.ILbsDebugConfig", module);

            module = new HashMap<String, String>();
            module.put("DayNightManagerImpl", "com.meituan.module_day_night.DayNightManagerImpl");
            serviceMap.put("com.meituan.qcs.r.module.dn.api.DayNightManager", module);

            module = new HashMap<String, String>();
            module.put("EvaluationConfigImpl", "com.meituan.qcs.r.android.moduleconfig.evaluation.EvaluationConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.evaluation.IEvaluationConfig", module);

            module = new HashMap<String, String>();
            module.put("EvaluationRouterImpl", "com.meituan.qcs.r.module.evaluation.impl.EvaluationRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.evaluation.api.EvaluationRouter", module);

            module = new HashMap<String, String>();
            module.put("IEvaluationImpl", "com.meituan.qcs.r.module.evaluation.impl.IEvaluationImpl");
            serviceMap.put("com.meituan.qcs.r.module.evaluation.api.EvaluationView", module);

            module = new HashMap<String, String>();
            // Two routers under one interface; passing one id loads and constructs only that
            // class, while an empty id constructs both.
            module.put("FaceMtDetectActivityRouter", "com.meituan.qcs.r.module.face.mt.util.FaceMtDetectActivityRouter");
            module.put("FacePlusDetectActivityRouter", "com.meituan.qcs.r.module.face.plus.util.FacePlusDetectActivityRouter");
            serviceMap.put("com.meituan.qcs.r.module.face.api.FaceActivityRouter", module);

            module = new HashMap<String, String>();
            module.put("FaceFunctionProviderImpl", "com.meituan.qcs.r.android.moduleconfig.face.FaceFunctionProviderImpl");
            serviceMap.put("com.meituan.qcs.r.module.face.api.IFaceFunctionProvider", module);

            module = new HashMap<String, String>();
            module.put("FlutterBridgeImpl", "com.meituan.qcs.r.module.flutter.impl.FlutterBridgeImpl");
            serviceMap.put("com.meituan.qcs.r.module.flutter.api.IFlutterBridge", module);

            module = new HashMap<String, String>();
            module.put("FlutterRouterImpl", "com.meituan.qcs.r.module.flutter.impl.FlutterRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.flutter.api.IFlutterRouter", module);

            module = new HashMap<String, String>();
            module.put("QcsrFlutterHookImpl", "com.meituan.qcs.r.android.moduleconfig.flutter.QcsrFlutterHookImpl");
            serviceMap.put("com.meituan.qcs.r.module.flutter.inter.IFlutterHook", module);

            module = new HashMap<String, String>();
            module.put("AgreementLegalImpl", "com.meituan.qcs.r.android.general.AgreementLegalImpl");
            serviceMap.put("com.meituan.qcs.r.module.general.api.IAgreementLegalRouter", module);

            module = new HashMap<String, String>();
            module.put("FlavorImpl", "com.meituan.qcs.r.android.general.FlavorImpl");
            serviceMap.put("com.meituan.qcs.r.module.general.api.flavor.IFlavor", module);

            module = new HashMap<String, String>();
            module.put("HeatMapConfigImpl", "com.meituan.qcs.r.android.moduleconfig.heatmap.HeatMapConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.heatmap.HeatMapConfig", module);

            module = new HashMap<String, String>();
            module.put("HeatMapRouterImpl", "com.meituan.qcs.r.module.heatmap.HeatMapRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.heatmap.api.HeatMapRouter", module);

            module = new HashMap<String, String>();
            module.put("HistoryConfigImpl", "com.meituan.qcs.r.android.moduleconfig.history.HistoryConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.history.HistoryConfig", module);

            module = new HashMap<String, String>();
            module.put("HistoryRouterImpl", "com.meituan.qcs.r.module.history.impl.HistoryRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.history.api.HistoryRouter", module);

            module = new HashMap<String, String>();
            module.put("HomePageModuleConfigImpl", "com.meituan.qcs.r.android.moduleconfig.homepage.HomePageModuleConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.IHomePageConfig", module);

            module = new HashMap<String, String>();
            module.put("AgreementLegalImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.AgreementLegalImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IAgreementLegal", module);

            module = new HashMap<String, String>();
            module.put("WorkBenchPermissionImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.WorkBenchPermissionImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IApplyPermission", module);

            module = new HashMap<String, String>();
            module.put("BaseUrlConfigImpl", "com.meituan.qcs.r.android.moduleconfig.flutter.BaseUrlConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IBaseWebUrl", module);

            module = new HashMap<String, String>();
            module.put("ConfigModuleCacheImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.ConfigModuleCacheImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IConfigModuleCache", module);

            module = new HashMap<String, String>();
            module.put("GuidePermissionImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.GuidePermissionImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IGuidePermission", module);

            module = new HashMap<String, String>();
            module.put("HomePageFlutterServiceImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.HomePageFlutterServiceImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService", module);

            module = new HashMap<String, String>();
            module.put("WorkBenchMsgImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.WorkBenchMsgImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IHomePageMessage", module);

            module = new HashMap<String, String>();
            module.put("MainPermissionLifeObserver", "com.meituan.qcs.r.module.homepage.permission.danger.MainPermissionLifeObserver");
            // The two observers come from different packages. Each class is resolved on its own by
            // the application class loader, so a class that cannot be loaded drops only its own
            // entry from a result.
            module.put("QcsMainActivityLifeObserver", "com.meituan.qcs.r.android.moduleconfig.homepage.QcsMainActivityLifeObserver");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver", module);

            module = new HashMap<String, String>();
            module.put("MainActivityRouterImp", "com.meituan.qcs.r.module.homepage.MainActivityRouterImp");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IMainActivityRouter", module);

            module = new HashMap<String, String>();
            module.put("OilCzbRouterImpl", "com.meituan.qcs.module.homepage.oil.OilCzbRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IOilCzbRouter", module);

            module = new HashMap<String, String>();
            module.put("VersionUpdateImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.VersionUpdateImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.IVersionUpdateFlutter", module);

            module = new HashMap<String, String>();
            module.put("MainActivityConfigImpl", "com.meituan.qcs.r.android.moduleconfig.homepage.MainActivityConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.MainActivityConfig", module);

            module = new HashMap<String, String>();
            module.put("QcsrCommonPushData", "com.meituan.qcs.driver.plugins.data.impl.QcsrCommonPushData");
            serviceMap.put("com.meituan.qcs.r.module.homepage.api.listener.IReceiveMessageListener", module);

            module = new HashMap<String, String>();
            module.put("HomePageUrlImpl", "com.meituan.qcs.r.android.general.HomePageUrlImpl");
            serviceMap.put("com.meituan.qcs.r.module.homepage.flavor.IHomePageUrl", module);

            module = new HashMap<String, String>();
            module.put("HomePageFingerProintHook", "com.meituan.qcs.r.android.moduleconfig.homepage.preoptimization.HomePageFingerProintHook");
            serviceMap.put("com.meituan.qcs.r.module.homepage.interfaces.IMTFingerPrint", module);

            module = new HashMap<String, String>();
            module.put("IDriverSessionListImpl", "com.meituan.qcs.r.module.im.imservicepl.IDriverSessionListImpl");
            serviceMap.put("com.meituan.qcs.r.module.im.api.IDriverSessionList", module);

            module = new HashMap<String, String>();
            module.put("IMClientServiceImpl", "com.meituan.qcs.r.module.im.imservicepl.IMClientServiceImpl");
            serviceMap.put("com.meituan.qcs.r.module.im.api.IMClientService", module);

            module = new HashMap<String, String>();
            module.put("ImServiceImpl", "com.meituan.qcs.r.module.im.imservicepl.ImServiceImpl");
            serviceMap.put("com.meituan.qcs.r.module.im.api.IMService", module);

            module = new HashMap<String, String>();
            module.put("IMConfigService", "com.meituan.qcs.r.android.moduleconfig.im.IMConfigService");
            serviceMap.put("com.meituan.qcs.r.module.im.inner.IIMConfig", module);

            module = new HashMap<String, String>();
            module.put("QcsKnbCatImpl", "com.meituan.qcs.r.android.moduleconfig.knb.QcsKnbCatImpl");
            serviceMap.put("com.meituan.qcs.r.module.knb.ICatReport", module);

            module = new HashMap<String, String>();
            module.put("KnbConfigImpl", "com.meituan.qcs.r.android.moduleconfig.knb.KnbConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.knb.IKnbConfig", module);

            module = new HashMap<String, String>();
            module.put("EnvironmentServiceImp", "com.meituan.qcs.r.module.knb.EnvironmentServiceImp");
            serviceMap.put("com.meituan.qcs.r.module.knb.api.IEnvironmentService", module);

            module = new HashMap<String, String>();
            module.put("WebViewServiceImp", "com.meituan.qcs.r.module.knb.WebViewServiceImp");
            serviceMap.put("com.meituan.qcs.r.module.knb.api.IWebViewService", module);

            module = new HashMap<String, String>();
            module.put("IviLoginModuleImpl", "com.meituan.qcs.r.module.login.impl.LoginModuleImpl");
            serviceMap.put("com.meituan.qcs.r.module.login.api.baseservice.ILoginModule", module);

            module = new HashMap<String, String>();
            module.put("IviLoginRouterImpl", "com.meituan.qcs.r.module.login.impl.LoginRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter", module);

            module = new HashMap<String, String>();
            module.put("IviLoginServiceImpl", "com.meituan.qcs.r.module.login.impl.LoginServiceImpl");
            serviceMap.put("com.meituan.qcs.r.module.login.api.baseservice.ILoginService", module);

            module = new HashMap<String, String>();
            module.put("NavigationRouterImpl", "com.meituan.qcs.r.module.navigation.page.NavigationRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.navigation.page.api.INavigationRouter", module);

            module = new HashMap<String, String>();
            module.put("PushModelConfigImpl", "com.meituan.qcs.r.android.moduleconfig.push.PushModelConfigImpl");
            serviceMap.put("com.meituan.qcs.rider.module.push.IPushModuleConfig", module);

            module = new HashMap<String, String>();
            module.put("SearchPoiRouterImpl", "com.meituan.qcs.r.module.searchpoi.SearchPoiRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.searchpoi.api.SearchPoiRouter", module);

            module = new HashMap<String, String>();
            module.put("SplashConfigImpl", "com.meituan.qcs.r.android.moduleconfig.splash.SplashConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.splash.SplashConfig", module);

            module = new HashMap<String, String>();
            module.put("SplashLifeObserverImpl", "com.meituan.qcs.r.android.moduleconfig.splash.SplashLifeObserverImpl");
            serviceMap.put("com.meituan.qcs.r.module.splash.api.ISplashLifeObserver", module);

            module = new HashMap<String, String>();
            module.put("SplashRouterImpl", "com.meituan.qcs.r.module.splash.routerimpl.SplashRouterImpl");
            serviceMap.put("com.meituan.qcs.r.module.splash.api.SplashRouter", module);

            module = new HashMap<String, String>();
            module.put("UgcReportWebService", "com.meituan.qcs.r.android.moduleconfig.ugcreport.UgcReportWebService");
            serviceMap.put("com.meituan.qcs.r.module.ugcreport.IUgcWebUrlService", module);

            module = new HashMap<String, String>();
            module.put("UgcReportRouter", "com.meituan.qcs.r.module.ugcreport.UgcReportRouter");
            serviceMap.put("com.meituan.qcs.r.module.ugcreport.api.IUgcReportRouter", module);

            module = new HashMap<String, String>();
            module.put("VersionUpdateServiceImpl", "com.meituan.qcs.r.module.update.defaultimpl.VersionUpdateServiceImpl");
            serviceMap.put("com.meituan.qcs.r.module.update.api.IVersionUpdateService", module);

            module = new HashMap<String, String>();
            module.put("WorkSettingRouter", "com.meituan.qcs.r.module.worksetting.WorkSettingRouter");
            serviceMap.put("com.meituan.qcs.r.module.worksetting.api.IWorkSettingRouter", module);

            module = new HashMap<String, String>();
            module.put("WorkSettingModuleConfigImpl", "com.meituan.qcs.r.android.moduleconfig.worksetting.WorkSettingModuleConfigImpl");
            serviceMap.put("com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig", module);

            module = new HashMap<String, String>();
            module.put("VirtualTelServiceImpl", "com.meituan.qcs.r.moudle.virtualtelprotect.impl.VirtualTelServiceImpl");
            serviceMap.put("com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService", module);

            module = new HashMap<String, String>();
            module.put("NaviAideFactoryProxy", "com.meituan.qcs.r.navigation.NaviAideFactoryProxy");
            serviceMap.put("com.meituan.qcs.r.navigation.NaviAideFactory", module);

            module = new HashMap<String, String>();
            module.put("FlutterNaviSupportImpl", "com.meituan.qcs.r.navigation.routechoose.FlutterNaviSupportImpl");
            serviceMap.put("com.meituan.qcs.r.navigation.flutter.FlutterNaviSupport", module);

            module = new HashMap<String, String>();
            module.put("NewOrderConfigImpl", "com.meituan.qcs.r.android.moduleconfig.neworder.NewOrderConfigImpl");
            serviceMap.put("com.meituan.qcs.r.neworder.NewOrderConfig", module);

            module = new HashMap<String, String>();
            module.put("AssignOrderRoutejsonconvertr", "com.meituan.qcs.r.neworder.assign.AssignOrderRouter");
            serviceMap.put("com.meituan.qcs.r.neworder.api.IAssignOrderRouter", module);

            module = new HashMap<String, String>();
            module.put("GrabOrderRouter", "com.meituan.qcs.r.neworder.grab.GrabOrderRouter");
            serviceMap.put("com.meituan.qcs.r.neworder.api.IGrabOrderRouter", module);

            module = new HashMap<String, String>();
            module.put("INewOrderPushServiceImpl", "com.meituan.qcs.r.neworder.flutterservice.INewOrderPushServiceImpl");
            serviceMap.put("com.meituan.qcs.r.neworder.api.INewOrderPushService", module);

            module = new HashMap<String, String>();
            module.put("OnRoadRouterImpl", "com.meituan.qcs.r.module.onroad.OnRoadRouterImpl");
            serviceMap.put("com.meituan.qcs.onroad.api.IOnRoadRouter", module);

            module = new HashMap<String, String>();
            module.put("FlutterMtRiskImpl", "com.meituan.qcs.rider.android.fingerprint.FlutterMtRiskImpl");
            serviceMap.put("com.meituan.qcs.r.plugins.inter.IFlutterMtRisk", module);

            module = new HashMap<String, String>();
            module.put("SchemaConfigImpl", "com.meituan.qcs.r.android.moduleconfig.schema.SchemaConfigImpl");
            serviceMap.put("com.meituan.qcs.r.schema.ISchemaConfig", module);

            module = new HashMap<String, String>();
            module.put("OnRoadServiceConfigImpl", "com.meituan.qcs.r.android.moduleconfig.onroadservice.OnRoadServiceConfigImpl");
            serviceMap.put("com.meituan.qcs.r.service.OnRoadServiceConfig", module);

            module = new HashMap<String, String>();
            module.put("OnRoadServiceReportImpl", "com.meituan.qcs.r.android.moduleconfig.onroadservice.OnRoadServiceReportImpl");
            serviceMap.put("com.meituan.qcs.r.service.OnRoadServiceReportAdapter", module);

            module = new HashMap<String, String>();
            module.put("OnroadServiceController", "com.meituan.qcs.r.service.OnroadServiceController");
            serviceMap.put("com.meituan.qcs.ride.service.api.IOnroadServiceInterface", module);

            // Nine interceptor classes under a single interface. A load with an empty id builds
            // all nine, skipping any class that cannot be loaded or constructed, and the list
            // order follows HashMap iteration rather than this listing.
            module = new HashMap<String, String>();
            module.put("AuthInterceptor", "com.meituan.qcs.r.android.network.interceptors.AuthInterceptor");
            module.put("DeviceSecurityInterceptor", "com.meituan.qcs.r.android.network.interceptors.DeviceSecurityInterceptor");
            module.put("QcsAopInterceptor", "com.meituan.qcs.r.android.network.interceptors.QcsAopInterceptor");
            module.put("QcsDnsMonitorInterceptor", "com.meituan.qcs.r.android.network.interceptors.QcsDnsMonitorInterceptor");
            module.put("QcsInterceptor", "com.meituan.qcs.r.android.network.interceptors.QcsInterceptor");
            module.put("QcsNVNetworkMockInterceptor", "com.meituan.qcs.r.module.dev.core.network.QcsNVNetworkMockInterceptor");
            module.put("RiskInterceptor", "com.meituan.qcs.r.android.network.interceptors.RiskInterceptor");
            module.put("SwimLaneTestEnvInterceptor", "com.meituan.qcs.r.module.dev.core.network.SwimLaneTestEnvInterceptor");
            module.put("WsInterceptor", "com.meituan.qcs.r.android.network.interceptors.WsInterceptor");
            serviceMap.put("com.sankuai.meituan.retrofit2.Interceptor", module);

        } catch (Throwable throwable) {
            // Reported with initCount before the fallback check. Whatever entries were put before
            // the throw remain in serviceMap.
            if (errorListener != null) {
                errorListener.onError(new RuntimeException("ServiceLoader init error from inserted map, init time : " + initCount, throwable));
            }
            throwable.printStackTrace();
        }
        // Fallback condition: only a null or empty table sends control to the asset file. A table
        // holding at least one interface, even a partial one, skips the file.
        if (serviceMap == null || serviceMap.isEmpty()) {
            BufferedReader bufferedReader = null;
            try {
                // Opened through the application context's AssetManager, and read with the
                // platform default charset. A missing file throws into the catch below, which
                // reports it and leaves initialized false.
                InputStreamReader reader = new InputStreamReader(appContext.getAssets().open(SERVICES_ASSET_PATH));
                bufferedReader = new BufferedReader(reader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Example: the line a.B:[x,c.D][y,e.F] splits into a.B and [x,c.D][y,e.F]. A
                    // line with no colon, or with a second one, gives a part count other than two
                    // and is skipped whole, as is a line whose interface or table part is empty.
                    String[] module = line.split(":");
                    if (module.length == SPLIT_PAIR_LENGTH && !TextUtils.isEmpty(module[0]) && !TextUtils.isEmpty(module[1])) {
                        // The regex splits on an opening bracket, on the two-bracket joint, or on
                        // a closing bracket. So [x,c.D][y,e.F] becomes an empty piece, x,c.D and
                        // y,e.F. String.split drops the trailing empty piece, and the isEmpty
                        // check below skips the leading one.
                        String[] splits = module[1].split("\\[|\\]\\[|\\]");
                        Map<String, String> clazzMap = new HashMap<String, String>(splits.length);
                        for (String s : splits) {
                            if (!TextUtils.isEmpty(s)) {
                                String[] triple = s.split(",");
                                // Each piece must be exactly an id and a class name, both
                                // non-empty. x,c.D stores x mapped to c.D, while x alone or
                                // x,c.D,z is ignored. A repeated id on one line keeps the class
                                // given last.
                                if (triple.length == SPLIT_PAIR_LENGTH && !TextUtils.isEmpty(triple[0]) && !TextUtils.isEmpty(triple[1])) {
                                    clazzMap.put(triple[0], triple[1]);
                                }
                            }
                        }
                        // Only a line with at least one valid pair creates an interface entry. A
                        // later line for the same interface replaces the earlier table instead of
                        // merging with it.
                        if (!clazzMap.isEmpty()) {
                            // serviceMap is null here only when the built-in block threw before
                            // its first assignment on the very first run.
                            if (serviceMap == null) {
                                serviceMap = new HashMap<String, Map<String, String>>();
                            }
                            serviceMap.put(module[0], clazzMap);
                        }
                    }
                }
                // Marks success once the whole file has been read, even when no line was valid. In
                // that case serviceMap stays null or empty, and each later load call reports an
                // empty-map error instead of rereading the asset.
                initialized = true;
                long cost = System.currentTimeMillis() - start;
                StringBuilder builder = new StringBuilder();
                builder.append("init succeeded from assets, ");
                builder.append("cost time: ").append(cost).append(" ms");
            } catch (Throwable throwable) {
                if (errorListener != null) {
                    errorListener.onError(new RuntimeException("ServiceLoader init error from assets, init time : " + initCount, throwable));
                }
                // Failure leaves initialized false, so the next load or getServiceMap call runs
                // initServices again and rereads the file, with initCount incremented.
                initialized = false;
            } finally {
                // Closing the BufferedReader also closes the wrapped InputStreamReader and the
                // asset stream. A failure while closing is ignored and does not affect
                // initialized.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                    }
                }
            }
            // The asset path always returns here, so the built-in success marking below runs only
            // for a non-empty hard-coded table.
            return;
        }
        // Reached only with a non-empty built-in table, including one left partly filled by a
        // caught Throwable.
        initialized = true;
        long cost = System.currentTimeMillis() - start;
        StringBuilder builder = new StringBuilder();
        builder.append("init succeeded from inserted map, ");
        builder.append("cost time: ").append(cost).append(" ms");
    }

    /**
     * Looks up iLoader.getName() in serviceMap and creates either every implementation (null or
     * empty id) or only the one named by id, passing params to a matching public constructor. It
     * returns a new ArrayList of the created instances, or the immutable Collections.emptyList.
     * Failed creations are reported to the listener and left out, never thrown. Nothing is cached,
     * so each call creates new objects.
     */
    public static <T> List<T> loadServices(Class<T> iLoader, String id, Object... params) {
        if (iLoader == null) {
            return Collections.emptyList();
        }
        // Unlocked fast path. If initialization has not succeeded, initServices runs under the
        // class lock, which requires appContext to be set already.
        if (!initialized) {
            initServices(appContext, errorListener);
        }
        // Reported because initialization failed or produced nothing. An interface simply missing
        // from a populated table is handled below and returned empty without any report.
        if (serviceMap == null || serviceMap.isEmpty()) {
            if (errorListener != null) {
                errorListener.onError(new RuntimeException("load (" + iLoader.getName() + ", " + id + ") service error, serviceMap is empty"));
            }
            return Collections.emptyList();
        }
        Map<String, String> moduleMap = serviceMap.get(iLoader.getName());
        if (moduleMap == null || moduleMap.isEmpty()) {
            return Collections.emptyList();
        }
        Collection<String> entries = null;
        // Example: with id null or empty, every class in the interface's table is built. With id
        // x, the singleton holds moduleMap.get(x), which is null for an unknown id; the emptiness
        // check in the loop then skips it, giving an empty list.
        if (TextUtils.isEmpty(id)) {
            entries = moduleMap.values();
        } else {
            entries = Collections.singleton(moduleMap.get(id));
        }
        if (entries != null) {
            List<T> rs = new ArrayList<T>(entries.size());
            // Instances come from the application context's class loader, so the configured class
            // names must be visible on the app's own classpath.
            ClassLoader appClassLoader = appContext.getClassLoader();
            for (String className : entries) {
                if (!TextUtils.isEmpty(className)) {
                    // createInstance2 returns null on any failure, and such nulls are dropped
                    // here. The cast to T inside it is unchecked, so a configured class that does
                    // not implement iLoader only fails when the caller uses that element as a T.
                    T t = createInstance2(appClassLoader, className, params);
                    if (t != null) {
                        rs.add(t);
                    }
                }
            }
            return rs;
        }
        return Collections.emptyList();
    }

    /**
     * 加载失败的类会在classLoadReady之前等待至多timeout毫秒, 然后重试一次
     */
    public static <T> List<T> loadServicesWithTimeout(Class<T> iLoader, String id, long timeout, Object... params) {
        // Adds numbers to the rule in the doc comment. With classLoadReady false and timeout 500,
        // one failed class delays the return by up to 500 ms, or less if setClassLoadReady(true)
        // is called meanwhile, and the class is then built once more. When classLoadReady is
        // already true, nothing waits and failed classes are not retried.
        if (iLoader == null) {
            return Collections.emptyList();
        }
        if (!initialized) {
            initServices(appContext, errorListener);
        }
        if (serviceMap == null || serviceMap.isEmpty()) {
            if (errorListener != null) {
                errorListener.onError(new RuntimeException("load (" + iLoader.getName() + ", " + id + ") service error, serviceMap is empty"));
            }
            return Collections.emptyList();
        }
        Map<String, String> moduleMap = serviceMap.get(iLoader.getName());
        if (moduleMap == null || moduleMap.isEmpty()) {
            return Collections.emptyList();
        }
        // Holds the non-empty class names whose first attempt returned null, in the order they
        // were tried; only these are retried after the wait.
        ArrayList<String> retry = new ArrayList<String>();
        Collection<String> entries = null;
        if (TextUtils.isEmpty(id)) {
            entries = moduleMap.values();
        } else {
            entries = Collections.singleton(moduleMap.get(id));
        }
        if (entries != null) {
            List<T> rs = new ArrayList<T>(entries.size());
            ClassLoader appClassLoader = appContext.getClassLoader();
            for (String className : entries) {
                if (!TextUtils.isEmpty(className)) {
                    T t = createInstance2(appClassLoader, className, params);
                    if (t != null) {
                        rs.add(t);
                    } else {
                        retry.add(className);
                    }
                }
            }
            // When classLoadReady is already true, this branch and its retry are skipped together,
            // so after that point a failed class gets exactly one attempt per call.
            if (!retry.isEmpty() && !classLoadReady) {
                synchronized (waitLock) {
                    try {
                        // Rechecked under the lock because setClassLoadReady writes the flag
                        // before taking this lock to notify. A ready signal arriving between the
                        // outer check and this block is seen here instead of being missed. A
                        // timeout of 0 makes wait block until notified. A negative timeout throws
                        // IllegalArgumentException and an interrupt throws InterruptedException;
                        // both are swallowed, and the retry follows at once.
                        if (!classLoadReady) {
                            waitLock.wait(timeout);
                        }
                    } catch (Exception e) {
                    }
                }
                // The retry runs whether the wait ended by notification, timeout or exception, and
                // it happens once per failed class. A second failure may again reach the listener
                // and is then dropped.
                for (String className : retry) {
                    T t = createInstance2(appClassLoader, className, params);
                    StringBuilder builder = new StringBuilder();
                    builder.append("try to load failed class:").append(className).append(" result:").append((t != null));
                    if (t != null) {
                        rs.add(t);
                    }
                }
            }
            // Classes that succeed on retry are appended after the first-pass instances, so
            // retried classes always come last in the list.
            return rs;
        }
        return Collections.emptyList();
    }

    /**
     * 异步加载service, 调用线程需要有Looper, 结果回调到调用线程
     */
    public static synchronized <T> void loadServicesAsync(final Class<T> iLoader, final String id, final ServiceCallback<T> callback, final Object... params) {
        // The calling thread must have a Looper, because the reply Handler below binds to it and
        // the callback is delivered there. A thread without one gets a RuntimeException before
        // anything is queued. The method is synchronized on the class and shares that lock with
        // initServices, so the lazy thread and handler are created once, but a call can block
        // while initialization is running.
        if (Looper.myLooper() == null) {
            throw new RuntimeException("Thread lacks looper!");
        }
        // serviceThread is started once and never quit. All requests queue on it and run one after
        // another in posting order.
        if (serviceThread == null) {
            serviceThread = new HandlerThread("service_loader");
            serviceThread.start();
        }
        if (serviceHandler == null) {
            // HandlerThread.getLooper blocks until the freshly started thread has prepared its
            // looper, so this handler is always bound to a live loop.
            serviceHandler = new Handler(serviceThread.getLooper());
        }
        if (serviceHandler != null) {
            // Created on the caller's thread and so tied to the caller's Looper; the loaded list
            // is posted back through it.
            final Handler handler = new Handler();
            serviceHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on serviceThread, so any initialization that loadServices triggers also
                    // happens there, while it holds the class lock.
                    final List<T> list = loadServices(iLoader, id, params);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null callback still performs the whole load, including
                            // instantiation and error reporting; only the delivery is skipped.
                            if (callback != null) {
                                callback.onServicesLoaded(list);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 在后台线程异步加载service, 加载失败的类会等待至多timeout毫秒后重试
     */
    public static synchronized <T> void loadServicesAsyncWithTimeout(final Class<T> iLoader, final String id, final ServiceCallback<T> callback, final long timeout, final Object... params) {
        // Queues loadServicesWithTimeout on asyncThread. A request that waits holds that thread
        // for up to its timeout, so later requests posted here are delayed behind it. Unlike
        // loadServicesAsync, the caller needs no Looper.
        if (asyncThread == null) {
            asyncThread = new HandlerThread("service_loader");
            asyncThread.start();
        }
        if (asyncHandler == null) {
            asyncHandler = new Handler(asyncThread.getLooper());
        }
        if (asyncHandler != null) {
            asyncHandler.post(new Runnable() {
                @Override
                public void run() {
                    final List<T> list = loadServicesWithTimeout(iLoader, id, timeout, params);
                    Handler handler = null;
                    // Inside this runnable, Looper.myLooper() returns asyncThread's looper, so the
                    // callback is posted to asyncThread and runs there after the load, not on the
                    // caller's thread or the main thread.
                    if (Looper.myLooper() == null) {
                        handler = new Handler(Looper.getMainLooper());
                    } else {
                        handler = new Handler();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onServicesLoaded(list);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The volatile write comes first, then notifyAll under waitLock; the double check in
     * loadServicesWithTimeout relies on this order. Passing false notifies nobody, so waiters
     * already asleep keep waiting until their timeout, and later calls with failures wait again.
     */
    public static void setClassLoadReady(boolean ready) {
        classLoadReady = ready;
        if (ready) {
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }
    }

    /**
     * Returns null instead of throwing on any caught failure. With no params it uses
     * Class.newInstance, which needs an accessible no-argument constructor. Otherwise it matches
     * public constructors by arity and by the assignability of each argument's runtime class, then
     * tries again with wrapper argument classes swapped for their primitive types.
     */
    private static <T> T createInstance2(ClassLoader loader, String className, Object... params) {
        T t = null;
        // params is the varargs array; a call with no extra arguments arrives here with length 0
        // and takes the no-argument path.
        int paramNum = params.length;
        if (paramNum == 0) {
            try {
                t = (T) loader.loadClass(className).newInstance();
            } catch (Throwable e) {
                if (errorListener != null) {
                    errorListener.onError(new RuntimeException("appContext.getClassLoader().createInstance(" + className + ")" + ".createInstance() error", e));
                }
            }
            return t;
        }
        // The classes come from the runtime objects, so an argument of a subclass still matches a
        // constructor that declares its supertype.
        Class<?>[] paramCls = new Class<?>[paramNum];
        for (int i = 0; i < paramNum; i++) {
            paramCls[i] = params[i].getClass();
        }
        Throwable error1 = null;
        try {
            Constructor<?>[] cts = loader.loadClass(className).getConstructors();
            // Every public constructor with the same arity is checked. The inner loop invokes it
            // only when the last index also matched, and scanning continues afterwards, so if
            // several constructors match, the one invoked last supplies the result. Example: one
            // argument of a Context subclass matches both a Context constructor and an Object
            // constructor.
            for (Constructor<?> ct : cts) {
                Class<?>[] pcts = ct.getParameterTypes();
                if (paramNum != pcts.length) {
                    continue;
                }
                for (int j = 0; j < paramNum; j++) {
                    if (pcts[j].isAssignableFrom(paramCls[j])) {
                        if (j == paramNum - 1) {
                            // getConstructor(pcts) fetches the same public constructor again.
                            // newInstance receives the original params array, so boxed values are
                            // unboxed where a parameter is primitive.
                            t = (T) loader.loadClass(className).getConstructor(pcts).newInstance(params);
                        }
                    } else {
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            // The first exception from loading or construction ends the scan and is kept for the
            // report below.
            error1 = e;
        }
        // Example: params (a String, 5) give classes (String, Integer). A constructor (String,
        // int) fails the first pass because int.class is not assignable from Integer.class, so t
        // is still null here.
        if (t == null) {
            // retry with wrapper argument types replaced by their primitive types
            Throwable error2 = null;
            boolean find = false;
            for (int i = 0; i < paramNum; i++) {
                try {
                    // Wrapper classes expose a public static TYPE field that holds their primitive
                    // class, so Integer becomes int. A class without that field, such as String,
                    // throws here; the error is noted and the slot keeps its class. In the example
                    // the classes become (String, int) and find is set.
                    Field f = paramCls[i].getField("TYPE");
                    Class cls = (Class) f.get(null);
                    if (cls != null && cls.isPrimitive()) {
                        paramCls[i] = cls;
                        find = true;
                    }
                } catch (Throwable e) {
                    error2 = e;
                }
            }
            // The second pass runs only when at least one slot changed, and it repeats the first
            // scan with the new classes, so (String, int) now matches and newInstance still gets
            // the boxed 5. All wrapper slots are converted together, so a constructor that takes
            // one primitive and one wrapper parameter for two wrapper arguments matches in neither
            // pass.
            if (find) {
                try {
                    Constructor<?>[] cts = loader.loadClass(className).getConstructors();
                    for (Constructor<?> ct : cts) {
                        Class<?>[] pcts = ct.getParameterTypes();
                        if (paramNum != pcts.length) {
                            continue;
                        }
                        for (int k = 0; k < paramNum; k++) {
                            if (pcts[k].isAssignableFrom(paramCls[k])) {
                                if (k == paramNum - 1) {
                                    t = (T) loader.loadClass(className).getConstructor(pcts).newInstance(params);
                                }
                            } else {
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    error2 = e;
                }
            }
        }
        // Only a failure recorded in the first pass is reported. When no constructor matched and
        // nothing threw, or only the primitive pass failed, null is returned with no report.
        if (t == null) {
            if (errorListener != null) {
                if (error1 != null) {
                    errorListener.onError(new RuntimeException("appContext.getClassLoader().createInstance(" + className + ")" + ".createInstance() error", error1));
                }
            }
        }
        return t;
    }

    /**
     * Fills serviceMap with a hard-coded interface table. A fresh map is assigned first, so
     * earlier entries are discarded instead of merged.
     */
    private static void initBuiltinServiceMap() {
        Map<String, String> module;
        serviceMap = new HashMap<String, Map<String, String>>();
        module = new HashMap<String, String>();
        module.put("CatCodeInterceptor", "com.meituan.qcs.r.android.network.interceptors.CatCodeInterceptor");
        serviceMap.put("com.dianping.nvnetwork.RxInterceptor", module);

        module = new HashMap<String, String>();
        module.put("qcsr.chooseImage", "com.meituan.qcs.r.module.knb.jshandlers.QcsrChooseImageJsHandler");
        module.put("qcsr.openSessionDetail", "com.meituan.qcs.r.module.im.inner.handler.OpenImDetailJsHandler");
        module.put("qcsr.openYodaConfirm", "com.meituan.qcs.r.module.face.yoda.QcsrOpenYodaJsHandler");
        module.put("qcsr.selectChangeCity", "com.meituan.qcs.r.module.homepage.provider.SelectChangeCityJsHandler");
        serviceMap.put("com.dianping.titans.js.jshandler.BaseJsHandler", module);

        module = new HashMap<String, String>();
        module.put("CameraHookImpl", "com.meituan.qcs.r.android.moduleconfig.camera.CameraHookImpl");
        serviceMap.put("com.google.android.cameraview.hook.ICameraHook", module);

        module = new HashMap<String, String>();
        module.put("InitPlayerImpl", "com.meituan.qcs.r.android.sound.impl.InitPlayerImpl");
        serviceMap.put("com.meituan.qcs.android.voice.base.business.InitPlayerListener", module);

        module = new HashMap<String, String>();
        module.put("BdIndicator", "com.meituan.qcs.r.android.sound.impl.BdIndicator");
        module.put("MtIndicator", "com.meituan.qcs.r.android.sound.impl.MtIndicator");
        serviceMap.put("com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator", module);

        module = new HashMap<String, String>();
        module.put("OrderRealHookImpl", "com.meituan.qcs.r.module.homepage.ccfinishorder.OrderRealTimerHookImpl");
        serviceMap.put("com.meituan.qcs.r.andorid.order.datasource.IOrderRealTimerHook", module);

        module = new HashMap<String, String>();
        module.put("CancelOrderPushConfigImpl", "com.meituan.qcs.r.android.moduleconfig.ordercancel.CancelOrderPushConfigImpl");
        serviceMap.put("com.meituan.qcs.r.andorid.order.datasource.IOrderSourceConfig", module);

        module = new HashMap<String, String>();
        module.put("ActivityRouterImp", "com.meituan.qcs.r.android.module.feedback.impl.ActivityRouterImp");
        serviceMap.put("com.meituan.qcs.r.android.module.feedback.api.IActivityRouter", module);

        module = new HashMap<String, String>();
        module.put("SettingHookConfigImpl", "com.meituan.qcs.r.android.moduleconfig.setting.SettingHookConfigImpl");
        serviceMap.put("com.meituan.qcs.r.android.module.setting.ISettingHookConfig", module);

        module = new HashMap<String, String>();
        module.put("SettingModuleConfigImpl", "com.meituan.qcs.r.android.moduleconfig.setting.SettingModuleConfigImpl");
        serviceMap.put("com.meituan.qcs.r.android.module.setting.ISettingModuleConfig", module);

        module = new HashMap<String, String>();
        module.put("SettingsRouterImpl", "com.meituan.qcs.r.android.module.setting.impl.SettingsRouterImpl");
        serviceMap.put("com.meituan.qcs.r.android.module.setting.api.ISettingRouter", module);

        module = new HashMap<String, String>();
        module.put("ActivityRouterImp", "com.meituan.qcs.r.android.module.share.ShareActivityImpl");
        serviceMap.put("com.meituan.qcs.r.android.module.share.api.IShareActivityRouter", module);

        module = new HashMap<String, String>();
        module.put("SosRouter", "com.meituan.qcs.r.android.module.sos.impl.SosRouter");
        serviceMap.put("com.meituan.qcs.r.android.module.sos.api.ISosRouter", module);

        module = new HashMap<String, String>();
        module.put("SosConfigImpl", "com.meituan.qcs.r.android.moduleconfig.sos.SosConfigImpl");
        serviceMap.put("com.meituan.qcs.r.android.module.sos.api.SosConfig", module);

        module = new HashMap<String, String>();
        module.put("NewOrderRequestConfigImpl", "com.meituan.qcs.r.android.moduleconfig.neworder.NewOrderRequestConfigImpl");
        serviceMap.put("com.meituan.qcs.r.android.neworder.datasource.request.NewOrderRequestConfig", module);

        module = new HashMap<String, String>();
        module.put("OrderServiceForLocation", "com.meituan.qcs.r.android.moduleconfig.location.OrderServiceForLocation");
        serviceMap.put("com.meituan.qcs.location.IOrderCenterService", module);

        module = new HashMap<String, String>();
        module.put("OrderCancelConfigImpl", "com.meituan.qcs.r.android.moduleconfig.ordercancel.OrderCancelConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.cancelorder.ICancelOrderModuleConfig", module);

        module = new HashMap<String, String>();
        module.put("CancelOrderFlutterServiceImpl", "com.meituan.qcs.r.module.cancelorder.cancerorderflutterimpl.CancelOrderFlutterServiceImpl");
        serviceMap.put("com.meituan.qcs.r.module.cancelorder.api.ICancelOrderFlutterService", module);

        module = new HashMap<String, String>();
        module.put("ICancelOrderRouterImpl", "com.meituan.qcs.r.module.cancelorder.ICancelOrderRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.cancelorder.api.ICancelOrderRouter", module);

        module = new HashMap<String, String>();
        module.put("ILbsConfigImpl", "com.meituan.qcs.r.android.horn.ILbsConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.config.communication.ILbsConfig", module);

        module = new HashMap<String, String>();
        module.put("DetectionPollingHolder", "com.meituan.qcs.r.module.detection.polling.DetectionPollingHolder");
        serviceMap.put("com.meituan.qcs.r.module.detection.api.DetectionPollingService", module);

        module = new HashMap<String, String>();
        module.put("DetectionRouterImpl", "com.meituan.qcs.r.module.detection.impl.DetectionRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.detection.api.DetectionRouter", module);

        module = new HashMap<String, String>();
        module.put("IDetectionModuleConfigImpl", "com.meituan.qcs.r.android.moduleconfig.detection.IDetectionModuleConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.detection.config.IDetectionModuleConfig", module);

        module = new HashMap<String, String>();
        module.put("DevConfigImpl", "com.meituan.qcs.r.module.dev.DevConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.dev.api.IDevConfig", module);

        module = new HashMap<String, String>();
        module.put("DevConfigImpl", "com.meituan.qcs.r.module.dev.DevDataImpl");
        serviceMap.put("com.meituan.qcs.r.module.dev.api.IDevData", module);

        module = new HashMap<String, String>();
        module.put("DevRouterImpl", "com.meituan.qcs.r.module.dev.DevRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.dev.api.IDevRouter", module);

        module = new HashMap<String, String>();
        module.put("PushFakeFacadeImpl", "com.meituan.qcs.r.android.dev.PushFakeFacadeImpl");
        serviceMap.put("com.meituan.qcs.r.module.dev.api.IFakePushFacade", module);

        module = new HashMap<String, String>();
        module.put("ILbsDebugConfigImpl", "com.meituan.qcs.r.module.dev.core.lbs.ILbsDebugConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.dev.api.ILbsDebugConfig", module);

        module = new HashMap<String, String>();
        module.put("DayNightManagerImpl", "com.meituan.module_day_night.DayNightManagerImpl");
        serviceMap.put("com.meituan.qcs.r.module.dn.api.DayNightManager", module);

        module = new HashMap<String, String>();
        module.put("EvaluationConfigImpl", "com.meituan.qcs.r.android.moduleconfig.evaluation.EvaluationConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.evaluation.IEvaluationConfig", module);

        module = new HashMap<String, String>();
        module.put("EvaluationRouterImpl", "com.meituan.qcs.r.module.evaluation.impl.EvaluationRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.evaluation.api.EvaluationRouter", module);

        module = new HashMap<String, String>();
        module.put("IEvaluationImpl", "com.meituan.qcs.r.module.evaluation.impl.IEvaluationImpl");
        serviceMap.put("com.meituan.qcs.r.module.evaluation.api.EvaluationView", module);

        module = new HashMap<String, String>();
        module.put("FaceMtDetectActivityRouter", "com.meituan.qcs.r.module.face.mt.util.FaceMtDetectActivityRouter");
        module.put("FacePlusDetectActivityRouter", "com.meituan.qcs.r.module.face.plus.util.FacePlusDetectActivityRouter");
        serviceMap.put("com.meituan.qcs.r.module.face.api.FaceActivityRouter", module);

        module = new HashMap<String, String>();
        module.put("FaceFunctionProviderImpl", "com.meituan.qcs.r.android.moduleconfig.face.FaceFunctionProviderImpl");
        serviceMap.put("com.meituan.qcs.r.module.face.api.IFaceFunctionProvider", module);

        module = new HashMap<String, String>();
        module.put("FlutterBridgeImpl", "com.meituan.qcs.r.module.flutter.impl.FlutterBridgeImpl");
        serviceMap.put("com.meituan.qcs.r.module.flutter.api.IFlutterBridge", module);

        module = new HashMap<String, String>();
        module.put("FlutterRouterImpl", "com.meituan.qcs.r.module.flutter.impl.FlutterRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.flutter.api.IFlutterRouter", module);

        module = new HashMap<String, String>();
        module.put("QcsrFlutterHookImpl", "com.meituan.qcs.r.android.moduleconfig.flutter.QcsrFlutterHookImpl");
        serviceMap.put("com.meituan.qcs.r.module.flutter.inter.IFlutterHook", module);

        module = new HashMap<String, String>();
        module.put("AgreementLegalImpl", "com.meituan.qcs.r.android.general.AgreementLegalImpl");
        serviceMap.put("com.meituan.qcs.r.module.general.api.IAgreementLegalRouter", module);

        module = new HashMap<String, String>();
        module.put("FlavorImpl", "com.meituan.qcs.r.android.general.FlavorImpl");
        serviceMap.put("com.meituan.qcs.r.module.general.api.flavor.IFlavor", module);

        module = new HashMap<String, String>();
        module.put("HeatMapConfigImpl", "com.meituan.qcs.r.android.moduleconfig.heatmap.HeatMapConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.heatmap.HeatMapConfig", module);

        module = new HashMap<String, String>();
        module.put("HeatMapRouterImpl", "com.meituan.qcs.r.module.heatmap.HeatMapRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.heatmap.api.HeatMapRouter", module);

        module = new HashMap<String, String>();
        module.put("HistoryConfigImpl", "com.meituan.qcs.r.android.moduleconfig.history.HistoryConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.history.HistoryConfig", module);

        module = new HashMap<String, String>();
        module.put("HistoryRouterImpl", "com.meituan.qcs.r.module.history.impl.HistoryRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.history.api.HistoryRouter", module);

        module = new HashMap<String, String>();
        module.put("HomePageModuleConfigImpl", "com.meituan.qcs.r.android.moduleconfig.homepage.HomePageModuleConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.IHomePageConfig", module);

        module = new HashMap<String, String>();
        module.put("AgreementLegalImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.AgreementLegalImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IAgreementLegal", module);

        module = new HashMap<String, String>();
        module.put("WorkBenchPermissionImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.WorkBenchPermissionImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IApplyPermission", module);

        module = new HashMap<String, String>();
        module.put("BaseUrlConfigImpl", "com.meituan.qcs.r.android.moduleconfig.flutter.BaseUrlConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IBaseWebUrl", module);

        module = new HashMap<String, String>();
        module.put("ConfigModuleCacheImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.ConfigModuleCacheImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IConfigModuleCache", module);

        module = new HashMap<String, String>();
        module.put("GuidePermissionImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.GuidePermissionImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IGuidePermission", module);

        module = new HashMap<String, String>();
        module.put("HomePageFlutterServiceImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.HomePageFlutterServiceImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService", module);

        module = new HashMap<String, String>();
        module.put("WorkBenchMsgImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.WorkBenchMsgImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IHomePageMessage", module);

        module = new HashMap<String, String>();
        module.put("MainPermissionLifeObserver", "com.meituan.qcs.r.module.homepage.permission.danger.MainPermissionLifeObserver");
        module.put("QcsMainActivityLifeObserver", "com.meituan.qcs.r.android.moduleconfig.homepage.QcsMainActivityLifeObserver");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver", module);

        module = new HashMap<String, String>();
        module.put("MainActivityRouterImp", "com.meituan.qcs.r.module.homepage.MainActivityRouterImp");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IMainActivityRouter", module);

        module = new HashMap<String, String>();
        module.put("OilCzbRouterImpl", "com.meituan.qcs.module.homepage.oil.OilCzbRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IOilCzbRouter", module);

        module = new HashMap<String, String>();
        module.put("VersionUpdateImpl", "com.meituan.qcs.r.module.homepage.homeflutterimpl.VersionUpdateImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.IVersionUpdateFlutter", module);

        module = new HashMap<String, String>();
        module.put("MainActivityConfigImpl", "com.meituan.qcs.r.android.moduleconfig.homepage.MainActivityConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.MainActivityConfig", module);

        module = new HashMap<String, String>();
        module.put("QcsrCommonPushData", "com.meituan.qcs.driver.plugins.data.impl.QcsrCommonPushData");
        serviceMap.put("com.meituan.qcs.r.module.homepage.api.listener.IReceiveMessageListener", module);

        module = new HashMap<String, String>();
        module.put("HomePageUrlImpl", "com.meituan.qcs.r.android.general.HomePageUrlImpl");
        serviceMap.put("com.meituan.qcs.r.module.homepage.flavor.IHomePageUrl", module);

        module = new HashMap<String, String>();
        module.put("HomePageFingerProintHook", "com.meituan.qcs.r.android.moduleconfig.homepage.preoptimization.HomePageFingerProintHook");
        serviceMap.put("com.meituan.qcs.r.module.homepage.interfaces.IMTFingerPrint", module);

        module = new HashMap<String, String>();
        module.put("IDriverSessionListImpl", "com.meituan.qcs.r.module.im.imservicepl.IDriverSessionListImpl");
        serviceMap.put("com.meituan.qcs.r.module.im.api.IDriverSessionList", module);

        module = new HashMap<String, String>();
        module.put("IMClientServiceImpl", "com.meituan.qcs.r.module.im.imservicepl.IMClientServiceImpl");
        serviceMap.put("com.meituan.qcs.r.module.im.api.IMClientService", module);

        module = new HashMap<String, String>();
        module.put("ImServiceImpl", "com.meituan.qcs.r.module.im.imservicepl.ImServiceImpl");
        serviceMap.put("com.meituan.qcs.r.module.im.api.IMService", module);

        module = new HashMap<String, String>();
        module.put("IMConfigService", "com.meituan.qcs.r.android.moduleconfig.im.IMConfigService");
        serviceMap.put("com.meituan.qcs.r.module.im.inner.IIMConfig", module);

        module = new HashMap<String, String>();
        module.put("QcsKnbCatImpl", "com.meituan.qcs.r.android.moduleconfig.knb.QcsKnbCatImpl");
        serviceMap.put("com.meituan.qcs.r.module.knb.ICatReport", module);

        module = new HashMap<String, String>();
        module.put("KnbConfigImpl", "com.meituan.qcs.r.android.moduleconfig.knb.KnbConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.knb.IKnbConfig", module);

        module = new HashMap<String, String>();
        module.put("EnvironmentServiceImp", "com.meituan.qcs.r.module.knb.EnvironmentServiceImp");
        serviceMap.put("com.meituan.qcs.r.module.knb.api.IEnvironmentService", module);

        module = new HashMap<String, String>();
        module.put("WebViewServiceImp", "com.meituan.qcs.r.module.knb.WebViewServiceImp");
        serviceMap.put("com.meituan.qcs.r.module.knb.api.IWebViewService", module);

        module = new HashMap<String, String>();
        module.put("IviLoginModuleImpl", "com.meituan.qcs.r.module.login.impl.LoginModuleImpl");
        serviceMap.put("com.meituan.qcs.r.module.login.api.baseservice.ILoginModule", module);

        module = new HashMap<String, String>();
        module.put("IviLoginRouterImpl", "com.meituan.qcs.r.module.login.impl.LoginRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter", module);

        module = new HashMap<String, String>();
        module.put("IviLoginServiceImpl", "com.meituan.qcs.r.module.login.impl.LoginServiceImpl");
        serviceMap.put("com.meituan.qcs.r.module.login.api.baseservice.ILoginService", module);

        module = new HashMap<String, String>();
        module.put("NavigationRouterImpl", "com.meituan.qcs.r.module.navigation.page.NavigationRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.navigation.page.api.INavigationRouter", module);

        module = new HashMap<String, String>();
        module.put("PushModelConfigImpl", "com.meituan.qcs.r.android.moduleconfig.push.PushModelConfigImpl");
        serviceMap.put("com.meituan.qcs.rider.module.push.IPushModuleConfig", module);

        module = new HashMap<String, String>();
        module.put("SearchPoiRouterImpl", "com.meituan.qcs.r.module.searchpoi.SearchPoiRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.searchpoi.api.SearchPoiRouter", module);

        module = new HashMap<String, String>();
        module.put("SplashConfigImpl", "com.meituan.qcs.r.android.moduleconfig.splash.SplashConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.splash.SplashConfig", module);

        module = new HashMap<String, String>();
        module.put("SplashLifeObserverImpl", "com.meituan.qcs.r.android.moduleconfig.splash.SplashLifeObserverImpl");
        serviceMap.put("com.meituan.qcs.r.module.splash.api.ISplashLifeObserver", module);

        module = new HashMap<String, String>();
        module.put("SplashRouterImpl", "com.meituan.qcs.r.module.splash.routerimpl.SplashRouterImpl");
        serviceMap.put("com.meituan.qcs.r.module.splash.api.SplashRouter", module);

        module = new HashMap<String, String>();
        module.put("UgcReportWebService", "com.meituan.qcs.r.android.moduleconfig.ugcreport.UgcReportWebService");
        serviceMap.put("com.meituan.qcs.r.module.ugcreport.IUgcWebUrlService", module);

        module = new HashMap<String, String>();
        module.put("UgcReportRouter", "com.meituan.qcs.r.module.ugcreport.UgcReportRouter");
        serviceMap.put("com.meituan.qcs.r.module.ugcreport.api.IUgcReportRouter", module);

        module = new HashMap<String, String>();
        module.put("VersionUpdateServiceImpl", "com.meituan.qcs.r.module.update.defaultimpl.VersionUpdateServiceImpl");
        serviceMap.put("com.meituan.qcs.r.module.update.api.IVersionUpdateService", module);

        module = new HashMap<String, String>();
        module.put("WorkSettingRouter", "com.meituan.qcs.r.module.worksetting.WorkSettingRouter");
        serviceMap.put("com.meituan.qcs.r.module.worksetting.api.IWorkSettingRouter", module);

        module = new HashMap<String, String>();
        module.put("WorkSettingModuleConfigImpl", "com.meituan.qcs.r.android.moduleconfig.worksetting.WorkSettingModuleConfigImpl");
        serviceMap.put("com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig", module);

        module = new HashMap<String, String>();
        module.put("VirtualTelServiceImpl", "com.meituan.qcs.r.moudle.virtualtelprotect.impl.VirtualTelServiceImpl");
        serviceMap.put("com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService", module);

        module = new HashMap<String, String>();
        module.put("NaviAideFactoryProxy", "com.meituan.qcs.r.navigation.NaviAideFactoryProxy");
        serviceMap.put("com.meituan.qcs.r.navigation.NaviAideFactory", module);

        module = new HashMap<String, String>();
        module.put("FlutterNaviSupportImpl", "com.meituan.qcs.r.navigation.routechoose.FlutterNaviSupportImpl");
        serviceMap.put("com.meituan.qcs.r.navigation.flutter.FlutterNaviSupport", module);

        module = new HashMap<String, String>();
        module.put("NewOrderConfigImpl", "com.meituan.qcs.r.android.moduleconfig.neworder.NewOrderConfigImpl");
        serviceMap.put("com.meituan.qcs.r.neworder.NewOrderConfig", module);

        module = new HashMap<String, String>();
        module.put("AssignOrderRoutejsonconvertr", "com.meituan.qcs.r.neworder.assign.AssignOrderRouter");
        serviceMap.put("com.meituan.qcs.r.neworder.api.IAssignOrderRouter", module);

        module = new HashMap<String, String>();
        module.put("GrabOrderRouter", "com.meituan.qcs.r.neworder.grab.GrabOrderRouter");
        serviceMap.put("com.meituan.qcs.r.neworder.api.IGrabOrderRouter", module);

        module = new HashMap<String, String>();
        module.put("INewOrderPushServiceImpl", "com.meituan.qcs.r.neworder.flutterservice.INewOrderPushServiceImpl");
        serviceMap.put("com.meituan.qcs.r.neworder.api.INewOrderPushService", module);

        module = new HashMap<String, String>();
        module.put("OnRoadRouterImpl", "com.meituan.qcs.r.module.onroad.OnRoadRouterImpl");
        serviceMap.put("com.meituan.qcs.onroad.api.IOnRoadRouter", module);

        module = new HashMap<String, String>();
        module.put("FlutterMtRiskImpl", "com.meituan.qcs.rider.android.fingerprint.FlutterMtRiskImpl");
        serviceMap.put("com.meituan.qcs.r.plugins.inter.IFlutterMtRisk", module);

        module = new HashMap<String, String>();
        module.put("SchemaConfigImpl", "com.meituan.qcs.r.android.moduleconfig.schema.SchemaConfigImpl");
        serviceMap.put("com.meituan.qcs.r.schema.ISchemaConfig", module);

        module = new HashMap<String, String>();
        module.put("OnRoadServiceConfigImpl", "com.meituan.qcs.r.android.moduleconfig.onroadservice.OnRoadServiceConfigImpl");
        serviceMap.put("com.meituan.qcs.r.service.OnRoadServiceConfig", module);

        module = new HashMap<String, String>();
        module.put("OnRoadServiceReportImpl", "com.meituan.qcs.r.android.moduleconfig.onroadservice.OnRoadServiceReportImpl");
        serviceMap.put("com.meituan.qcs.r.service.OnRoadServiceReportAdapter", module);

        module = new HashMap<String, String>();
        module.put("OnroadServiceController", "com.meituan.qcs.r.service.OnroadServiceController");
        serviceMap.put("com.meituan.qcs.ride.service.api.IOnroadServiceInterface", module);

        // As in every group above, module is a new map for this interface, so this last table
        // holds only the nine interceptor entries.
        module = new HashMap<String, String>();
        module.put("AuthInterceptor", "com.meituan.qcs.r.android.network.interceptors.AuthInterceptor");
        module.put("DeviceSecurityInterceptor", "com.meituan.qcs.r.android.network.interceptors.DeviceSecurityInterceptor");
        module.put("QcsAopInterceptor", "com.meituan.qcs.r.android.network.interceptors.QcsAopInterceptor");
        module.put("QcsDnsMonitorInterceptor", "com.meituan.qcs.r.android.network.interceptors.QcsDnsMonitorInterceptor");
        module.put("QcsInterceptor", "com.meituan.qcs.r.android.network.interceptors.QcsInterceptor");
        module.put("QcsNVNetworkMockInterceptor", "com.meituan.qcs.r.module.dev.core.network.QcsNVNetworkMockInterceptor");
        module.put("RiskInterceptor", "com.meituan.qcs.r.android.network.interceptors.RiskInterceptor");
        module.put("SwimLaneTestEnvInterceptor", "com.meituan.qcs.r.module.dev.core.network.SwimLaneTestEnvInterceptor");
        module.put("WsInterceptor", "com.meituan.qcs.r.android.network.interceptors.WsInterceptor");
        serviceMap.put("com.sankuai.meituan.retrofit2.Interceptor", module);
    }

}
