// Stand-in for the FlutterBoost class com.idlefish.flutterboost.a_2 (obfuscated foreground tracker; not served by any registry).
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (first activity started) and goes to
 * the background (last activity stopped).
 */
public final class a_2 implements Application.ActivityLifecycleCallbacks {

    private static final a_2 INSTANCE = new a_2();

    /** The listeners. */
    public final List<b> a = new CopyOnWriteArrayList<>();
    private int started;

    public static a_2 a() {
        return INSTANCE;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (b listener : a) {
                listener.a();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (b listener : a) {
                listener.b();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Listener of foreground and background changes. */
    public interface b {
        /** The app came to the foreground. */
        void a();

        /** The app went to the background. */
        void b();
    }
}
