// Stand-in for the FlutterBoost class com.idlefish.flutterboost.FlutterBoost (not served by any registry).
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import java.lang.reflect.Method;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Hosts one shared Flutter engine for all Flutter pages. The engine runs no Dart (see
 * {@link FlutterEngine}); starting it registers the app's plugins on it, through the app's
 * GeneratedPluginRegistrant (package io.flutter.plugins) when that class is present.
 */
public final class FlutterBoost {

    private static final String PLUGIN_REGISTRANT = "io.flutter.plugins" + ".GeneratedPluginRegistrant";

    /** The instance, once {@link #b()} has made it. */
    public static FlutterBoost e;
    /** Whether FlutterBoost was set up. */
    public static boolean f;

    /** Settings. */
    public Platform a;
    /** Open containers. */
    public FlutterViewContainerManager b_3;
    /** The engine, once started. */
    public FlutterEngine c;
    /** The current activity, or null. */
    public Activity d;
    /** Plugin registry of the engine, once started. */
    public FlutterPluginRegistry g;
    /** Activity callbacks registered on the application. */
    public Application.ActivityLifecycleCallbacks h_2;

    public static synchronized FlutterBoost b() {
        if (e == null) {
            e = new FlutterBoost();
        }
        return e;
    }

    /** Starts the engine (once) and registers the plugins on it before it reports the engine created. */
    public void c() {
        if (c != null) {
            return;
        }
        BoostLifecycleListener listener = a.b_3;
        if (listener != null) {
            listener.beforeCreateEngine();
        }
        c = new FlutterEngine(a.a());
        g = new FlutterPluginRegistry(c);
        g.attach(d);
        registerPlugins(g);
        if (listener != null) {
            listener.onPluginsRegistered();
            listener.onEngineCreated();
        }
    }

    /** Makes an activity the current one (null: none). */
    void a(Activity activity) {
        if (g != null) {
            if (activity == null) {
                g.detach(d);
            } else {
                g.attach(activity);
            }
        }
        d = activity;
    }

    private static void registerPlugins(PluginRegistry registry) {
        Class<?> registrant;
        try {
            registrant = Class.forName(PLUGIN_REGISTRANT);
        } catch (ClassNotFoundException absent) {
            Debuger.a("No plugin registrant: " + PLUGIN_REGISTRANT);
            return;
        }
        try {
            Method registerWith = registrant.getMethod("registerWith", PluginRegistry.class);
            registerWith.invoke(null, registry);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Plugin registration failed", ex);
        }
    }

    /** Told of the engine's lifecycle. */
    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    /** Collects FlutterBoost's settings. */
    public static final class ConfigBuilder {
        /** Start mode: start the engine at once. */
        public static final int c = 0;
        /** Start mode: start the engine when any activity is created. */
        public static final int d = 1;

        final Application a;
        final INativeRouter b;
        /** Debug build. */
        public boolean i;
        /** Start mode. */
        public int h_2 = d;
        /** Render mode of the Flutter views. */
        public FlutterView.RenderMode j = FlutterView.RenderMode.texture;
        /** Lifecycle listener. */
        public BoostLifecycleListener k;

        public ConfigBuilder(Application application, INativeRouter router) {
            this.a = application;
            this.b = router;
        }
    }
}
