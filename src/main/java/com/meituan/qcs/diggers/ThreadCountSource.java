package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Reports how many threads the process runs.
 */
final class ThreadCountSource implements TimestampTrigger.SampleSource {

    @Override
    public void sample(int type, @NonNull Map<String, Object> params) {
        params.put("app.threadCount", Thread.activeCount());
    }
}
