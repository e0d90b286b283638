package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.provider.AppContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The locate SDK's configuration: the one preferences file its parts read their settings from,
 * and the parts that want to hear when that configuration changes.
 */
public final class ListenerRegistry {

    static final String PREFS_NAME = "locate_sdk_config";

    private static final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    private static final List<ConfigListener.ConfigCallback> callbacks = new CopyOnWriteArrayList<>();

    private static volatile SharedPreferences prefs;

    private ListenerRegistry() {
    }

    /** A part that rereads its settings from the preferences when the configuration changes. */
    public interface ConfigListener {

        default void loadReportInterval() {
        }

        default void loadConfig() {
        }

        default void onConfigUpdate() {
        }

        default void onLocateConfigChange() {
        }

        default void onBleReset() {
        }

        /** A part that takes its own section of the configuration as text. */
        interface ConfigCallback {
            void onConfigReceived(String config);
        }
    }

    public static void register(ConfigListener listener) {
        addListener(listener);
    }

    public static void register(ConfigListener.ConfigCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void addListener(ConfigListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(ConfigListener listener) {
        listeners.remove(listener);
    }

    public static List<ConfigListener> getListeners() {
        return listeners;
    }

    /** The preferences, opened on first use from the context given or the SDK's app context. */
    public static SharedPreferences getPreferences(Context context) {
        if (prefs == null && context != null) {
            synchronized (ListenerRegistry.class) {
                if (prefs == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    /** The preferences, or null while no context has been set for the SDK. */
    public static SharedPreferences getPreferences() {
        return getPreferences(AppContext.getContext());
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getCurrentPrefs() {
        return getPreferences();
    }
}
