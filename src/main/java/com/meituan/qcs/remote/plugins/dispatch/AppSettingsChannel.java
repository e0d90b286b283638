/*
 * Answers calls from the Flutter side about overlay (floating window) and background-launch
 * permissions by dispatching a method-name string to one of four private handlers. Each handler
 * reports a Boolean through the supplied callback. b() advertises the same four names that the
 * switch in a(String, Map, e) accepts. register() puts a new instance on the ServiceBridge
 * singleton. Every non-trivial method first asks PatchProxy whether a replacement body is
 * registered under changeQuickRedirect, and if so delegates to it and skips its own logic.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.app.Activity;
import android.os.Build;

import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IGuidePermission;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.OverlayPermissionUtils;
import com.meituan.qcs.module.toolkit.PermissionChecker;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Flutter层通过此Channel给底层发送信号
 * 1）可以获取Android悬浮窗是否被允许
 * 2）可以打开设置页，开启悬浮窗权限
 */
public final class AppSettingsChannel implements c_2<Boolean> {
    /**
     * Patch hook shared by all methods of this class; register() passes it as a static hook (the
     * true flag and null target), while instance methods also pass this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否跳转至悬浮窗设置页面
     */
    private static final String ANDROID_SYSTEM_FLOAT_WINDOW = "openAndroidSystemFloatWindow";
    /**
     * 获取是否获得悬浮窗权限
     */
    private static final String HAS_ANDROID_FLOAT_WINDOW_PERMISSION = "hasAndroidSystemFloatWindowPermission";
    /**
     * 打开引导页
     */
    private static final String OPEN_BACK_GROUND_GUIDE_PAGE = "openBackGroundWakeUpSettingPage";
    /**
     * 检查是否获得允许自启动与后台弹窗授权
     */
    private static final String HAS_BACK_GROUND_PERMISSION = "hasAndroidOpenFromBackGroundPermission";

    private static final String channelName = "Flutter-MethodChannel-AppSettings";


    @Override
    public final String c() {
        return "QcsrService";
    }

    /**
     * Unrecognised method names fall to the default branch, which never calls the callback, yet
     * true is still returned. The map argument is passed on but none of the handlers read it.
     */
    @Override
    public final boolean a(String method, Map map,
                           e<Boolean> resultCallback) {
        // When a patch is present, its return value replaces this whole dispatch.
        if (PatchProxy.isSupport(new Object[]{method, map, resultCallback}, this, changeQuickRedirect, false, "29c955194bab5bed4d3c1c771090e499", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{method, map, resultCallback}, this, changeQuickRedirect, false, "29c955194bab5bed4d3c1c771090e499");
        }
        switch (method) {
            case ANDROID_SYSTEM_FLOAT_WINDOW:
                openAndroidFloatWindow(map, resultCallback);
                break;
            case HAS_ANDROID_FLOAT_WINDOW_PERMISSION:
                hasAndroidFloatWindowPermission(map, resultCallback);
                break;
            case OPEN_BACK_GROUND_GUIDE_PAGE:
                openBackgroundWakeUpSettings(map, resultCallback);
                break;
            case HAS_BACK_GROUND_PERMISSION:
                hasBackgroundPermission(map, resultCallback);
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * 尝试开启悬浮窗权限
     */
    private void openAndroidFloatWindow(Map map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "5e67cfff695258f02b9536150e1228a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "5e67cfff695258f02b9536150e1228a3");
            return;
        }
        // Without a callback nothing happens, not even the permission request.
        if (resultCallback != null) {
            OverlayPermissionUtils.requestFloatWindowPermission(ActivityLifecycleTracker.getInstance().getTopActivity());
            // Replies true once the settings request has been issued, which says nothing about
            // whether the user granted it.
            resultCallback.a(true);
        }
    }

    /**
     * 是否具备悬浮窗权限
     * true代表有权限
     */
    private void hasAndroidFloatWindowPermission(Map map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "4d6200a82dfe9f2e99afb2b9188b37f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "4d6200a82dfe9f2e99afb2b9188b37f7");
            return;
        }
        // Stays false when no activity is on top, so a null activity reads as "no permission".
        boolean result = false;
        if (resultCallback != null) {
            Activity topActivity = ActivityLifecycleTracker.getInstance().getTopActivity();
            // OverlayPermissionUtils's own patch hook is checked here, and its answer, when
            // present, replaces the version-based check below.
            if (PatchProxy.isSupport(new Object[]{topActivity}, null, OverlayPermissionUtils.quickRedirect, true, "528ac261e90d81509bb761a2b14b5918", 4611686018427387904L)) {
                result = (Boolean) PatchProxy.accessDispatch(new Object[]{topActivity}, null, OverlayPermissionUtils.quickRedirect, true, "528ac261e90d81509bb761a2b14b5918");
            } else if (topActivity != null) {
                // 低于API 19时视为已有权限
                result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? OverlayPermissionUtils.checkFloatWindowPermission(topActivity, 24) : true;
            }
            // Exactly one reply is sent whenever a callback exists, including the false default.
            resultCallback.a(result);
        }

    }

    /**
     * 打开引导页
     */
    private void openBackgroundWakeUpSettings(Map map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "2c9a5c94a16b4ad356d1ea46b884c4ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "2c9a5c94a16b4ad356d1ea46b884c4ee");
            return;
        }
        // If no IGuidePermission implementation is registered, no guide is reset and the callback
        // is never answered.
        IGuidePermission guidePermission = ServiceLocator.getDefaultService(IGuidePermission.class);
        if (resultCallback != null && guidePermission != null) {
            // The guide state is reset before the reply, so the caller sees true only after
            // resetGuide() has run.
            guidePermission.resetGuide();
            resultCallback.a(true);
        }
    }

    /**
     * 检查自启动和后台弹权限
     */
    private void hasBackgroundPermission(Map map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "1f3225feced4549d2b0d1109a382ef74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "1f3225feced4549d2b0d1109a382ef74");
            return;
        }
        // Uses the application context rather than the top activity, so this check does not depend
        // on any activity being in front.
        resultCallback.a(PermissionChecker.hasBackgroundPermission(AppContextHolder.appContext));
    }

    /**
     * Returns null and holds no state for the caller.
     */
    @Override
    public final Object a() {
        return null;
    }

    /**
     * The argument is ignored.
     */
    @Override
    public final void a(Object o) {

    }

    /**
     * The names listed here must stay in step with the switch cases in a(String, Map, e). A fresh
     * list is built on every call, so callers may modify it.
     */
    @Override
    public final List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e7b9bb36aed5e0579e0d843af436c58", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e7b9bb36aed5e0579e0d843af436c58");
        }
        List<String> list = new ArrayList<>();
        list.add(HAS_ANDROID_FLOAT_WINDOW_PERMISSION);
        list.add(ANDROID_SYSTEM_FLOAT_WINDOW);
        list.add(OPEN_BACK_GROUND_GUIDE_PAGE);
        list.add(HAS_BACK_GROUND_PERMISSION);
        return list;
    }

    /**
     * The class keeps no per-instance state, so the new instance created here behaves the same as
     * any other.
     */
    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fb41e8b37f36aeaaffe8242c6829e66c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fb41e8b37f36aeaaffe8242c6829e66c");
            return;
        }

        ServiceBridge.getInstance().addHandler(new AppSettingsChannel());
    }
}
