package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Reports the memory the app's heap holds and may still take.
 */
final class DeviceStateSource implements TimestampTrigger.SampleSource {

    @Override
    public void sample(int type, @NonNull Map<String, Object> params) {
        Runtime runtime = Runtime.getRuntime();
        params.put("device.heapMax", runtime.maxMemory());
        params.put("device.heapTotal", runtime.totalMemory());
        params.put("device.heapFree", runtime.freeMemory());
    }
}
