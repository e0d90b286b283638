/*
 * Handles taps on the floating popup by bringing the app's own task back to the front, or
 * launching the app when no such task is found. onClick logs the tap, calls bringToFront and sends
 * a click statistic for the current top activity. bringToFront scans the running tasks for one
 * whose top activity belongs to this package. On a match it clears any pending check, moves that
 * task forward and posts a check 500 ms later; otherwise it falls back to tryLaunch. The delayed
 * check on checkHandler reads ActivityTracker's background flag to report whether the app really
 * reached the front.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.impl;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.common.sniffer.k;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupLog;
import com.meituan.qcs.r.module.splash.api.SplashRouter;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PopClickListener implements View.OnClickListener {
    /**
     * Hook read by every PatchProxy check in this class; when a patch is installed for a method,
     * the call is handed to it and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the launch intent for tryLaunch; it stays null if no SplashRouter service is found,
     * and tryLaunch checks for that.
     */
    private SplashRouter splashRouter;

    private Context context;

    /**
     * The handler binds to the looper of the thread that constructs this listener, so construction
     * must happen on a thread with a Looper, such as the main thread.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler checkHandler;

    public PopClickListener(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9af45c5f023116f68f8a55347db6b978", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9af45c5f023116f68f8a55347db6b978");
            return;
        }
        this.splashRouter = ServiceLocator.getDefaultService(SplashRouter.class);
        // Reports whether the app actually came to the front after the click.
        this.checkHandler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void handleMessage(Message message) {
                Object[] objArr = {message};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b69463af55a541e553c9c64cec529bda", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b69463af55a541e553c9c64cec529bda");
                    return;
                }
                super.handleMessage(message);
                // Runs 500 ms after moveTaskToFront; if the tracker still marks the app as
                // background, the move is reported as not opened, otherwise as success.
                if (ActivityTracker.getInstance().background) {
                    k.a().b("qcs_r", "popBringFront", "not open");
                } else {
                    k.a().a("qcs_r", "popBringFront", "success");
                }
                // The trace is written only while a popup view exists and can show, the same guard
                // onClick uses.
                if (PopupController.getInstance().popView != null && PopupController.getInstance().popView.canShow()) {
                    Logger.trace("onPopClick", "after click, isBackground:" + ActivityTracker.getInstance().background);
                }
            }
        };
        // Keeps the application context rather than the one passed in, so the listener holds no
        // activity; starting from this context is why the fallback in tryLaunch adds the new-task
        // flag.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98e0b77ae40adc9d971a2f82a0816e5e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98e0b77ae40adc9d971a2f82a0816e5e");
            return;
        }
        if (PopupController.getInstance().popView != null && PopupController.getInstance().popView.canShow()) {
            Logger.trace("onPopClick", "real Click");
        }
        bringToFront(this.context);
        // The statistic is tagged with whatever activity the tracker holds as top when the click
        // is handled.
        PageStatistics.sendModelClick(ActivityTracker.getInstance().getTopActivity(), "b_qcs_c8uiqor2_mc", "c_qcs_v09obexb");
    }

    private void bringToFront(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da123679d2efcd5d0317c2d4ca2a6c9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da123679d2efcd5d0317c2d4ca2a6c9f");
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Only the first three tasks returned are examined; if the app's task is not among them,
        // the loop finds nothing.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(3);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            // For example, with tasks [another app, this app, launcher], the second entry matches,
            // so that task is moved forward and the loop returns.
            if (context.getPackageName().equals(runningTaskInfo.topActivity.getPackageName())) {
                // Clearing any earlier check first means rapid taps leave just one pending check,
                // timed from the latest move.
                cancelCheck();
                activityManager.moveTaskToFront(runningTaskInfo.id, 1);
                postDelayedCheck();
                return;
            }
        }
        // Reached when no listed task's top activity is in this package; a launch is attempted
        // before the failure is logged and reported.
        tryLaunch(context);
        PopupLog.error("PopClick", "bring2Front error,not Found process");
        k.a().b("qcs_r", "popBringFront", "noProcess");
    }

    private void tryLaunch(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98750d60c6e1e95de05764d917ce4dd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98750d60c6e1e95de05764d917ce4dd1");
        } else if (context == null) {
            PopupLog.error("PopClick", "tryLaunch error,context is null");
        } else if (this.splashRouter == null) {
            PopupLog.error("PopClick", "tryLaunch error,mSplashRouter is null");
        } else {
            Intent launchIntent = this.splashRouter.getLaunchIntent(context);
            // The launch intent is wrapped in a PendingIntent with request code 1 and sent; if
            // sending throws CanceledException, the same intent is started directly below.
            PendingIntent activity = PendingIntent.getActivity(context, 1, launchIntent, 1073741824);
            try {
                activity.send();
            } catch (PendingIntent.CanceledException e) {
                Logger.error("PopClick", "show new order failed ", e);
                try {
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from
                    // a non-activity context.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                } catch (Exception e2) {
                    // Both launch paths failed here; the error is only logged and the click ends
                    // without the app being opened.
                    Logger.error("PopClick", "show new order failed", e2);
                }
            }
        }
    }

    private void postDelayedCheck() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5cb34f4620fcc9654dee29e5c92d1f54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5cb34f4620fcc9654dee29e5c92d1f54");
        } else {
            // Message code 1 is posted with a 500 ms delay; handleMessage ignores the code, so any
            // message triggers the check.
            this.checkHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    private void cancelCheck() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbf7d16e212f12bd3ddf418e30b37852", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbf7d16e212f12bd3ddf418e30b37852");
        } else {
            // Passing null removes every pending message and callback on this handler, not only
            // code 1.
            this.checkHandler.removeCallbacksAndMessages(null);
        }
    }
}
