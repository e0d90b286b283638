package com.meituan.qcs.diggers;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Reports the process id and how long diggers has been running.
 */
final class AppStateSource implements TimestampTrigger.SampleSource {

    private final long startTime = SystemClock.elapsedRealtime();

    @Override
    public void sample(int type, @NonNull Map<String, Object> params) {
        params.put("app.pid", android.os.Process.myPid());
        params.put("app.upTime", SystemClock.elapsedRealtime() - startTime);
    }
}
