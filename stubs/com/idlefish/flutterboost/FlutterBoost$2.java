// Stand-in for the FlutterBoost class com.idlefish.flutterboost.FlutterBoost$2 (not served by any registry).
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities for FlutterBoost: keeps the current one and, in the
 * "any activity created" start mode, starts the engine when the first activity is created.
 */
public final class FlutterBoost$2 implements Application.ActivityLifecycleCallbacks {

    private final FlutterBoost boost;

    public FlutterBoost$2(FlutterBoost boost) {
        this.boost = boost;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        boost.a(activity);
        if (boost.c == null && boost.a != null && boost.a.e() == FlutterBoost.ConfigBuilder.d) {
            boost.c();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boost.a(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        boost.a(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (boost.d == activity) {
            boost.a((Activity) null);
        }
    }
}
