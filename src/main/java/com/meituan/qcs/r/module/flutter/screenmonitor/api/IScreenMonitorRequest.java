/*
 * One screen check: its page and event, the image to inspect, a threshold, an eligibility test and
 * a delay before detection.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.api;

import android.graphics.Bitmap;

public interface IScreenMonitorRequest {
    String pageName();
    String eventName();
    Bitmap getMonitorBitmap();
    float threshold();
    boolean canMonitor();
    int delayDetectInMillSeconds();
}
