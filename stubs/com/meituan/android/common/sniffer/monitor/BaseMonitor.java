// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.monitor): a monitor's base; turns the tracker's activity lifecycle into page events and reports each outcome.
package com.meituan.android.common.sniffer.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.behavior.BehaviorListener;
import com.meituan.android.common.sniffer.behavior.BehaviorTracker;
import com.meituan.android.common.sniffer.bean.MonitorArgs;
import com.meituan.android.common.sniffer.bean.MonitorConfig;

import java.util.Arrays;
import java.util.Map;

public abstract class BaseMonitor<T extends MonitorConfig.Command> implements BehaviorListener {

    protected final BehaviorTracker tracker;

    protected BaseMonitor(BehaviorTracker tracker) {
        this.tracker = tracker;
    }

    public abstract void handleCommand(MonitorArgs<T> args);

    public void onPageCreate(String page, int hashcode, Bundle bundle) {
    }

    /** The page became visible. */
    public void onPageStart(String page, int hashcode) {
    }

    /** The page is in front (resumed). */
    public void onPageEnd(String page, int hashcode) {
    }

    /** The page left the front (paused). */
    public void onPageStop(String page, int hashcode) {
    }

    /** The page is no longer visible (stopped). */
    public void onPageDestroy(String page, int hashcode) {
    }

    /** The page is gone (destroyed). */
    public void onPageClose(String page, int hashcode) {
    }

    /** The app went to the background. */
    public void onSessionEnd(boolean shouldNotify) {
    }

    @Override
    public final void onActivityCreated(String activityName, int hashcode, Bundle savedInstanceState) {
        onPageCreate(activityName, hashcode, savedInstanceState);
    }

    @Override
    public final void onActivityStarted(String activityName, int hashcode) {
        onPageStart(activityName, hashcode);
    }

    @Override
    public final void onActivityResumed(String activityName, int hashcode) {
        onPageEnd(activityName, hashcode);
    }

    @Override
    public final void onActivityPaused(String activityName, int hashcode) {
        onPageStop(activityName, hashcode);
    }

    @Override
    public final void onActivityStopped(String activityName, int hashcode) {
        onPageDestroy(activityName, hashcode);
        if (tracker.isBackground()) {
            onSessionEnd(true);
        }
    }

    @Override
    public final void onActivityDestroyed(String activityName, int hashcode) {
        onPageClose(activityName, hashcode);
    }

    /** The view of {@code id} on the current activity, or null. */
    protected View findView(int id) {
        Activity activity = tracker.activityRef == null ? null : tracker.activityRef.get();
        return activity == null ? null : activity.findViewById(id);
    }

    /** Reports one outcome of a command: a success as a normal event, else a failure. */
    protected void report(boolean success, String methodNumber, String business, String module, String type,
                          String describe, Object[] args, Map<String, String> exts) {
        String log = "method=" + methodNumber
                + (args == null ? "" : " args=" + Arrays.toString(args))
                + (exts == null ? "" : " exts=" + exts);
        if (success) {
            Sniffer.logEventWithExtraValue(business, module, type, describe, log);
        } else {
            GlobalSniffer.getInstance().reportFailure(business, module, type, describe, log);
        }
    }
}
