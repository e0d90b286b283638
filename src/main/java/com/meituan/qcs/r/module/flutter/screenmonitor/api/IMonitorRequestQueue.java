/*
 * Contract for a queue that takes screen monitor requests, can be stopped or cleared, and exposes
 * the filter it applies.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.api;

import android.support.annotation.NonNull;

public interface IMonitorRequestQueue {
    void addMonitorRequest(@NonNull IScreenMonitorRequest request);
    void stop();
    void clear();
    @NonNull
    IMonitorRequestFilter getMonitorRequestFilter();
}
