/*
 * Declares a polling service that can start, stop, set its interval in seconds, report a non-null
 * status and notify listeners of changes that may be null.
 */
package com.meituan.qcs.r.module.detection.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface DetectionPollingService {
    void addListener(@NonNull StatusListener statusListener);

    @NonNull
    String getStatus();

    void removeListener(@NonNull StatusListener statusListener);

    void setIntervalSeconds(int i);

    void startPolling();

    void stopPolling();

    public interface StatusListener {
        void onStatusChanged(@Nullable String str);
    }
}
