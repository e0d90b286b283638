/*
 * Answers keyed read and write requests against app-wide settings. Each request map names a "key"
 * and an "update" flag. handleCacheValue routes the key to a preference entry, a remote config
 * flag, a navigation or day-night setting, the guide-permission service or the location debug
 * config, then replies exactly once through the callback. register builds a handler and adds it to
 * ServiceBridge, and a(String, Map, e) forwards every request to handleCacheValue. Services found
 * through ServiceLocator are cached in fields and looked up again only while the field is still
 * null. Successful writes reply Boolean.TRUE, and unknown keys are reported, logged and answered
 * through the no-argument reply call.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.os.Build;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.dev.api.ILbsDebugConfig;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.dn.api.DayNightMode;
import com.meituan.qcs.r.module.homepage.api.IGuidePermission;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * A single instance keeps its service fields across requests, so a service found once is reused
 * for every later key that needs it.
 */
public final class CacheValueHandler implements c_2<Object> {
    /**
     * Every method here checks this static hook through PatchProxy.isSupport first. When that
     * check reports support, the method returns whatever PatchProxy.accessDispatch yields and its
     * own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Flutter-MethodChannel-CacheValue";
    /**
     * 日夜间模式
     */
    private DayNightManager dayNightManager;
    /**
     * 定位调试参数
     */
    private ILbsDebugConfig debugConfig;
    /**
     * 引导权限
     */
    private IGuidePermission guidePermission;

    /**
     * Resolves only the day-night and guide-permission services up front. Either may come back
     * null; the branches that use them retry the lookup. debugConfig stays null until the first
     * debugkit key arrives.
     */
    public CacheValueHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same patch gate as every other method: when it fires, neither service field is assigned
        // here, and the lazy lookups in handleCacheValue fill them on first use.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70b99c0a0cc3841cf34fc912b73065a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70b99c0a0cc3841cf34fc912b73065a1");
            return;
        }
        this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        this.guidePermission = ServiceLocator.getDefaultService(IGuidePermission.class);
    }

    @Override
    public final boolean a(String str, Map map, e<Object> resultCallback) {
        Object[] objArr = {str, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "417ff2faedb7e5cd08ea0f42b669380c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "417ff2faedb7e5cd08ea0f42b669380c")).booleanValue();
        }
        handleCacheValue(map, resultCallback);
        return true;
    }

    @Override
    public final List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9be1da9e9a0a8d8120f9adcb67f8af5", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9be1da9e9a0a8d8120f9adcb67f8af5");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add("cacheValue");
        return arrayList;
    }

    /**
     * Each call constructs a fresh handler, so the constructor's service lookups run again for
     * every registration.
     */
    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ba15272beac64223dbbb7d570edfea8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ba15272beac64223dbbb7d570edfea8e");
            return;
        }
        ServiceBridge.getInstance().addHandler(new CacheValueHandler());
    }

    /**
     * Reads the value cached under "key", or stores "new" under it when "update" is set.
     */
    private void handleCacheValue(Map map, e<Object> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b5a9fa73835ca75d4c153a03bbb8a3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b5a9fa73835ca75d4c153a03bbb8a3d");
            return;
        }
        // Precondition: the map must carry a String under "key" and a Boolean under "update".
        // Switching on a null key or unboxing a null flag throws NullPointerException before any
        // reply is sent.
        String key = (String) map.get("key");
        boolean update = ((Boolean) map.get("update")).booleanValue();
        switch (key) {
            // The constructor lookup may have returned null, so the service is resolved again
            // here. If it is still missing, the caller gets an error reply instead of a boolean.
            case "floatDialogCanShow":
                if (this.guidePermission == null) {
                    this.guidePermission = ServiceLocator.getDefaultService(IGuidePermission.class);
                }
                if (this.guidePermission == null) {
                    resultCallback.a("floatDialogCanShow failed", "guidePermission = null", "");
                    return;
                }
                // A write ignores "new" entirely and only triggers showGuide. A read reports
                // isGuideGranted rather than any stored flag.
                if (update) {
                    this.guidePermission.showGuide();
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(this.guidePermission.isGuideGranted()));
                return;
            // Shares the guidePermission field with the branch above. Here a write calls
            // dismissGuide, and a read returns shouldShowGuide.
            case "backGroundDialogCanShow":
                if (this.guidePermission == null) {
                    this.guidePermission = ServiceLocator.getDefaultService(IGuidePermission.class);
                }
                if (this.guidePermission == null) {
                    resultCallback.a("backGroundDialogCanShow failed", "guidePermission = null", "");
                    return;
                }
                if (update) {
                    this.guidePermission.dismissGuide();
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(this.guidePermission.shouldShowGuide()));
                return;
            case "OrderListPaymentNotified":
                // The stored flag is the negation of the caller's value, and reads negate it back.
                // Writing new=true stores false, and the next read returns !false = true. With
                // nothing stored, the default true makes a read return false.
                if (update) {
                    PreferenceStore.getDefault().putBoolean("order_payment_notified", !((Boolean) map.get("new")).booleanValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(!PreferenceStore.getDefault().getBoolean("order_payment_notified", true)));
                return;
            case "floatWindowSwitchKey":
                // Stored as given. An unset preference reads as false.
                if (update) {
                    PreferenceStore.getDefault().putBoolean("float_window_switch_key", ((Boolean) map.get("new")).booleanValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(PreferenceStore.getDefault().getBoolean("float_window_switch_key", false)));
                return;
            // This and the other remote-config keys are read-only: the update flag is ignored, and
            // the current config value is returned even when a write was requested.
            case "ExceptionStatusEntry":
                resultCallback.a(Boolean.valueOf(CommonConfigManager.getInstance().getConfig().showExceptionStatusEntry));
                return;
            case "ExceptionStatusTips":
                resultCallback.a(Boolean.valueOf(CommonConfigManager.getInstance().getConfig().showExceptionStatusTips));
                return;
            // Both directions go through NaviGlobalConfig, so this branch never touches
            // PreferenceStore directly.
            case "QCSOpenNavigation":
                if (update) {
                    NaviGlobalConfig.getInstance().setNaviOpenPref(((Boolean) map.get("new")).booleanValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(NaviGlobalConfig.getInstance().isNaviOpenPref()));
                return;
            case "QCSDayNightMode":
                // Same lazy-retry pattern as the guide keys. A successful lookup is cached in the
                // field for later requests.
                if (this.dayNightManager == null) {
                    this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
                }
                DayNightManager manager = this.dayNightManager;
                if (manager == null) {
                    // Without the service this branch, like the guide permission branches,
                    // replies with an error rather than a default value.
                    resultCallback.a("QCSDayNightMode failed", "mDayNightManager = null", "");
                    return;
                }
                if (update) {
                    // The write expects "new" to be an Integer mode value that
                    // DayNightMode.fromValue maps to a mode. A read replies with the mode's
                    // integer value, so the two directions use the same encoding.
                    this.dayNightManager.setMode(DayNightMode.fromValue(((Integer) map.get("new")).intValue()));
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Integer.valueOf(manager.getMode().getValue()));
                return;
            case "QCSDefaultNavigationApp":
                // The caller's name is mapped through parseNavigationAppType, so an unrecognised
                // string silently selects Inner instead of failing.
                if (update) {
                    String navigationApp = (String) map.get("new");
                    NaviGlobalConfig.getInstance().setNaviApp(parseNavigationAppType(navigationApp));
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                // Replies with the lower-cased enum constant name. For example, GaoDe becomes
                // "gaode", which parseNavigationAppType accepts again, so a read can be written
                // back unchanged.
                resultCallback.a(NaviGlobalConfig.getInstance().getNaviApp().name().toLowerCase());
                return;
            case "QCSInstallNavigationApps":
                // Read-only: whatever FlutterUtils.getMapProviders returns is passed to the caller
                // as is, and "update" is ignored.
                resultCallback.a(FlutterUtils.getMapProviders());
                return;
            case "blacklistSwitch":
                resultCallback.a(Boolean.valueOf(CommonConfigManager.getInstance().getConfig().blacklistSwitch));
                return;
            case "intelligentCustomerService":
                resultCallback.a(Boolean.valueOf(CommonConfigManager.getInstance().getConfig().intelligentCustomerService));
                return;
            case "intelligentCustomeServiceAppKey":
                resultCallback.a(CommonConfigManager.getInstance().getConfig().intelligentCustomerServiceAppKey);
                return;
            case "reportCustomerComplainEvent":
                resultCallback.a(Boolean.valueOf(CommonConfigManager.getInstance().getConfig().reportCustomerComplainEvent));
                return;
            case "intelligentCustomerMapKey":
                // Read-only: the reply is a map of device, app and location details built by
                // replyMapInfo.
                replyMapInfo(resultCallback);
                return;
            case "QCSVirtualNumberFirstShowKey":
                // Delegated because its stored flag is inverted and its reply differs between read
                // and write.
                handleVirtualNumberFirstShow(map, update, resultCallback);
                return;
            case "isChatEnable":
                resultCallback.a(Boolean.valueOf(CommonConfigManager.getInstance().getConfig().chatEnable));
                return;
            case "settingUiConfig":
                // String preferences default to null, so a key that was never written reads back
                // as null rather than an empty string.
                if (update) {
                    PreferenceStore.getDefault().putString("setting_ui_config", (String) map.get("new"));
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(PreferenceStore.getDefault().getString("setting_ui_config", (String) null));
                return;
            case "open3DTimestamp":
                if (update) {
                    PreferenceStore.getDefault().putString("open_3d_timestamp", (String) map.get("new"));
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(PreferenceStore.getDefault().getString("open_3d_timestamp", (String) null));
                return;
            case "isReceivedBookingOrder":
                if (update) {
                    PreferenceStore.getDefault().putBoolean("isReceivedBookingOrder", ((Boolean) map.get("new")).booleanValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(PreferenceStore.getDefault().getBoolean("isReceivedBookingOrder", false)));
                return;
            case "CleanedNavigationApp":
                if (update) {
                    PreferenceStore.getDefault().putBoolean("CleanedNavigationApp", ((Boolean) map.get("new")).booleanValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(PreferenceStore.getDefault().getBoolean("CleanedNavigationApp", false)));
                return;
            case "cacheApplyPermissionResult":
                if (update) {
                    PreferenceStore.getDefault().putBoolean("has_permission", ((Boolean) map.get("new")).booleanValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(PreferenceStore.getDefault().getBoolean("has_permission", false)));
                return;
            case "QCSDriverSwitchCompanyTipKey":
                if (update) {
                    PreferenceStore.getDefault().putBoolean("show_provider_select_popup_window", ((Boolean) map.get("new")).booleanValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(PreferenceStore.getDefault().getBoolean("show_provider_select_popup_window", false)));
                return;
            case "QCSShowBookingOrderTipKey":
                if (update) {
                    // A write always stores true and ignores "new", so this flag can only be set
                    // here, never cleared.
                    PreferenceStore.getDefault().putBoolean("key_book_order_has_shown", true);
                    resultCallback.a(Boolean.TRUE);
                    return;
                }
                resultCallback.a(Boolean.valueOf(PreferenceStore.getDefault().getBoolean("key_book_order_has_shown", false)));
                return;
            case "debugkit_defaultNavConfig": {
                // Unlike the guide and day-night branches, a missing debug service is not an
                // error. The caller gets an empty string for this key and the next one, and 0 for
                // the two map-type keys.
                if (this.debugConfig == null) {
                    this.debugConfig = ServiceLocator.getDefaultService(ILbsDebugConfig.class);
                }
                ILbsDebugConfig iLbsDebugConfig = this.debugConfig;
                if (iLbsDebugConfig == null) {
                    resultCallback.a("");
                    return;
                } else if (update) {
                    // "new" is passed through without a null check here, while
                    // debugkit_mockLocation below substitutes "" for a missing value.
                    this.debugConfig.setMockNaviConfig((String) map.get("new"));
                    resultCallback.a(Boolean.TRUE);
                    return;
                } else {
                    resultCallback.a(iLbsDebugConfig.getMockNaviConfig());
                    return;
                }
            }
            case "debugkit_mockLocation": {
                if (this.debugConfig == null) {
                    this.debugConfig = ServiceLocator.getDefaultService(ILbsDebugConfig.class);
                }
                ILbsDebugConfig iLbsDebugConfig2 = this.debugConfig;
                if (iLbsDebugConfig2 == null) {
                    resultCallback.a("");
                    return;
                } else if (update) {
                    // A missing "new" becomes "", so a write with no value stores an empty
                    // location string.
                    this.debugConfig.setNewMockLocInfo(map.get("new") == null ? "" : (String) map.get("new"));
                    resultCallback.a(Boolean.TRUE);
                    return;
                } else {
                    resultCallback.a(iLbsDebugConfig2.getNewMockLocInfo());
                    return;
                }
            }
            case "debugkit_mockLocMapType": {
                if (this.debugConfig == null) {
                    this.debugConfig = ServiceLocator.getDefaultService(ILbsDebugConfig.class);
                }
                ILbsDebugConfig iLbsDebugConfig4 = this.debugConfig;
                if (iLbsDebugConfig4 == null) {
                    resultCallback.a(0);
                    return;
                } else if (update) {
                    // A missing "new" becomes 0, which is also the value replied when the debug
                    // service is unavailable.
                    this.debugConfig.setLocSdk(map.get("new") == null ? 0 : ((Integer) map.get("new")).intValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                } else {
                    resultCallback.a(Integer.valueOf(iLbsDebugConfig4.getLocSdk()));
                    return;
                }
            }
            case "debugkit_mockNavMapType": {
                if (this.debugConfig == null) {
                    this.debugConfig = ServiceLocator.getDefaultService(ILbsDebugConfig.class);
                }
                ILbsDebugConfig iLbsDebugConfig5 = this.debugConfig;
                if (iLbsDebugConfig5 == null) {
                    resultCallback.a(0);
                    return;
                } else if (update) {
                    this.debugConfig.setMapSdk(map.get("new") == null ? 0 : ((Integer) map.get("new")).intValue());
                    resultCallback.a(Boolean.TRUE);
                    return;
                } else {
                    resultCallback.a(Integer.valueOf(iLbsDebugConfig5.getMapSdk()));
                    return;
                }
            }
            default:
                // Each unknown key is reported under a type built from the key itself. For
                // example, key "foo" is reported as "cache_value_wrong_foo" before being logged
                // under TAG.
                GlobalSniffer.getInstance().report("qcs_r", "flutter_module_method_channel", "cache_value_wrong_" + key, "cache value key:" + key);
                Logger.error(TAG, "handleCacheValue key is not Implemented:" + key);
                resultCallback.a();
                return;
        }
    }

    /**
     * Uses the same inverted storage as OrderListPaymentNotified. A write stores !new and always
     * replies true. A read replies the negation of the stored flag. With nothing stored, the
     * default true makes the reply false. After writing new=false, true is stored, and a read
     * still replies false.
     */
    private void handleVirtualNumberFirstShow(Map<String, Object> map, boolean update, e<Object> resultCallback) {
        boolean reply = true;
        // The boolean is boxed as a byte, 1 or 0, before being handed to the patch check with the
        // other arguments.
        Object[] objArr = {map, Byte.valueOf(update ? (byte) 1 : 0), resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b5f215b4132310dbccece0bdf9ffe73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b5f215b4132310dbccece0bdf9ffe73");
            return;
        }
        if (update) {
            PreferenceStore.getDefault().putBoolean("virtual_tel_no_is_first", !((Boolean) map.get("new")).booleanValue());
        } else if (PreferenceStore.getDefault().getBoolean("virtual_tel_no_is_first", true)) {
            reply = false;
        }
        resultCallback.a(Boolean.valueOf(reply));
    }

    /**
     * Builds a fresh map on every call from the current driver, OS release, app version, host app
     * name and last known city. No value is cached between requests.
     */
    private void replyMapInfo(e<Object> resultCallback) {
        Object[] objArr = {resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf931f872c5b09d3a238a175127916d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf931f872c5b09d3a238a175127916d1");
            return;
        }
        HashMap hashMap = new HashMap();
        // The "accessToken" entry is filled with whatever getVehicleModel returns for the current
        // driver.
        hashMap.put("accessToken", DriverManagerImpl.getInstance().getDriver().getVehicleModel());
        hashMap.put("sysName", "android");
        hashMap.put("sysVer", Build.VERSION.RELEASE);
        hashMap.put("appVer", AppInfo.getVersionName());
        hashMap.put("appName", FlutterPluginsInitor.getHost().getAppName());
        CityInfo city = LocationStore.getInstance().getCity();
        // locCity is added only when LocationStore knows a city, so callers must handle the key
        // being absent. The value joins code and name with an underscore: code 1 and name "A" give
        // "1_A".
        if (city != null) {
            hashMap.put("locCity", city.getCityCode() + "_" + city.getCityName());
        }
        resultCallback.a(hashMap);
    }

    /**
     * Maps a caller-supplied name to a NavigationAppType, falling back to Inner so the write in
     * handleCacheValue always has a value to store.
     */
    private NavigationAppType parseNavigationAppType(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "59f8b9ceb1131694e8f90725a6b43a42", 4611686018427387904L)) {
            return (NavigationAppType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "59f8b9ceb1131694e8f90725a6b43a42");
        }
        // Matching is case-insensitive: "Baidu", "BAIDU" and "baidu" all select Baidu. A null name
        // throws on toLowerCase before any match.
        switch (str.toLowerCase()) {
            case "baidu":
                return NavigationAppType.Baidu;
            case "tencent":
                return NavigationAppType.Tencent;
            case "gaode":
                return NavigationAppType.GaoDe;
            case "inner":
                return NavigationAppType.Inner;
            // An unknown name is logged with the raw input and then treated the same as "inner".
            default:
                Logger.error(TAG, "cacheValue,appName is wrong:" + str);
                return NavigationAppType.Inner;
        }
    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(Object o) {
    }

    @Override
    public final String c() {
        return "QcsrService";
    }
}
