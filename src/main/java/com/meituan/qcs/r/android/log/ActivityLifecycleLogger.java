/*
 * Writes a trace log line when any activity starts or stops, tagged with that activity's simple
 * class name; the other lifecycle callbacks do nothing. It only receives events after an instance
 * is registered with an Application through registerActivityLifecycleCallbacks.
 */
package com.meituan.qcs.r.android.log;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle}, this, quickRedirect, false, "a58ce6e3431cc2e2d8f9b482b3f79a77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle}, this, quickRedirect, false, "a58ce6e3431cc2e2d8f9b482b3f79a77");
            return;
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "3b450a1f422f369cfc686b125a2c7bb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "3b450a1f422f369cfc686b125a2c7bb7");
            return;
        }
        // The tag is the simple class name, so two activities with the same simple name in
        // different packages write under the same tag.
        Logger.trace(activity.getClass().getSimpleName(), "activity started ");
    }

    /**
     * The empty callbacks have no PatchProxy guard, so quickRedirect cannot replace them, unlike
     * the started, stopped and created callbacks.
     */
    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "e8b5c1ec0e2fa7d7ddb0f050716aef6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "e8b5c1ec0e2fa7d7ddb0f050716aef6f");
            return;
        }
        Logger.trace(activity.getClass().getSimpleName(), "activity stopped ");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
