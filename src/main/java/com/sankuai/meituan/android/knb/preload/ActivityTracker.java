/*
 * Counts activity starts across the app and records when the latest one happened.
 * PreloadManager.registerLifecycleCallbacks installs one instance per call, and only when
 * preloading is enabled. Of the lifecycle callbacks, only onActivityStarted changes state; the
 * rest are empty or return after the PatchProxy check.
 */
package com.sankuai.meituan.android.knb.preload;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PreloadManager manager;
    /**
     * Wall-clock milliseconds of the most recent activity start. The constructor seeds it with the
     * construction time, so it holds a real time before the first start.
     */
    public long lastStartTime;
    /**
     * 记录当前进入应用的Activity数目
     */
    public int startedActivityCount;

    public ActivityTracker(final PreloadManager manager) {
        this.manager = manager;
        this.startedActivityCount = 0;
        this.lastStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onActivityCreated(final Activity activity, Bundle bundle) {
        // When PatchProxy reports a replacement for this method, the call goes to it and returns;
        // otherwise nothing further happens here.
        if (PatchProxy.isSupport(new Object[]{activity, bundle}, this, changeQuickRedirect, false, "2acd51899ca51a8944a5202ce0296f7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle}, this, changeQuickRedirect, false, "2acd51899ca51a8944a5202ce0296f7c");
            return;
        }
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "5681c70dcd2c1a1e225459f866ccf435", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "5681c70dcd2c1a1e225459f866ccf435");
            return;
        }
        // The count only goes up in this class, because onActivityStopped leaves it alone: three
        // starts give 3 whatever has stopped since.
        this.startedActivityCount++;
        this.lastStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onActivityResumed(final Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
