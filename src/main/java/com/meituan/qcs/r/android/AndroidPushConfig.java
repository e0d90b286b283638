/*
 * Supplies the push module's settings by overriding PushPermissionChecker hooks. The two string
 * hooks read from the resources of the Context given at construction. The int hooks return fixed
 * generated resource identifiers, and the activity name comes from the screen monitor.
 */
package com.meituan.qcs.r.android;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.screenmonitor.MonitorUtils;
import com.meituan.qcs.rider.module.push.PushPermissionChecker;

public final class AndroidPushConfig extends PushPermissionChecker {

    /**
     * Used only for resource lookups, so the string getters require it to be non-null.
     */
    private Context context;

    public AndroidPushConfig(Context context) {
        this.context = context;
    }

    @Override
    public String getChannelId() {
        return context.getResources().getString(R.string.app_name);
    }

    @Override
    public String getChannelName() {
        return context.getResources().getString(R.string.default_notify_uri);
    }

    /**
     * 获取当前的页面名称
     */
    @Override
    public String getActivityName(@NonNull Activity activity) {
        // The passed activity is ignored; the page name tracked by MonitorUtils is returned
        // instead.
        return MonitorUtils.getMonitorPageName();
    }

    @Override
    public int getTimeout() {
        return R.color.colorPrimary;
    }

    @Override
    public int getRetryCount() {
        return R.mipmap.qcs_ic_launcher;
    }

    @Override
    public int getBadgeCount() {
        return R.mipmap.qcs_ic_launcher;
    }

    @Override
    public int getPriorityLevel() {
        return R.drawable.ic_push_icon;
    }

}
