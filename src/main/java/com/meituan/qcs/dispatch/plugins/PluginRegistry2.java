/*
 * Builds the set of handlers known to the ServiceBridge singleton by creating one instance of each
 * handler class and passing it to addHandler, in a fixed sequence. Every step sits behind the same
 * PatchProxy guard: a ChangeQuickRedirect value is read, PatchProxy.isSupport is asked whether it
 * takes over that step, and if so PatchProxy.accessDispatch runs instead of the local code. The
 * outer guard on this class's own patchRedirect can replace the whole method, while each inner
 * guard reads the handler class's own redirect field and replaces only that one registration. Four
 * handler classes are registered through their own static register methods instead, so any guard
 * for them lives in those classes.
 */
package com.meituan.qcs.dispatch.plugins;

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
import com.meituan.qcs.remote.plugins.dispatch.DriverInfoHandler;
import com.meituan.qcs.remote.plugins.dispatch.DriverRestChannel;
import com.meituan.qcs.remote.plugins.dispatch.ExitAppHandler;
import com.meituan.qcs.remote.plugins.dispatch.FeedbackPageService;
import com.meituan.qcs.remote.plugins.dispatch.FlutterObserverService;
import com.meituan.qcs.remote.plugins.dispatch.FlutterUltrasonicHandler;
import com.meituan.qcs.remote.plugins.dispatch.ImChannelService;
import com.meituan.qcs.remote.plugins.dispatch.IntelligentCustomerServiceHandler;
import com.meituan.qcs.remote.plugins.dispatch.LocationChannelHandler;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds no instance state; besides registerAll its only member is the redirect field checked at
 * that method's entry, so the class is used only through its static method.
 */
public final class PluginRegistry2 {
    /**
     * Public and static so code outside this class can assign it; registerAll reads it afresh on
     * each call, so the value present when a call starts decides whether that call runs the local
     * registrations or the redirected body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns nothing and reports nothing about individual handlers, so a caller cannot tell which
     * registrations ran here and which were taken over by a redirect. Calling it a second time
     * runs every step again and hands the bridge a second, fresh instance of each handler; whether
     * that leaves duplicate entries is up to ServiceBridge.addHandler.
     */
    public static void registerAll() {
        // registerAll takes no parameters, so the argument array handed to PatchProxy is empty;
        // each inner block builds its own empty array for the same reason.
        Object[] objArr = new Object[0];
        // Copying the static field into a local means the isSupport check and the accessDispatch
        // call below see the same redirect object even if the field is reassigned between them.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The same five arguments, including the string key, are repeated in accessDispatch, so
        // the check and the dispatch refer to one entry; changing the key in one call but not the
        // other would let them disagree.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c90ef676d581959a551d3b0c24a33573", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c90ef676d581959a551d3b0c24a33573");
            // Returning here skips all 38 addHandler calls and the four register calls below, so
            // while this outer redirect is active none of this method's own registration code
            // runs.
            return;
        }
        // From here on each block repeats the outer guard for one handler: when that handler
        // class's redirect takes over, only its registration is replaced and the method goes on to
        // the next block.
        Object[] objArr2 = new Object[0];
        // The redirect is read from EmptyChannelHandler's own static field, not from this class,
        // so each handler's registration can be taken over independently of the others.
        ChangeQuickRedirect changeQuickRedirect2 = EmptyChannelHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "21640b64c6192b3e9e3b8478d528a27d", 4611686018427387904L)) {
            // This branch has no return: a taken-over registration still falls through to the
            // handler blocks that follow.
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "21640b64c6192b3e9e3b8478d528a27d");
        } else {
            // ServiceBridge.getInstance() is called again in every block rather than held in a
            // local, so each addHandler goes to whatever instance the accessor returns at that
            // moment.
            ServiceBridge.getInstance().addHandler(new EmptyChannelHandler());
        }
        Object[] objArr3 = new Object[0];
        // StringPageChannelService exposes its redirect as quickRedirect, not changeQuickRedirect;
        // the field name differs between handler classes, so a copied block must read the name the
        // target class actually declares.
        ChangeQuickRedirect changeQuickRedirect3 = StringPageChannelService.quickRedirect;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "ebba36225763abf53da198e7d7ee9e3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "ebba36225763abf53da198e7d7ee9e3d");
        } else {
            ServiceBridge.getInstance().addHandler(new StringPageChannelService());
        }
        Object[] objArr4 = new Object[0];
        // LegalChannelHandler follows the same guard-then-add shape; its else branch is the only
        // place in this method that creates an instance of it.
        ChangeQuickRedirect changeQuickRedirect4 = LegalChannelHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "f646b317f7f9e5381b04dc8e077dc206", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "f646b317f7f9e5381b04dc8e077dc206");
        } else {
            ServiceBridge.getInstance().addHandler(new LegalChannelHandler());
        }
        Object[] objArr5 = new Object[0];
        // This PermissionChannelHandler comes from the type package; PermissionChannel from the
        // remote package is registered much later, and the two are separate classes with separate
        // redirect fields and separate guards.
        ChangeQuickRedirect changeQuickRedirect5 = PermissionChannelHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr5, null, changeQuickRedirect5, true, "109aaacd5b51b8197a68c55c54c073c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect5, true, "109aaacd5b51b8197a68c55c54c073c9");
        } else {
            ServiceBridge.getInstance().addHandler(new PermissionChannelHandler());
        }
        Object[] objArr6 = new Object[0];
        // HomePageChannelService and the block after it are the last of the six type-package
        // handlers; all six are added before any handler from the remote plugins package.
        ChangeQuickRedirect changeQuickRedirect6 = HomePageChannelService.quickRedirect;
        if (PatchProxy.isSupport(objArr6, null, changeQuickRedirect6, true, "1783a1a653f643b1ead206ce29af3106", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect6, true, "1783a1a653f643b1ead206ce29af3106");
        } else {
            ServiceBridge.getInstance().addHandler(new HomePageChannelService());
        }
        Object[] objArr7 = new Object[0];
        // HomePageMsgChannelHandler closes the type-package group; every handler added after this
        // block is imported from the remote plugins package.
        ChangeQuickRedirect changeQuickRedirect7 = HomePageMsgChannelHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr7, null, changeQuickRedirect7, true, "729c2c093ebafe602d84915c39177f9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr7, null, changeQuickRedirect7, true, "729c2c093ebafe602d84915c39177f9b");
        } else {
            ServiceBridge.getInstance().addHandler(new HomePageMsgChannelHandler());
        }
        Object[] objArr8 = new Object[0];
        // LoganChannel and LoganLogMethodHandler are two distinct classes, each added with its own
        // guard, with ChannelConnectChannel between them in the sequence.
        ChangeQuickRedirect changeQuickRedirect8 = LoganChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr8, null, changeQuickRedirect8, true, "5faed08d8a61aee1662234d485af32b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr8, null, changeQuickRedirect8, true, "5faed08d8a61aee1662234d485af32b1");
        } else {
            ServiceBridge.getInstance().addHandler(new LoganChannel());
        }
        Object[] objArr9 = new Object[0];
        // The key string here differs from those of its neighbours, as every key in this method
        // does, so no two blocks ask PatchProxy about the same entry.
        ChangeQuickRedirect changeQuickRedirect9 = ChannelConnectChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr9, null, changeQuickRedirect9, true, "2373d7af795f4d2927e0b1b6c04974f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr9, null, changeQuickRedirect9, true, "2373d7af795f4d2927e0b1b6c04974f3");
        } else {
            ServiceBridge.getInstance().addHandler(new ChannelConnectChannel());
        }
        Object[] objArr10 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect10 = LoganLogMethodHandler.changeQuickRedirect;
        // A redirect accepted for LoganLogMethodHandler replaces only its registration; the call
        // to NotifyChannelHandler.register just below still runs.
        if (PatchProxy.isSupport(objArr10, null, changeQuickRedirect10, true, "0eedb9329f48ee05af126b9dfce1bf82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr10, null, changeQuickRedirect10, true, "0eedb9329f48ee05af126b9dfce1bf82");
        } else {
            ServiceBridge.getInstance().addHandler(new LoganLogMethodHandler());
        }
        // NotifyChannelHandler is registered through its own static register method instead of an
        // inline guard and addHandler call, so how it reaches the bridge, and whether a redirect
        // can replace it, is decided inside that class.
        NotifyChannelHandler.register();
        Object[] objArr11 = new Object[0];
        // PageFpsChannel names its redirect field patchRedirect, the same name this class uses for
        // its own field.
        ChangeQuickRedirect changeQuickRedirect11 = PageFpsChannel.patchRedirect;
        if (PatchProxy.isSupport(objArr11, null, changeQuickRedirect11, true, "4536a8fe9a1c4fe5bf58c1586f445048", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr11, null, changeQuickRedirect11, true, "4536a8fe9a1c4fe5bf58c1586f445048");
        } else {
            ServiceBridge.getInstance().addHandler(new PageFpsChannel());
        }
        Object[] objArr12 = new Object[0];
        // Nothing here checks the outcome of earlier steps, but an exception thrown by any
        // constructor or addHandler call ends the method at that point and leaves every later
        // handler unregistered.
        ChangeQuickRedirect changeQuickRedirect12 = UploadExceptionHandler.patchRedirect;
        if (PatchProxy.isSupport(objArr12, null, changeQuickRedirect12, true, "d5e60c47f1a99afcf639ae3586a84b1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr12, null, changeQuickRedirect12, true, "d5e60c47f1a99afcf639ae3586a84b1f");
        } else {
            ServiceBridge.getInstance().addHandler(new UploadExceptionHandler());
        }
        Object[] objArr13 = new Object[0];
        // CacheValueHandler, like every handler in this method, is built with its no-argument
        // constructor; registerAll passes nothing into any of them.
        ChangeQuickRedirect changeQuickRedirect13 = CacheValueHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr13, null, changeQuickRedirect13, true, "ba15272beac64223dbbb7d570edfea8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr13, null, changeQuickRedirect13, true, "ba15272beac64223dbbb7d570edfea8e");
        } else {
            ServiceBridge.getInstance().addHandler(new CacheValueHandler());
        }
        Object[] objArr14 = new Object[0];
        // DetectionResultHandler reads its redirect from a field named patchRedirect.
        ChangeQuickRedirect changeQuickRedirect14 = DetectionResultHandler.patchRedirect;
        if (PatchProxy.isSupport(objArr14, null, changeQuickRedirect14, true, "45a8c4a5f9fefb3981f88a2023ad92bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr14, null, changeQuickRedirect14, true, "45a8c4a5f9fefb3981f88a2023ad92bd");
        } else {
            ServiceBridge.getInstance().addHandler(new DetectionResultHandler());
        }
        Object[] objArr15 = new Object[0];
        // ImChannelService reads its redirect from a field named redirect, a fourth naming variant
        // alongside changeQuickRedirect, quickRedirect and patchRedirect.
        ChangeQuickRedirect changeQuickRedirect15 = ImChannelService.redirect;
        if (PatchProxy.isSupport(objArr15, null, changeQuickRedirect15, true, "695d1f78925c6ddb20ea6d7247c94465", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr15, null, changeQuickRedirect15, true, "695d1f78925c6ddb20ea6d7247c94465");
        } else {
            ServiceBridge.getInstance().addHandler(new ImChannelService());
        }
        Object[] objArr16 = new Object[0];
        // IntelligentCustomerServiceHandler gets its own guard and key, so taking over its
        // registration leaves the handlers before and after it in place.
        ChangeQuickRedirect changeQuickRedirect16 = IntelligentCustomerServiceHandler.patchRedirect;
        if (PatchProxy.isSupport(objArr16, null, changeQuickRedirect16, true, "97d059dc24c83f9b13d68158e6c10f49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr16, null, changeQuickRedirect16, true, "97d059dc24c83f9b13d68158e6c10f49");
        } else {
            ServiceBridge.getInstance().addHandler(new IntelligentCustomerServiceHandler());
        }
        Object[] objArr17 = new Object[0];
        // LogoutMethodHandler is added before FlutterObserverService.register is called, and the
        // method never returns between them unless a call throws.
        ChangeQuickRedirect changeQuickRedirect17 = LogoutMethodHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr17, null, changeQuickRedirect17, true, "44ff9a3525ac1bbdcb837f7d1983a137", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr17, null, changeQuickRedirect17, true, "44ff9a3525ac1bbdcb837f7d1983a137");
        } else {
            ServiceBridge.getInstance().addHandler(new LogoutMethodHandler());
        }
        // The second of the four delegated registrations; as with NotifyChannelHandler.register,
        // any redirect handling for it happens inside FlutterObserverService.
        FlutterObserverService.register();
        Object[] objArr18 = new Object[0];
        // QcsrRequestHandler's block reads changeQuickRedirect, the most common field name among
        // the handler classes here.
        ChangeQuickRedirect changeQuickRedirect18 = QcsrRequestHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr18, null, changeQuickRedirect18, true, "fa7da0234534cfbc50b92b0a6c336d61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr18, null, changeQuickRedirect18, true, "fa7da0234534cfbc50b92b0a6c336d61");
        } else {
            ServiceBridge.getInstance().addHandler(new QcsrRequestHandler());
        }
        Object[] objArr19 = new Object[0];
        // StaticsService reads its redirect from quickRedirect, like StringPageChannelService and
        // HomePageChannelService.
        ChangeQuickRedirect changeQuickRedirect19 = StaticsService.quickRedirect;
        if (PatchProxy.isSupport(objArr19, null, changeQuickRedirect19, true, "08c27652f9f8f758bdd54ee914fe1a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr19, null, changeQuickRedirect19, true, "08c27652f9f8f758bdd54ee914fe1a4b");
        } else {
            ServiceBridge.getInstance().addHandler(new StaticsService());
        }
        Object[] objArr20 = new Object[0];
        // CallTelephoneHandler uses the ordinary inline guard, with its redirect read from
        // changeQuickRedirect.
        ChangeQuickRedirect changeQuickRedirect20 = CallTelephoneHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr20, null, changeQuickRedirect20, true, "5ea0da50d65215a779f3755d14e2d7cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr20, null, changeQuickRedirect20, true, "5ea0da50d65215a779f3755d14e2d7cf");
        } else {
            ServiceBridge.getInstance().addHandler(new CallTelephoneHandler());
        }
        Object[] objArr21 = new Object[0];
        // DriverInfoAndStatusChannel is added just before the DriverInfoHandler.register call; the
        // two are separate classes reaching the bridge by different routes, one inline here and
        // one through its own static method.
        ChangeQuickRedirect changeQuickRedirect21 = DriverInfoAndStatusChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr21, null, changeQuickRedirect21, true, "0f83a7bbf8054fce55a66477a6ca8d4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr21, null, changeQuickRedirect21, true, "0f83a7bbf8054fce55a66477a6ca8d4b");
        } else {
            ServiceBridge.getInstance().addHandler(new DriverInfoAndStatusChannel());
        }
        // Dart's "env": the signed-in driver's identity, business type, build config and work status.
        DriverInfoHandler.register();
        Object[] objArr22 = new Object[0];
        // PageChannelHandler sits between the third and fourth delegated register calls.
        ChangeQuickRedirect changeQuickRedirect22 = PageChannelHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr22, null, changeQuickRedirect22, true, "901f315f7a95bab547aabbba09834f14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr22, null, changeQuickRedirect22, true, "901f315f7a95bab547aabbba09834f14");
        } else {
            ServiceBridge.getInstance().addHandler(new PageChannelHandler());
        }
        // The last of the four delegated registrations; every remaining handler is added through
        // the inline guard.
        TtsChannelHandler.register();
        Object[] objArr23 = new Object[0];
        // CarrierChannel follows the standard block: empty argument array, local copy of the
        // class's redirect, check, then dispatch or add.
        ChangeQuickRedirect changeQuickRedirect23 = CarrierChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr23, null, changeQuickRedirect23, true, "dfff9bc60f30fa79379d29e5af930d85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr23, null, changeQuickRedirect23, true, "dfff9bc60f30fa79379d29e5af930d85");
        } else {
            ServiceBridge.getInstance().addHandler(new CarrierChannel());
        }
        Object[] objArr24 = new Object[0];
        // OrderInfoService, like ImChannelService and FeedbackPageService, names its redirect
        // field redirect.
        ChangeQuickRedirect changeQuickRedirect24 = OrderInfoService.redirect;
        if (PatchProxy.isSupport(objArr24, null, changeQuickRedirect24, true, "7927bb83f3cf70fa9184f17248d73e25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr24, null, changeQuickRedirect24, true, "7927bb83f3cf70fa9184f17248d73e25");
        } else {
            ServiceBridge.getInstance().addHandler(new OrderInfoService());
        }
        Object[] objArr25 = new Object[0];
        // SystemNotificationHandler's redirect comes from changeQuickRedirect.
        ChangeQuickRedirect changeQuickRedirect25 = SystemNotificationHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr25, null, changeQuickRedirect25, true, "29385bf41bd5305dfdb9889e88e2dbae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr25, null, changeQuickRedirect25, true, "29385bf41bd5305dfdb9889e88e2dbae");
        } else {
            ServiceBridge.getInstance().addHandler(new SystemNotificationHandler());
        }
        Object[] objArr26 = new Object[0];
        // DriverRestChannel is registered independently of the driver-info handlers above it;
        // taking over one of them does not affect the others.
        ChangeQuickRedirect changeQuickRedirect26 = DriverRestChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr26, null, changeQuickRedirect26, true, "dbad7307c9acb53f2af1115fa89b266b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr26, null, changeQuickRedirect26, true, "dbad7307c9acb53f2af1115fa89b266b");
        } else {
            ServiceBridge.getInstance().addHandler(new DriverRestChannel());
        }
        Object[] objArr27 = new Object[0];
        // ShowAlertFinishOrderService reads quickRedirect.
        ChangeQuickRedirect changeQuickRedirect27 = ShowAlertFinishOrderService.quickRedirect;
        if (PatchProxy.isSupport(objArr27, null, changeQuickRedirect27, true, "f06cb64ee8f7d840d1e75d672dd17877", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr27, null, changeQuickRedirect27, true, "f06cb64ee8f7d840d1e75d672dd17877");
        } else {
            ServiceBridge.getInstance().addHandler(new ShowAlertFinishOrderService());
        }
        Object[] objArr28 = new Object[0];
        // DriverCenterChannelHandler also reads quickRedirect, although its name ends in
        // ChannelHandler like classes that use changeQuickRedirect, so the field name cannot be
        // inferred from the class name.
        ChangeQuickRedirect changeQuickRedirect28 = DriverCenterChannelHandler.quickRedirect;
        if (PatchProxy.isSupport(objArr28, null, changeQuickRedirect28, true, "570b2f7ac19c78d5241a3bdb99c29fb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr28, null, changeQuickRedirect28, true, "570b2f7ac19c78d5241a3bdb99c29fb5");
        } else {
            ServiceBridge.getInstance().addHandler(new DriverCenterChannelHandler());
        }
        Object[] objArr29 = new Object[0];
        // ExitAppHandler reads patchRedirect; each guard reads its own field directly, so a
        // redirect set on one class leaves the others untouched.
        ChangeQuickRedirect changeQuickRedirect29 = ExitAppHandler.patchRedirect;
        if (PatchProxy.isSupport(objArr29, null, changeQuickRedirect29, true, "55abe5258edbe0b3179a06bbde453fdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr29, null, changeQuickRedirect29, true, "55abe5258edbe0b3179a06bbde453fdc");
        } else {
            ServiceBridge.getInstance().addHandler(new ExitAppHandler());
        }
        Object[] objArr30 = new Object[0];
        // WorkbenchFlutterHandler, TopViewFlutterService and FlutterUltrasonicHandler are added
        // one after another, each behind its own guard.
        ChangeQuickRedirect changeQuickRedirect30 = WorkbenchFlutterHandler.patchRedirect;
        if (PatchProxy.isSupport(objArr30, null, changeQuickRedirect30, true, "a3c00e484db0d51cab0a4baf061e7753", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr30, null, changeQuickRedirect30, true, "a3c00e484db0d51cab0a4baf061e7753");
        } else {
            ServiceBridge.getInstance().addHandler(new WorkbenchFlutterHandler());
        }
        Object[] objArr31 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect31 = TopViewFlutterService.quickRedirect;
        if (PatchProxy.isSupport(objArr31, null, changeQuickRedirect31, true, "db58f4f98f3613519d5e3a45961f7e0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr31, null, changeQuickRedirect31, true, "db58f4f98f3613519d5e3a45961f7e0b");
        } else {
            ServiceBridge.getInstance().addHandler(new TopViewFlutterService());
        }
        Object[] objArr32 = new Object[0];
        // FlutterUltrasonicHandler reads patchRedirect, while TopViewFlutterService just above
        // reads quickRedirect.
        ChangeQuickRedirect changeQuickRedirect32 = FlutterUltrasonicHandler.patchRedirect;
        if (PatchProxy.isSupport(objArr32, null, changeQuickRedirect32, true, "92e05418104af2348e84c63d3162a2e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr32, null, changeQuickRedirect32, true, "92e05418104af2348e84c63d3162a2e5");
        } else {
            ServiceBridge.getInstance().addHandler(new FlutterUltrasonicHandler());
        }
        Object[] objArr33 = new Object[0];
        // ConfigModuleChannelHandler is added through the same guard-then-add block.
        ChangeQuickRedirect changeQuickRedirect33 = ConfigModuleChannelHandler.patchRedirect;
        if (PatchProxy.isSupport(objArr33, null, changeQuickRedirect33, true, "a10934c40267b45b5e3a8cb1c09a1737", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr33, null, changeQuickRedirect33, true, "a10934c40267b45b5e3a8cb1c09a1737");
        } else {
            ServiceBridge.getInstance().addHandler(new ConfigModuleChannelHandler());
        }
        Object[] objArr34 = new Object[0];
        // FeedbackPageService reads its redirect from a field named redirect.
        ChangeQuickRedirect changeQuickRedirect34 = FeedbackPageService.redirect;
        if (PatchProxy.isSupport(objArr34, null, changeQuickRedirect34, true, "6ff315b6dfd4f250955df4a058449d5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr34, null, changeQuickRedirect34, true, "6ff315b6dfd4f250955df4a058449d5e");
        } else {
            ServiceBridge.getInstance().addHandler(new FeedbackPageService());
        }
        Object[] objArr35 = new Object[0];
        // LocationChannelHandler reads changeQuickRedirect.
        ChangeQuickRedirect changeQuickRedirect35 = LocationChannelHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr35, null, changeQuickRedirect35, true, "f71313b9f45388cd7da8bcad4b15f0d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr35, null, changeQuickRedirect35, true, "f71313b9f45388cd7da8bcad4b15f0d0");
        } else {
            ServiceBridge.getInstance().addHandler(new LocationChannelHandler());
        }
        Object[] objArr36 = new Object[0];
        // SntpClockTimeService reads quickRedirect; like every handler here it is created only
        // when its redirect does not take over.
        ChangeQuickRedirect changeQuickRedirect36 = SntpClockTimeService.quickRedirect;
        if (PatchProxy.isSupport(objArr36, null, changeQuickRedirect36, true, "ce52086107fca503aa62b525209f69c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr36, null, changeQuickRedirect36, true, "ce52086107fca503aa62b525209f69c3");
        } else {
            ServiceBridge.getInstance().addHandler(new SntpClockTimeService());
        }
        Object[] objArr37 = new Object[0];
        // AppSettingsChannel is added directly before PermissionChannel, the remote-package class
        // distinct from the PermissionChannelHandler registered near the top.
        ChangeQuickRedirect changeQuickRedirect37 = AppSettingsChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr37, null, changeQuickRedirect37, true, "fb41e8b37f36aeaaffe8242c6829e66c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr37, null, changeQuickRedirect37, true, "fb41e8b37f36aeaaffe8242c6829e66c");
        } else {
            ServiceBridge.getInstance().addHandler(new AppSettingsChannel());
        }
        Object[] objArr38 = new Object[0];
        // PermissionChannel reads patchRedirect, whereas PermissionChannelHandler earlier reads
        // changeQuickRedirect.
        ChangeQuickRedirect changeQuickRedirect38 = PermissionChannel.patchRedirect;
        if (PatchProxy.isSupport(objArr38, null, changeQuickRedirect38, true, "f22b410f4dfe16d2f9978b438e68f85a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr38, null, changeQuickRedirect38, true, "f22b410f4dfe16d2f9978b438e68f85a");
        } else {
            ServiceBridge.getInstance().addHandler(new PermissionChannel());
        }
        Object[] objArr39 = new Object[0];
        // CommonPushHandler is the final handler in the sequence.
        ChangeQuickRedirect changeQuickRedirect39 = CommonPushHandler.patchRedirect;
        if (PatchProxy.isSupport(objArr39, null, changeQuickRedirect39, true, "c8d1ddf62a85ed332f423453ef615690", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr39, null, changeQuickRedirect39, true, "c8d1ddf62a85ed332f423453ef615690");
            // Because this is the last block, returning here ends the method exactly as skipping
            // the else branch would; a block added after this one would be skipped whenever this
            // redirect takes over, unlike the blocks after every earlier guard.
            return;
        }
        // When no redirect takes over anywhere, the method finishes after this call with 38
        // handler instances passed to addHandler and four register methods called.
        ServiceBridge.getInstance().addHandler(new CommonPushHandler());
    }
}
