/*
 * Public contract for driver rest mode. HTTP calls that switch rest on or off return Observables
 * for the caller to use, and the reporting methods start, limit and cancel a periodic status
 * upload. Listener registration is annotated for the UI thread.
 */
package com.meituan.qcs.r.driverrest;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import java.util.concurrent.ScheduledExecutorService;

public interface DriverRestService {
    @UiThread
    void addListener(@NonNull DriverRestListener driverRestListener);

    @UiThread
    void removeListener(@NonNull DriverRestListener driverRestListener);

    void setExecutor(ScheduledExecutorService scheduledExecutorService);

    rx.Observable<Object> setRestOff();

    rx.Observable<Object> setRestOn();

    void setUploadEnabled(boolean enable);

    void startReporting();

    void startReportingWithLimit(int maxCount, CountCallback countCallback);

    void stopReporting();

    void uploadWsDriverStatus();
}
