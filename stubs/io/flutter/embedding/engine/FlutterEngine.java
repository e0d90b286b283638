// Stand-in for the Flutter embedding class io.flutter.embedding.engine.FlutterEngine (not served by any registry).
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistryImpl;

/**
 * A Flutter engine that runs no Dart: it is the platform's messenger of its channels (Dart's end
 * is {@link #getDartEnd()}), keeps the platform view factories and the renderer, and records the
 * lifecycle states it was told.
 */
public final class FlutterEngine implements BinaryMessenger {

    private final Context context;
    private final Map<String, Object> handlers = new ConcurrentHashMap<>();
    private final Map<String, Object> dartHandlers = new ConcurrentHashMap<>();
    private final BinaryMessenger dartEnd = new BinaryMessenger() {
        @Override
        public void setMessageHandler(String channel, Object handler) {
            put(dartHandlers, channel, handler);
        }

        @Override
        public Object getPeerHandler(String channel) {
            return handlers.get(channel);
        }
    };
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final PlatformViewRegistryImpl platformViewRegistry = new PlatformViewRegistryImpl();
    private final List<String> lifecycleStates = new ArrayList<>();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void setMessageHandler(String channel, Object handler) {
        put(handlers, channel, handler);
    }

    @Override
    public Object getPeerHandler(String channel) {
        return dartHandlers.get(channel);
    }

    /**
     * Dart's end of the channels: what the platform sends arrives at the handlers set here, and
     * what is sent from here reaches the platform's handlers. No Dart runs, so nothing handles
     * here unless a test plays Dart on it.
     */
    public BinaryMessenger getDartEnd() {
        return dartEnd;
    }

    private static void put(Map<String, Object> handlers, String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public PlatformViewRegistryImpl getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    /** Records a lifecycle state of the app ("resumed", "paused", ...). */
    public synchronized void onLifecycleState(String state) {
        lifecycleStates.add(state);
    }

    /** The lifecycle states told so far, oldest first. */
    public synchronized List<String> getLifecycleStates() {
        return new ArrayList<>(lifecycleStates);
    }
}
