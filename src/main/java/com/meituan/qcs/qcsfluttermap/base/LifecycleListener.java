/*
 * Receives visibility changes, flag updates and a final dispose notification.
 */
package com.meituan.qcs.qcsfluttermap.base;

public interface LifecycleListener {
    void onVisibilityChanged(boolean visible);
    void onFlagChanged(boolean updated);

    void onDispose();
}
