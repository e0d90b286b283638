package com.sankuai.xm.base.lifecycle;

/**
 * Told when the app moves between foreground and background
 * ({@link ActivityLifecycleHolder#STATE_FOREGROUND} / {@link ActivityLifecycleHolder#STATE_BACKGROUND}).
 */
public interface LifecycleListener {
    void onStateChanged(int state);
}
