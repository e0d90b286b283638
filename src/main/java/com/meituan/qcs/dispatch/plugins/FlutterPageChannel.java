package com.meituan.qcs.dispatch.plugins;

import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.remote.plugins.dispatch.AppSettingsChannel;
import com.meituan.qcs.remote.plugins.dispatch.CacheValueHandler;
import com.meituan.qcs.remote.plugins.dispatch.CallTelephoneHandler;
import com.meituan.qcs.remote.plugins.dispatch.CarrierChannel;
import com.meituan.qcs.remote.plugins.dispatch.ChannelConnectChannel;
import com.meituan.qcs.remote.plugins.dispatch.CommonPushHandler;
import com.meituan.qcs.remote.plugins.dispatch.ConfigModuleChannelHandler;
import com.meituan.qcs.remote.plugins.dispatch.DetectionResultHandler;
import com.meituan.qcs.remote.plugins.dispatch.DriverCenterChannelHandler;
import com.meituan.qcs.remote.plugins.dispatch.DriverInfoAndStatusChannel;
import com.meituan.qcs.remote.plugins.dispatch.DriverRestChannel;
import com.meituan.qcs.remote.plugins.dispatch.ExitAppHandler;
import com.meituan.qcs.remote.plugins.dispatch.FeedbackPageService;
import com.meituan.qcs.remote.plugins.dispatch.FlutterObserverService;
import com.meituan.qcs.remote.plugins.dispatch.FlutterUltrasonicHandler;
import com.meituan.qcs.remote.plugins.dispatch.ImChannelService;
import com.meituan.qcs.remote.plugins.dispatch.IntelligentCustomerServiceHandler;
import com.meituan.qcs.remote.plugins.dispatch.LocationMethodHandler;
import com.meituan.qcs.remote.plugins.dispatch.LoganChannel;
import com.meituan.qcs.remote.plugins.dispatch.LoganLogMethodHandler;
import com.meituan.qcs.remote.plugins.dispatch.LogoutMethodHandler;
import com.meituan.qcs.remote.plugins.dispatch.NotifyChannelHandler;
import com.meituan.qcs.remote.plugins.dispatch.OrderInfoService;
import com.meituan.qcs.remote.plugins.dispatch.PageChannelHandler;
import com.meituan.qcs.remote.plugins.dispatch.PageFpsChannel;
import com.meituan.qcs.remote.plugins.dispatch.PermissionChannel;
import com.meituan.qcs.remote.plugins.dispatch.QcsrRequestHandler;
import com.meituan.qcs.remote.plugins.dispatch.ShowAlertFinishOrderService;
import com.meituan.qcs.remote.plugins.dispatch.SntpClockTimeService;
import com.meituan.qcs.remote.plugins.dispatch.StaticsService;
import com.meituan.qcs.remote.plugins.dispatch.SystemNotificationHandler;
import com.meituan.qcs.remote.plugins.dispatch.TopViewFlutterService;
import com.meituan.qcs.remote.plugins.dispatch.TtsChannelHandler;
import com.meituan.qcs.remote.plugins.dispatch.UploadExceptionHandler;
import com.meituan.qcs.remote.plugins.dispatch.WorkbenchFlutterHandler;
import com.meituan.qcs.r.plugins.dispatch.type.EmptyChannelHandler;
import com.meituan.qcs.r.plugins.dispatch.type.HomePageChannelService;
import com.meituan.qcs.r.plugins.dispatch.type.HomePageMsgChannelHandler;
import com.meituan.qcs.r.plugins.dispatch.type.LegalChannelHandler;
import com.meituan.qcs.r.plugins.dispatch.type.PermissionChannelHandler;
import com.meituan.qcs.r.plugins.dispatch.type.StringPageChannelService;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.qcs.r.plugins.report.PluginCrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * 所有汇聚到这一个中枢，这个中枢只做消息转发，不做任何业务处理，，所有业务处理都下发到业务插件实现
 */
public class FlutterPageChannel implements MethodChannel.MethodCallHandler {
    /**
     * Robust hot-patch hook; while null, every method below runs its own body, and once set a
     * patch can replace a method through the PatchProxy checks.
     */
    public static ChangeQuickRedirect redirect;
    private static final String LOG_TAG = "Flutter-QcsrPageChannel";
    /**
     * The Dart side must open a MethodChannel under exactly this name, or no call reaches
     * onMethodCall and invokeMethod sends nowhere.
     */
    private static final String CHANNEL_NAME = "qcs.r.methodchannel";
    /**
     * Static and replaced on each register call, so invokeMethod always talks to the channel of
     * the most recent registrar; it stays null until register has run once.
     */
    private static MethodChannel channel;

    /**
     * Shared instance used for Dart-bound calls through invokeMethod; it is not the handler the
     * channel dispatches to, which is a separate instance made in register.
     */
    private static FlutterPageChannel INSTANCE = new FlutterPageChannel();

    /**
     * Registers the page observer, fills ServiceBridge with every business handler, then opens the
     * channel. Each handler is added on every call, so calling this twice adds each handler a
     * second time unless ServiceBridge drops duplicates.
     */
    public static void register(PluginRegistry.Registrar registrar) {
        // When a hot patch covers this method, the patch does all of the work, including opening
        // the channel, and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{registrar}, null, redirect, true, "5ed93e1e9f99d9c77c5881bc91119d61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar}, null, redirect, true, "5ed93e1e9f99d9c77c5881bc91119d61");
            return;
        }

        // The observer is registered before any handler, so it is in place before the channel can
        // deliver a call.
        QcsrPageObserver.getInstance().register(registrar);

        // A patch may take over handler registration as a whole; in that case none of the handlers
        // below are added here and the channel is still opened afterwards.
        if (PatchProxy.isSupport(new Object[0], null, PluginRegistry2.patchRedirect, true, "c90ef676d581959a551d3b0c24a33573", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, PluginRegistry2.patchRedirect, true, "c90ef676d581959a551d3b0c24a33573");
        } else {
            // Each block adds one handler unless a patch claims that class's construction, in
            // which case the patch runs instead and that handler is not added here. The same
            // pattern repeats for every handler that follows.
            if (!PatchProxy.isSupport(new Object[0], null, EmptyChannelHandler.quickRedirect, true, "21640b64c6192b3e9e3b8478d528a27d", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new EmptyChannelHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, EmptyChannelHandler.quickRedirect, true, "21640b64c6192b3e9e3b8478d528a27d");
            }
            if (!PatchProxy.isSupport(new Object[0], null, StringPageChannelService.redirect, true, "ebba36225763abf53da198e7d7ee9e3d", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new StringPageChannelService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, StringPageChannelService.redirect, true, "ebba36225763abf53da198e7d7ee9e3d");
            }
            if (!PatchProxy.isSupport(new Object[0], null, LegalChannelHandler.quickRedirect, true, "f646b317f7f9e5381b04dc8e077dc206", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new LegalChannelHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, LegalChannelHandler.quickRedirect, true, "f646b317f7f9e5381b04dc8e077dc206");
            }
            if (!PatchProxy.isSupport(new Object[0], null, PermissionChannelHandler.quickRedirect, true, "109aaacd5b51b8197a68c55c54c073c9", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new PermissionChannelHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, PermissionChannelHandler.quickRedirect, true, "109aaacd5b51b8197a68c55c54c073c9");
            }
            if (!PatchProxy.isSupport(new Object[0], null, HomePageChannelService.redirect, true, "1783a1a653f643b1ead206ce29af3106", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new HomePageChannelService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, HomePageChannelService.redirect, true, "1783a1a653f643b1ead206ce29af3106");
            }
            if (!PatchProxy.isSupport(new Object[0], null, HomePageMsgChannelHandler.quickRedirect, true, "729c2c093ebafe602d84915c39177f9b", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new HomePageMsgChannelHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, HomePageMsgChannelHandler.quickRedirect, true, "729c2c093ebafe602d84915c39177f9b");
            }
            if (!PatchProxy.isSupport(new Object[0], null, LoganChannel.patchRedirect, true, "5faed08d8a61aee1662234d485af32b1", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new LoganChannel());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, LoganChannel.patchRedirect, true, "5faed08d8a61aee1662234d485af32b1");
            }
            if (!PatchProxy.isSupport(new Object[0], null, ChannelConnectChannel.patchRedirect, true, "2373d7af795f4d2927e0b1b6c04974f3", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new ChannelConnectChannel());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, ChannelConnectChannel.patchRedirect, true, "2373d7af795f4d2927e0b1b6c04974f3");
            }
            if (!PatchProxy.isSupport(new Object[0], null, LoganLogMethodHandler.redirect, true, "0eedb9329f48ee05af126b9dfce1bf82", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new LoganLogMethodHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, LoganLogMethodHandler.redirect, true, "0eedb9329f48ee05af126b9dfce1bf82");
            }
            // This class registers itself through a static method rather than being added here, so
            // no PatchProxy check guards it.
            NotifyChannelHandler.register();
            if (!PatchProxy.isSupport(new Object[0], null, PageFpsChannel.patchRedirect, true, "4536a8fe9a1c4fe5bf58c1586f445048", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new PageFpsChannel());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, PageFpsChannel.patchRedirect, true, "4536a8fe9a1c4fe5bf58c1586f445048");
            }
            if (!PatchProxy.isSupport(new Object[0], null, UploadExceptionHandler.patchRedirect, true, "d5e60c47f1a99afcf639ae3586a84b1f", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new UploadExceptionHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, UploadExceptionHandler.patchRedirect, true, "d5e60c47f1a99afcf639ae3586a84b1f");
            }
            if (!PatchProxy.isSupport(new Object[0], null, CacheValueHandler.changeQuickRedirect, true, "ba15272beac64223dbbb7d570edfea8e", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new CacheValueHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, CacheValueHandler.changeQuickRedirect, true, "ba15272beac64223dbbb7d570edfea8e");
            }
            if (!PatchProxy.isSupport(new Object[0], null, DetectionResultHandler.patchRedirect, true, "45a8c4a5f9fefb3981f88a2023ad92bd", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new DetectionResultHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, DetectionResultHandler.patchRedirect, true, "45a8c4a5f9fefb3981f88a2023ad92bd");
            }
            if (!PatchProxy.isSupport(new Object[0], null, ImChannelService.redirect, true, "695d1f78925c6ddb20ea6d7247c94465", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new ImChannelService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, ImChannelService.redirect, true, "695d1f78925c6ddb20ea6d7247c94465");
            }
            if (!PatchProxy.isSupport(new Object[0], null, IntelligentCustomerServiceHandler.patchRedirect, true, "97d059dc24c83f9b13d68158e6c10f49", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new IntelligentCustomerServiceHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, IntelligentCustomerServiceHandler.patchRedirect, true, "97d059dc24c83f9b13d68158e6c10f49");
            }
            if (!PatchProxy.isSupport(new Object[0], null, LogoutMethodHandler.changeQuickRedirect, true, "44ff9a3525ac1bbdcb837f7d1983a137", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new LogoutMethodHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, LogoutMethodHandler.changeQuickRedirect, true, "44ff9a3525ac1bbdcb837f7d1983a137");
            }
            // Self-registering like NotifyChannelHandler above, with no patch check at this point.
            FlutterObserverService.register();
            if (!PatchProxy.isSupport(new Object[0], null, QcsrRequestHandler.changeQuickRedirect, true, "fa7da0234534cfbc50b92b0a6c336d61", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new QcsrRequestHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, QcsrRequestHandler.changeQuickRedirect, true, "fa7da0234534cfbc50b92b0a6c336d61");
            }
            if (!PatchProxy.isSupport(new Object[0], null, StaticsService.quickRedirect, true, "08c27652f9f8f758bdd54ee914fe1a4b", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new StaticsService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, StaticsService.quickRedirect, true, "08c27652f9f8f758bdd54ee914fe1a4b");
            }
            if (!PatchProxy.isSupport(new Object[0], null, CallTelephoneHandler.changeQuickRedirect, true, "5ea0da50d65215a779f3755d14e2d7cf", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new CallTelephoneHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, CallTelephoneHandler.changeQuickRedirect, true, "5ea0da50d65215a779f3755d14e2d7cf");
            }
            if (!PatchProxy.isSupport(new Object[0], null, DriverInfoAndStatusChannel.changeQuickRedirect, true, "0f83a7bbf8054fce55a66477a6ca8d4b", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new DriverInfoAndStatusChannel());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, DriverInfoAndStatusChannel.changeQuickRedirect, true, "0f83a7bbf8054fce55a66477a6ca8d4b");
            }
            if (!PatchProxy.isSupport(new Object[0], null, PageChannelHandler.redirect, true, "901f315f7a95bab547aabbba09834f14", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new PageChannelHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, PageChannelHandler.redirect, true, "901f315f7a95bab547aabbba09834f14");
            }
            // Self-registering like NotifyChannelHandler above, with no patch check at this point.
            TtsChannelHandler.register();
            if (!PatchProxy.isSupport(new Object[0], null, CarrierChannel.patchRedirect, true, "dfff9bc60f30fa79379d29e5af930d85", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new CarrierChannel());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, CarrierChannel.patchRedirect, true, "dfff9bc60f30fa79379d29e5af930d85");
            }
            if (!PatchProxy.isSupport(new Object[0], null, OrderInfoService.redirect, true, "7927bb83f3cf70fa9184f17248d73e25", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new OrderInfoService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, OrderInfoService.redirect, true, "7927bb83f3cf70fa9184f17248d73e25");
            }
            if (!PatchProxy.isSupport(new Object[0], null, SystemNotificationHandler.changeQuickRedirect, true, "29385bf41bd5305dfdb9889e88e2dbae", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new SystemNotificationHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, SystemNotificationHandler.changeQuickRedirect, true, "29385bf41bd5305dfdb9889e88e2dbae");
            }
            if (!PatchProxy.isSupport(new Object[0], null, DriverRestChannel.changeQuickRedirect, true, "dbad7307c9acb53f2af1115fa89b266b", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new DriverRestChannel());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, DriverRestChannel.changeQuickRedirect, true, "dbad7307c9acb53f2af1115fa89b266b");
            }
            if (!PatchProxy.isSupport(new Object[0], null, ShowAlertFinishOrderService.quickRedirect, true, "f06cb64ee8f7d840d1e75d672dd17877", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new ShowAlertFinishOrderService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, ShowAlertFinishOrderService.quickRedirect, true, "f06cb64ee8f7d840d1e75d672dd17877");
            }
            if (!PatchProxy.isSupport(new Object[0], null, DriverCenterChannelHandler.quickRedirect, true, "570b2f7ac19c78d5241a3bdb99c29fb5", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new DriverCenterChannelHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, DriverCenterChannelHandler.quickRedirect, true, "570b2f7ac19c78d5241a3bdb99c29fb5");
            }
            if (!PatchProxy.isSupport(new Object[0], null, ExitAppHandler.patchRedirect, true, "55abe5258edbe0b3179a06bbde453fdc", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new ExitAppHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, ExitAppHandler.patchRedirect, true, "55abe5258edbe0b3179a06bbde453fdc");
            }
            if (!PatchProxy.isSupport(new Object[0], null, WorkbenchFlutterHandler.patchRedirect, true, "a3c00e484db0d51cab0a4baf061e7753", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new WorkbenchFlutterHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, WorkbenchFlutterHandler.patchRedirect, true, "a3c00e484db0d51cab0a4baf061e7753");
            }
            if (!PatchProxy.isSupport(new Object[0], null, TopViewFlutterService.quickRedirect, true, "db58f4f98f3613519d5e3a45961f7e0b", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new TopViewFlutterService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, TopViewFlutterService.quickRedirect, true, "db58f4f98f3613519d5e3a45961f7e0b");
            }
            if (!PatchProxy.isSupport(new Object[0], null, FlutterUltrasonicHandler.patchRedirect, true, "92e05418104af2348e84c63d3162a2e5", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new FlutterUltrasonicHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, FlutterUltrasonicHandler.patchRedirect, true, "92e05418104af2348e84c63d3162a2e5");
            }
            if (!PatchProxy.isSupport(new Object[0], null, ConfigModuleChannelHandler.patchRedirect, true, "a10934c40267b45b5e3a8cb1c09a1737", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new ConfigModuleChannelHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, ConfigModuleChannelHandler.patchRedirect, true, "a10934c40267b45b5e3a8cb1c09a1737");
            }
            if (!PatchProxy.isSupport(new Object[0], null, FeedbackPageService.redirect, true, "6ff315b6dfd4f250955df4a058449d5e", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new FeedbackPageService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, FeedbackPageService.redirect, true, "6ff315b6dfd4f250955df4a058449d5e");
            }
            if (!PatchProxy.isSupport(new Object[0], null, LocationMethodHandler.redirect, true, "f71313b9f45388cd7da8bcad4b15f0d0", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new LocationMethodHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, LocationMethodHandler.redirect, true, "f71313b9f45388cd7da8bcad4b15f0d0");
            }
            if (!PatchProxy.isSupport(new Object[0], null, SntpClockTimeService.quickRedirect, true, "ce52086107fca503aa62b525209f69c3", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new SntpClockTimeService());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, SntpClockTimeService.quickRedirect, true, "ce52086107fca503aa62b525209f69c3");
            }
            if (!PatchProxy.isSupport(new Object[0], null, AppSettingsChannel.patchRedirect, true, "fb41e8b37f36aeaaffe8242c6829e66c", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new AppSettingsChannel());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, AppSettingsChannel.patchRedirect, true, "fb41e8b37f36aeaaffe8242c6829e66c");
            }
            if (!PatchProxy.isSupport(new Object[0], null, PermissionChannel.patchRedirect, true, "f22b410f4dfe16d2f9978b438e68f85a", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new PermissionChannel());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, PermissionChannel.patchRedirect, true, "f22b410f4dfe16d2f9978b438e68f85a");
            }
            if (!PatchProxy.isSupport(new Object[0], null, CommonPushHandler.patchRedirect, true, "c8d1ddf62a85ed332f423453ef615690", 4611686018427387904L)) {
                ServiceBridge.getInstance().addHandler(new CommonPushHandler());
            } else {
                PatchProxy.accessDispatch(new Object[0], null, CommonPushHandler.patchRedirect, true, "c8d1ddf62a85ed332f423453ef615690");
            }
        }
        // The channel is opened only after all handlers exist, so the first call from Dart already
        // finds its handler in ServiceBridge.
        channel = new MethodChannel(registrar.messenger(), CHANNEL_NAME);
        // A fresh instance handles incoming calls. It holds no state of its own, so behaviour
        // matches INSTANCE.
        channel.setMethodCallHandler(new FlutterPageChannel());
    }

    public static FlutterPageChannel getInstance() {
        return INSTANCE;
    }

    /**
     * Sends a call from native code to Dart. Before register has run the call is dropped silently,
     * and result is never called back in that case.
     */
    public final void invokeMethod(@NonNull String method, Object args,
                                   @NonNull MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{method, args, result}, this, redirect, false, "56c94d419bcd1ce3c9c494721dc45067", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{method, args, result}, this, redirect, false, "56c94d419bcd1ce3c9c494721dc45067");
            return;
        }
        if (channel != null) {
            Logger.trace(LOG_TAG, "invokeMethod,methodName:" + method);
            channel.invokeMethod(method, args, result);
        }
    }

    /**
     * Entry point for every call coming from Dart. Any Throwable from dispatch is turned into a
     * Flutter error with code "error", so the Dart future always completes instead of the
     * throwable escaping onto the platform thread.
     */
    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{call, result}, this, redirect, false, "8cbbb53bdb26dc542836db8952742a5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call, result}, this, redirect, false, "8cbbb53bdb26dc542836db8952742a5c");
            return;
        }
        try {
            handleMethodCall(call, result);
        } catch (Throwable t) {
            // The error is answered first, then logged and reported. The message may be null when
            // the throwable carries none.
            result.error("error", t.getMessage(), null);
            t.printStackTrace();
            Logger.error(LOG_TAG, "msg:" + t.getMessage());
            PluginCrashReporter.report(FlutterPageChannel.class, "plugin_crash", t.getMessage());
        }
    }

    /**
     * Only routes calls to ServiceBridge by method name and does no business work. The reply comes
     * back later through OrderLinkConfig.
     */
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{call, result}, this, redirect, false, "c3ce9b87d37f1ef864f0e857a1c7044b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call, result}, this, redirect, false, "c3ce9b87d37f1ef864f0e857a1c7044b");
        } else if (result == null || call == null) {
            Logger.error(LOG_TAG, "onMethodCall result is error");
            GlobalSniffer.getInstance().report("qcs_r", "flutter_module_method_channel", "result_null");
        } else {
            // Logs each method name only when the host reports business type 1.
            if (FlutterPluginsInitor.getHost().getBusinessType() == 1) {
                Logger.trace(LOG_TAG, "method:" + call.method);
            }
            // ServiceBridge chooses the handler from call.method. The OrderLinkConfig wrapper
            // routes that handler's reply back onto the main thread.
            ServiceBridge.getInstance().onCall(call.method, call.arguments, new OrderLinkConfig(this, result, call));
        }
    }

    private boolean isNotCat(@NonNull MethodCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, redirect, false, "2ad7f1b258f70b51d81501133e2e7bf0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{call}, this, redirect, false, "2ad7f1b258f70b51d81501133e2e7bf0")).booleanValue();
        }
        // Case-insensitive, so "CAT" and "Cat" count as "cat" too.
        return !"cat".equalsIgnoreCase(call.method);
    }
}
