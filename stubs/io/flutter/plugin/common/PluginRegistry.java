// Stand-in for the Flutter embedding class io.flutter.plugin.common.PluginRegistry (not served by any registry).
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Hands each plugin, by key, a registrar bound to one engine.
 */
public interface PluginRegistry {

    Registrar registrarFor(String pluginKey);

    /** Whether a registrar was handed out under this key. */
    boolean hasPlugin(String pluginKey);

    interface Registrar {
        /** The activity the engine is shown in, or null. */
        Activity activity();

        /** The application context. */
        Context context();

        /** The engine's messenger, on which the plugin opens its channels. */
        BinaryMessenger messenger();

        /** Where the plugin registers its platform view factories. */
        PlatformViewRegistry platformViewRegistry();
    }
}
