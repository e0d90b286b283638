/*
 * Contract for deciding whether a screen monitor request, or a page and event pair, should be
 * processed.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.api;

import android.support.annotation.NonNull;

public interface IMonitorRequestFilter {
    boolean shouldProcessRequest(@NonNull IScreenMonitorRequest request);

    boolean shouldProcessRequest(String pageName, String eventName);
}
