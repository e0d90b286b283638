/*
 * Contract for a component that starts monitoring for one screen request.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.api;

import android.support.annotation.NonNull;

public interface IScreenMonitorDetector {
    void startMonitor(@NonNull IScreenMonitorRequest monitor);
}
