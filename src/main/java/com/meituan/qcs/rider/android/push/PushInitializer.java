/*
 * Builds the app's push setup through a lazily created singleton. initialize hands three channel
 * clients to PushManager under numeric type keys, adds listeners, sets reporter, logging and
 * statistics delegates, installs config and filters, then maps each command string to a handler.
 * It also ties the push token to driver login state, reporting it on login and clearing it on
 * logout. Lifecycle callbacks hold back the Huawei push service until an activity other than the
 * splash screen appears. initDianpingPush separately re-applies the environment config and
 * registers the Dianping client with a given token.
 */
package com.meituan.qcs.rider.android.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dianping.huaweipush.HuaweiPushHelper;
import com.meituan.qcs.commonpush.PushConfig;
import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.commonpush.interfaces.AliasCallback;
import com.meituan.qcs.commonpush.interfaces.PushResult;
import com.meituan.qcs.commonpush.interfaces.StatsReporter;
import com.meituan.qcs.commonpush.report.PushStatistics;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.pushhandler.CancelOrderPushHandler;
import com.meituan.qcs.r.andorid.order.datasource.pushhandler.ChangeDepartureHandler;
import com.meituan.qcs.r.andorid.order.datasource.pushhandler.ChangeDestinationHandler;
import com.meituan.qcs.r.andorid.order.datasource.pushhandler.NewContinuousOrderHandler;
import com.meituan.qcs.r.android.AndroidPushConfig;
import com.meituan.qcs.r.android.push.environment.PushEnvironmentConfig;
import com.meituan.qcs.r.android.push.flutter.FlutterPushHandler;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.rider.module.homepage.push.DispatchPushHandler;
import com.meituan.qcs.rider.module.homepage.push.DispatchTypeChangeHandler;
import com.meituan.qcs.rider.module.homepage.push.WorkStatusPollHandler;
import com.meituan.qcs.rider.module.homepage.push.WorkStatusPushHandler;
import com.meituan.qcs.rider.module.push.CommonAlertHandler;
import com.meituan.qcs.rider.module.push.PushTokenReporter;
import com.meituan.qcs.rider.module.push.TtsPushHandler;
import com.meituan.qcs.r.module.splash.ui.SplashActivity;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.neworder.push.NewOrderPushHandler;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.sharkpush.SharkPushClient;
import com.meituan.qcs.xchannelpush.PushRegistrar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 初始化角色：为各个推送服务初始化、注册各个推送消息的handler
 */
public final class PushInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and never cleared by this class, so every later call
     * returns the same object.
     */
    private static PushInitializer instance;

    /**
     * Type keys passed to PushManager.dispatchMessage, each paired with exactly one client in
     * initialize.
     */
    public static final int DIANPING_TYPE = 1;
    public static final int SHARK_TYPE = 2;
    public static final int XCHANNEL_TYPE = 5;

    /**
     * synchronized so two threads arriving together cannot both see null and create separate
     * instances.
     */
    public static synchronized PushInitializer getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport is true, the instance comes from PatchProxy.accessDispatch and
        // the lazy creation below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "63d500d0793dfb29ede30bd7fac23c9f", 4611686018427387904L)) {
            return (PushInitializer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "63d500d0793dfb29ede30bd7fac23c9f");
        }
        if (instance == null) {
            instance = new PushInitializer();
        }
        return instance;
    }

    // 各服务初始化|注册分发
    public final void initialize(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1b69532e09c15d45dfd50692da147a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1b69532e09c15d45dfd50692da147a4");
            return;
        }
        com.meituan.qcs.dianpingpush.PushManager dianpingPushManager = com.meituan.qcs.dianpingpush.PushManager.getInstance();
        // pushConfig is assigned before the client is passed to dispatchMessage; initDianpingPush
        // assigns it the same way from its own context.
        dianpingPushManager.pushConfig = new PushEnvironmentConfig(application);
        // Both topic names go to the SharkPushClient constructor together with the UUID from
        // UUIDProvider.
        List<String> topics = Arrays.asList("QCSCitytravelPushAndroid",
            "QCSCitytravelPushAndroid2");

        SharkPushClient sharkPushClient =
                new SharkPushClient(UUIDProvider.getUuid(), topics);

        PushRegistrar pushRegistrar = new PushRegistrar();

        // Each client is handed over under its type constant, and the token reporter and Flutter
        // handler are added as listeners, all before PushManager.init runs.
        PushManager.dispatchMessage(DIANPING_TYPE, dianpingPushManager);
        PushManager.dispatchMessage(SHARK_TYPE, sharkPushClient);
        PushManager.dispatchMessage(XCHANNEL_TYPE, pushRegistrar);
        PushManager.addListener(PushTokenReporter.getInstance());
        PushManager.addListener(FlutterPushHandler.getInstance());
        PushManager.init(application);
        // The reporter's PushResult gives a fixed code of 276 and, as its description, the current
        // driver's uid.
        PushManager.initReporter(application, new PushResult() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String getDescription() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "0687b2fbced59304607e0c0858c1b700", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "0687b2fbced59304607e0c0858c1b700");
                }
                // The uid is read at call time, so a later login or logout changes what is
                // reported.
                return DriverManagerImpl.getInstance().getDriver().getUid();
            }

            @Override
            public final int getCode() {
                return 276;
            }

        });

        // Push library logging is routed to the app Logger, with bind events at trace level and
        // unbind events at error level.
        PushLoggerFacade.setDelegate(new AliasCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onBind(String pushName, String info) {
                Object[] objArr = {pushName, info};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "c3aa7ae7ae46b2e4cc35a86274d0b24d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "c3aa7ae7ae46b2e4cc35a86274d0b24d");
                    return;
                }
                Logger.trace(pushName, info);
            }

            @Override
            public final void onUnbind(String pushName, String info) {
                Object[] objArr = {pushName, info};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "bb3f334647fd62c02fd1e1b2b1c8b55f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "bb3f334647fd62c02fd1e1b2b1c8b55f");
                    return;
                }
                // Unbind info goes to error level, unlike onBind, so it shows up with the app's
                // other errors.
                Logger.error(pushName, info);
            }
        });

        // A static field on PushStatistics, so this reporter replaces any earlier one for the
        // whole process. Event reports become model views and stats reports become model clicks,
        // both with a null object and an empty second string.
        PushStatistics.statsReporter = new StatsReporter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onEventReport(String eventName, Map<String, Object> val) {
                Object[] objArr = {eventName, val};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "bac6e89531e724c6d0a4a324dd5b11f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "bac6e89531e724c6d0a4a324dd5b11f1");
                    return;
                }
                PageStatistics.sendModelView(
                        (Object) null,
                        eventName,
                        "",
                        val);
            }

            @Override
            public final void onStatsReport(String eventName, Map<String, Object> val) {
                Object[] objArr = {eventName, val};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "cfa9a054a869b2332c8ec49fcda7789f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "cfa9a054a869b2332c8ec49fcda7789f");
                    return;
                }
                PageStatistics.sendModelClick(
                        (Object) null,
                        eventName,
                        "",
                        val);
            }
        };

        // The builder's notifier is a TTS handler and its store a CommonAlertHandler. The
        // PushConfig it builds is what setMessageFilter receives, while AndroidPushConfig goes to
        // setPushConfig.
        PushManager.setPushConfig(new AndroidPushConfig(application));
        PushConfig.Builder pushBuilder = new PushConfig.Builder();
        pushBuilder.notifier = new TtsPushHandler(application);
        pushBuilder.store = new CommonAlertHandler();
        PushManager.setMessageFilter(pushBuilder.build());
        // The driver-id check reads the Horn config and DriverManagerImpl each time it is called,
        // so it picks up their current values when a message arrives rather than their values now.
        PushManager.setErrorHandler(new DriverIdPushInterceptor());

        /*register push receiver according to command*/
        PushManager.addReceiver("NewOrder", new NewOrderPushHandler());
        PushManager.addReceiver("CancelOrder", new CancelOrderPushHandler());
        PushManager.addReceiver("ChangeDistype", new DispatchTypeChangeHandler());
        // NotifyOffline reuses the WorkStatusPollHandler singleton, whereas NotifyOnline and the
        // other commands each get a newly built handler.
        PushManager.addReceiver("NotifyOffline", WorkStatusPollHandler.getInstance());
        PushManager.addReceiver("NotifyOnline", new WorkStatusPushHandler());

        PushManager
            .addReceiver("Dispatch", new DispatchPushHandler());
        PushManager
            .addReceiver("ChangeDestination",
                new ChangeDestinationHandler());
        // This key begins in lowercase, unlike the other command keys, and is kept exactly as
        // written.
        PushManager.addReceiver("changeDeparture",
            new ChangeDepartureHandler());
        PushManager.addReceiver("NewContinuousOrder",
            new NewContinuousOrderHandler());
        // The listener is attached to the driver object returned now. onLogin reports the token,
        // onLogout clears the stored one, and the update and cancel callbacks do nothing.
        DriverManagerImpl.getInstance().getDriver()
            .addLoginStateListener(new LoginStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLogin() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "d73af1d992a40c9ee1e1904a89c7ed4a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "d73af1d992a40c9ee1e1904a89c7ed4a");
                        return;
                    }
                    Logger.trace("PushTokenHelper", "PushTokenHelper on login");
                    // 登录成功后上报token
                    PushTokenReporter.getInstance().reportToken();
                }

                @Override
                public final void onLogout() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "e380560454dc2901af59207fe87831eb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "e380560454dc2901af59207fe87831eb");
                        return;
                    }
                    Logger.trace("PushTokenHelper", "PushTokenHelper on logout");
                    //退出登录后清除本地保存的token
                    PushManager.clearPushToken();
                }

                @Override
                public final void onLogUpdate() {
                }

                @Override
                public final void onLogCancel() {
                }
            });

        // pendingPush starts false, so unless a SplashActivity is started these callbacks never
        // call startPushService. Once splash sets the flag, the next created MainActivity or next
        // started non-splash activity starts the Huawei service once and clears the flag.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // 表示推迟启动第三方push服务
            private boolean pendingPush = false;


            // Android calls onActivityCreated before onActivityStarted. For a MainActivity opened
            // after splash, the service therefore starts here, and the later onActivityStarted for
            // the same activity sees pendingPush false and does nothing.
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Object[] objArr = {activity, savedInstanceState};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "39fef7790cb0fb894ccda365d6a125b3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "39fef7790cb0fb894ccda365d6a125b3");
                    return;
                }
                // The flag is cleared before the service call, so any later activity starts
                // nothing until splash is started again.
                if (pendingPush && activity instanceof MainActivity) {
                    //延迟到MainActivity再启动第三方服务
                    pendingPush = false;
                    HuaweiPushHelper.startPushService(activity);
                    Logger.trace("CommonPush", "startHWPushService at MainActivity");
                }
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                Object[] objArr = {activity};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "e2d9efac429c3ea238c032c7d0a5edf0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "e2d9efac429c3ea238c032c7d0a5edf0");
                    return;
                }
                // Every splash start arms the flag again. For example: splash started sets it
                // true, MainActivity created starts the service and sets false, MainActivity
                // started does nothing.
                if (activity instanceof SplashActivity) {
                    //在启动页时设置推迟标志位
                    pendingPush = true;
                    return;
                }
                //与 SplashActivity 无关的界面
                if(pendingPush){
                    HuaweiPushHelper.startPushService(activity);
                    pendingPush = false;
                    Logger.trace("CommonPush", "startHWPushService at " + activity.getClass().getName());
                }
            }

            @Override
            public final void onActivityResumed(Activity activity) {
            }

            @Override
            public final void onActivityPaused(Activity activity) {
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Rebuilds the environment config from the given context before registering, so the client is
     * configured here even if initialize has not run. The token goes straight to register.
     */
    public final void initDianpingPush(Context context, String token) {
        Object[] objArr = {context, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b838f06222a056227097914331d7ea41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b838f06222a056227097914331d7ea41");
            return;
        }
        com.meituan.qcs.dianpingpush.PushManager dianpingPushManager = com.meituan.qcs.dianpingpush.PushManager.getInstance();
        dianpingPushManager.pushConfig = new PushEnvironmentConfig(context);
        dianpingPushManager.register(context, token);
    }
}
