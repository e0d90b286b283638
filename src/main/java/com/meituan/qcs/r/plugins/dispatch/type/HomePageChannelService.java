/*
 * Routes calls that arrive by name, with a map of arguments, to local home-page message,
 * permission, version-update and on-road services. register adds a new instance to the
 * ServiceBridge singleton. The constructor resolves the message and on-road services once and
 * keeps them in fields, while the permission and version-update services are looked up again on
 * each call. a(String, Map, e) switches on the name, and on the unpatched path each case ends with
 * a(null) on the callback, either directly or inside its helper. All methods except the three
 * trivial overrides first ask PatchProxy.isSupport and, if it returns true, hand their arguments
 * to PatchProxy.accessDispatch instead of running their own body.
 */
package com.meituan.qcs.r.plugins.dispatch.type;

import android.support.annotation.Nullable;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IApplyPermission;
import com.meituan.qcs.r.module.homepage.api.IHomePageMessage;
import com.meituan.qcs.r.module.homepage.api.IVersionUpdateFlutter;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.ride.service.api.IOnroadServiceInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * HomePage步骤服务
 */
public final class HomePageChannelService implements c_2<Void> {
    /**
     * Passed to every PatchProxy check and dispatch in this class; no code shown here assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String CHANNEL_NAME = "Flutter-QcsrPageChannelService_Void";
    //消息服务
    public IHomePageMessage homePageMessage;
    //在途服务
    @Nullable
    private IOnroadServiceInterface onroadService;

    /**
     * 注册一个channel，请仔细设置渠道名字
     */
    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "1783a1a653f643b1ead206ce29af3106", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "1783a1a653f643b1ead206ce29af3106");
        } else {
            // Each call builds and adds a fresh instance. When the patch check succeeds,
            // accessDispatch runs instead and no handler is added here.
            ServiceBridge.getInstance().addHandler(new HomePageChannelService());
        }
    }

    public HomePageChannelService() {
        // Taking the patched path returns early, so both service fields stay null and the helpers
        // that check them do nothing.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c666acc0799ea665baa7ec86e0977d71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c666acc0799ea665baa7ec86e0977d71");
            return;
        }
        // Either lookup may yield null; changeRoadService, saveCacheInsertMsgTypes and
        // workBenchMsgDelete test for that before using the field.
        homePageMessage = ServiceLocator.getDefaultService(IHomePageMessage.class);
        onroadService = ServiceLocator.getDefaultService(IOnroadServiceInterface.class);
    }

    @Override
    public boolean a(String str, Map map, e<Void> resultCallback) {
        // On the patched path the boolean comes from accessDispatch and none of the cases below
        // run.
        if (PatchProxy.isSupport(new Object[]{str, map, resultCallback}, this, quickRedirect, false, "adec738b36861713bfcdbf0dd95c8ee3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{str, map, resultCallback}, this, quickRedirect, false, "adec738b36861713bfcdbf0dd95c8ee3");
        }
        //根据不同的方法名调用不同的方法
        switch (str) {
            // A null name makes this string switch throw NullPointerException before any case is
            // chosen.
            case "saveCacheInsertMsgTypes":
                // These two helpers take no callback, so a(null) is called here once they return,
                // whichever path they took.
                saveCacheInsertMsgTypes(map);
                resultCallback.a(null);
                break;
            case "workBenchMsgDelete":
                workBenchMsgDelete(map);
                resultCallback.a(null);
                break;
            // appUpgradeCheck, openSettingURL, openDeveloperSetting and openGpsSystemSetting
            // complete resultCallback themselves on the unpatched path.
            case "appUpgradeCheck":
                appUpgradeCheck(map, resultCallback);
                break;
            case "openSettingURL":
                openSettingURL(map, resultCallback);
                break;
            case "openDeveloperSetting":
                openDeveloperSetting(map, resultCallback);
                break;
            case "openGpsSystemSetting":
                openGpsSystemSetting(map, resultCallback);
                break;
            case "changeRoadService":
                changeRoadService(map, resultCallback);
                break;
            // Names not listed still get a(null), so the caller is answered even for a call this
            // class does not handle.
            default:
                resultCallback.a(null);
                break;
        }
        // Returns true for every name, known or not.
        return true;
    }


    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "be8e2bbba0032590cee6550ac85ee7c8", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "be8e2bbba0032590cee6550ac85ee7c8");
        }
        // Keep these seven names in step with the switch cases when adding or removing one. The
        // list is built new on each call.
        List arrayList = new ArrayList();
        //所有调用的方法名放这里
        arrayList.add("saveCacheInsertMsgTypes");
        arrayList.add("workBenchMsgDelete");
        arrayList.add("appUpgradeCheck");
        arrayList.add("openSettingURL");
        arrayList.add("openDeveloperSetting");
        arrayList.add("openGpsSystemSetting");
        arrayList.add("changeRoadService");
        return arrayList;
    }

    private void openGpsSystemSetting(Map map, e<Void> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, quickRedirect, false, "f9e1cd50277c0060f89dddb5ce7cb9b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, quickRedirect, false, "f9e1cd50277c0060f89dddb5ce7cb9b5");
        } else {
            // Looked up on each call. If no IApplyPermission is registered, the dialog step is
            // skipped but the callback is still called.
            IApplyPermission iApplyPermission = ServiceLocator.getDefaultService(IApplyPermission.class);
            if (iApplyPermission != null) {
                iApplyPermission.dismissDialog();
            }
            resultCallback.a(null);
        }
    }

    private void openDeveloperSetting(Map map, e<Void> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, quickRedirect, false, "57b25c598e203bd207eef69bfd113c2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, quickRedirect, false, "57b25c598e203bd207eef69bfd113c2a");
        } else {
            // The map argument is ignored. Only cancelRequest is called on the permission service.
            IApplyPermission iApplyPermission = ServiceLocator.getDefaultService(IApplyPermission.class);
            if (iApplyPermission != null) {
                iApplyPermission.cancelRequest();
            }
            resultCallback.a(null);
        }
    }

    private void changeRoadService(Map map, e<Void> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, quickRedirect, false, "7ba72ce1f461d4cb961912e085458ce7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, quickRedirect, false, "7ba72ce1f461d4cb961912e085458ce7");
        } else {
            // For example, {"open": true} starts the on-road service with the application context
            // and {"open": false} stops it. The value must be a Boolean or the cast throws
            // ClassCastException. With a null map or no on-road service, nothing is started or
            // stopped.
            if (map != null && this.onroadService != null) {
                Boolean bool = (Boolean) map.get("open");
                if (bool.booleanValue()) {
                    this.onroadService.start(AppContextHolder.appContext);
                } else {
                    this.onroadService.stop(AppContextHolder.appContext);
                }
            }
            resultCallback.a(null);
        }
    }

    @Override
    public Object a() {
        // Returns null with no patch check; a(Object) below likewise ignores its argument.
        return null;
    }

    @Override
    public void a(Object obj) {
    }

    @Override
    public String c() {
        // A fixed name with no patch check.
        return "QcsrService";
    }

    private void openSettingURL(Map map, e<Void> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, quickRedirect, false, "bf5c4d3596bee82455275686973950c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, quickRedirect, false, "bf5c4d3596bee82455275686973950c7");
        } else {
            // Like the other permission helpers, this ignores the map and completes the callback
            // whether or not the service exists.
            IApplyPermission iApplyPermission = ServiceLocator.getDefaultService(IApplyPermission.class);
            if (iApplyPermission != null) {
                iApplyPermission.openSettings();
            }
            resultCallback.a(null);
        }
    }

    private void appUpgradeCheck(Map map, e<Void> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, quickRedirect, false, "daf431962afd34932809dbd2a3ff93d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, quickRedirect, false, "daf431962afd34932809dbd2a3ff93d8");
            return;
        }
        // The callback is called with null right after checkUpdate returns, so no update result
        // travels back through it.
        IVersionUpdateFlutter iVersionUpdateFlutter = ServiceLocator.getDefaultService(IVersionUpdateFlutter.class);
        if (iVersionUpdateFlutter != null) {
            iVersionUpdateFlutter.checkUpdate();
        }
        resultCallback.a(null);
    }

    private void saveCacheInsertMsgTypes(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, quickRedirect, false, "7537e9a1ea14051bb875cf705be71944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, quickRedirect, false, "7537e9a1ea14051bb875cf705be71944");
        } else if (!(this.homePageMessage == null || map == null || !map.containsKey("msgTypeList") || map.get("msgTypeList") == null)) {
            // The cast to raw List does not check element types, so whatever the caller put in the
            // list is passed on as is.
            this.homePageMessage.setMessages((List) map.get("msgTypeList"));
        }
    }

    private void workBenchMsgDelete(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, quickRedirect, false, "8bafc8a15d34a917559edf1ac5da9c8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, quickRedirect, false, "8bafc8a15d34a917559edf1ac5da9c8c");
        } else if (this.homePageMessage != null) {
            this.homePageMessage.handleMessageData(map);
        }
    }
}
