/*
 * Keeps an ordered list of sample sources and merges what each writes into one key-sorted TreeMap.
 * A source that throws is printed and skipped, and a later source can overwrite keys written by an
 * earlier one.
 */
package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SampleRegistry {
    /**
     * 提供各种统计数值的采样源
     */
    private final List<TimestampTrigger.SampleSource> sources = new ArrayList<>();

    SampleRegistry() {
    }

    /**
     * 收集当前各种统计项并放入返回的Map中
     */
    @NonNull
    final Map<String, Object> collectSamples(int sourceType) {
        final Map<String, Object> samples = new TreeMap<>();

        for (TimestampTrigger.SampleSource source : sources) {
            try {
                source.sample(sourceType, samples);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return samples;
    }

    final void addSource(TimestampTrigger.SampleSource sampleSource) {
        sources.add(sampleSource);
    }
}
