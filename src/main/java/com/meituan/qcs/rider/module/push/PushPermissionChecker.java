/*
 * Decides, from app state, whether a pushed message may be shown, filling in part of the push
 * library's PushConfig. hasTag checks the activity on top, as reported by
 * ActivityLifecycleTracker, against a list of ignored activity names. That list comes from a
 * config service looked up once in the constructor through ServiceLocator. isBlocked answers from
 * the driver's login flag and whether an ongoing order exists. Subclasses supply the rest of
 * PushConfig and may override getActivityName to change how activities are matched.
 */
package com.meituan.qcs.rider.module.push;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.interfaces.PushConfig;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class PushPermissionChecker implements PushConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TYPE_NONE = "0";
    private static final String TYPE_LOGGED_IN = "1";
    private static final String TYPE_ONGOING = "2";
    private static final String TYPE_PERMITTED = "1";

    /**
     * Looked up once in the constructor. It stays null if no IPushModuleConfig service is found,
     * and then no activity is ever ignored.
     */
    @Nullable
    private IPushModuleConfig moduleConfig;

    public PushPermissionChecker() {
        // 初始化
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c4f549b07a95d3c03f30b73c6c4fe92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c4f549b07a95d3c03f30b73c6c4fe92");
            return;
        }
        this.moduleConfig = ServiceLocator.getDefaultService(IPushModuleConfig.class);
    }

    @Override
    public final boolean hasTag(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "ea8302a0cdd262986a12d89e7f4c4ce1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "ea8302a0cdd262986a12d89e7f4c4ce1")).booleanValue();
        }
        // 判断前台activity
        Activity topActivity = ActivityLifecycleTracker.getInstance().getTopActivity();
        // With no live foreground activity, every tag, including "0", is reported absent.
        if (topActivity == null || topActivity.isFinishing()) {
            return false;
        }
        // Tag "0" matches any live foreground activity without consulting the ignore list.
        if (TextUtils.equals(tag, TYPE_NONE)) {
            return true;
        }
        List<String> ignoredActivities = this.moduleConfig == null ? null : moduleConfig.getIgnoredActivities();
        if (ignoredActivities == null || ignoredActivities.isEmpty()) {
            return true;
        }
        // Matching is exact string equality against getActivityName. With the default
        // implementation, entries must be fully qualified class names: a top activity of class
        // com.example.MainActivity is rejected only if that exact string is listed.
        for (String ignoredActivity : ignoredActivities) {
            if (TextUtils.equals(getActivityName(topActivity), ignoredActivity)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isVibrate() {
        return true;
    }

    public String getActivityName(@NonNull Activity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "047ec4e340f300dff8a20815e57a121f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "047ec4e340f300dff8a20815e57a121f") : activity.getClass().getName();
    }

    @Override
    public final boolean isBlocked(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "e1d99ab989e0ef4a2358cf461db89ac3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "e1d99ab989e0ef4a2358cf461db89ac3")).booleanValue();
        }

        // 判断是否允许推送
        if (TextUtils.equals(type, TYPE_PERMITTED)) {
            // For type "1", the result is the driver's login flag, so a logged-out driver gets
            // false.
            return DriverManagerImpl.getInstance().getDriver().isLogin();
        }

        // 判断是否有进行中的订单
        if (TextUtils.equals(type, TYPE_ONGOING)) {
            // For type "2", an ongoing order forces false whatever the login state; otherwise the
            // login flag decides, as for type "1".
            if (GoingOrderManager.getInstance().hasOrder(OrderType.TYPE_ON_GOING)) {
                return false;
            }
            return DriverManagerImpl.getInstance().getDriver().isLogin();
        }

        // Any other type, including null, is reported blocked.
        return true;
    }
}
