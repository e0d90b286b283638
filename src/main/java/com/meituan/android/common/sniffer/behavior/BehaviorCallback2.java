/*
 * Callback with a single no-argument change notification, annotated for the main thread.
 */
package com.meituan.android.common.sniffer.behavior;

import android.support.annotation.MainThread;

public interface BehaviorCallback2 {

    @MainThread
    void onChanged();
}
