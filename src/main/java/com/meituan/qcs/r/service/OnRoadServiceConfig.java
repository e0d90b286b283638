/*
 * Settings source for the on-road service: feature switches, millisecond timings, foreground
 * permission and notification icon.
 */
package com.meituan.qcs.r.service;

public interface OnRoadServiceConfig {
    boolean isLocationEnabled();

    boolean isUploadEnabled();

    long getIntervalMillis();

    boolean isForegroundAllowed();

    long getTimeoutMillis();

    long getRetryDelayMillis();

    int getNotificationSmallIcon();
}
