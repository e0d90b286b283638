// Stand-in for the Flutter embedding class io.flutter.plugin.platform.PlatformView (not served by any registry).
package io.flutter.plugin.platform;

import android.view.View;

/**
 * A native view shown inside a Flutter page.
 */
public interface PlatformView {

    View getView();

    void dispose();

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
