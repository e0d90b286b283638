// Stand-in for the Flutter embedding class io.flutter.plugin.platform.PlatformViewRegistryImpl (not served by any registry).
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's registry of platform view factories.
 */
public final class PlatformViewRegistryImpl implements PlatformViewRegistry {

    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    @Override
    public synchronized boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    /** The factory registered for a view type, or null. */
    public synchronized PlatformViewFactory getFactory(String viewTypeId) {
        return factories.get(viewTypeId);
    }
}
