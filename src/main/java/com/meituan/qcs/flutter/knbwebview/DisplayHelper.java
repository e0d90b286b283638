package com.meituan.qcs.flutter.knbwebview;

import android.hardware.display.DisplayManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the display listeners that building a web view registers from outliving the build: the
 * listeners are recorded before, and those added since are unregistered after. Where the
 * platform's listener list cannot be read, nothing is recorded and nothing is removed.
 */
final class DisplayHelper {

    private final List<DisplayManager.DisplayListener> recorded = new ArrayList<>();
    private boolean readable;

    final void recordDisplayState(DisplayManager displayManager) {
        recorded.clear();
        List<DisplayManager.DisplayListener> listeners = listeners(displayManager);
        readable = listeners != null;
        if (listeners != null) {
            recorded.addAll(listeners);
        }
    }

    final void restoreDisplayState(DisplayManager displayManager) {
        List<DisplayManager.DisplayListener> listeners = listeners(displayManager);
        if (!readable || listeners == null) {
            return;
        }
        for (DisplayManager.DisplayListener listener : listeners) {
            if (!recorded.contains(listener)) {
                displayManager.unregisterDisplayListener(listener);
            }
        }
        recorded.clear();
    }

    /** The listeners registered with the display manager, or null when they cannot be read. */
    private static List<DisplayManager.DisplayListener> listeners(DisplayManager displayManager) {
        if (displayManager == null) {
            return null;
        }
        try {
            Field globalField = DisplayManager.class.getDeclaredField("mGlobal");
            globalField.setAccessible(true);
            Object global = globalField.get(displayManager);
            Field delegatesField = global.getClass().getDeclaredField("mDisplayListeners");
            delegatesField.setAccessible(true);
            List<?> delegates = (List<?>) delegatesField.get(global);
            List<DisplayManager.DisplayListener> result = new ArrayList<>();
            synchronized (global) {
                for (Object delegate : delegates) {
                    Field listenerField = delegate.getClass().getDeclaredField("mListener");
                    listenerField.setAccessible(true);
                    Object listener = listenerField.get(delegate);
                    if (listener instanceof DisplayManager.DisplayListener) {
                        result.add((DisplayManager.DisplayListener) listener);
                    }
                }
            }
            return result;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
