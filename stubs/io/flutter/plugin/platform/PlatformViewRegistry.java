// Stand-in for the Flutter embedding class io.flutter.plugin.platform.PlatformViewRegistry (not served by any registry).
package io.flutter.plugin.platform;

/**
 * Keeps the platform view factories by view type.
 */
public interface PlatformViewRegistry {

    /** Registers a factory; false when the view type already has one. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
