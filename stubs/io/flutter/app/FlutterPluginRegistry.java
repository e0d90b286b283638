// Stand-in for the Flutter embedding class io.flutter.app.FlutterPluginRegistry (not served by any registry).
package io.flutter.app;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * The plugin registry of one engine: every registrar it hands out is bound to that engine and to
 * the activity the engine is currently shown in.
 */
public final class FlutterPluginRegistry implements PluginRegistry {

    private final FlutterEngine engine;
    private final Set<String> pluginKeys = new LinkedHashSet<>();
    private Activity activity;

    public FlutterPluginRegistry(FlutterEngine engine) {
        this.engine = engine;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public synchronized boolean hasPlugin(String pluginKey) {
        return pluginKeys.contains(pluginKey);
    }

    @Override
    public synchronized Registrar registrarFor(String pluginKey) {
        if (!pluginKeys.add(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        return new EngineRegistrar();
    }

    private final class EngineRegistrar implements Registrar {
        @Override
        public Activity activity() {
            return activity;
        }

        @Override
        public Context context() {
            return engine.getContext();
        }

        @Override
        public BinaryMessenger messenger() {
            return engine;
        }

        @Override
        public PlatformViewRegistry platformViewRegistry() {
            return engine.getPlatformViewRegistry();
        }
    }
}
