package com.dianping.monitor.impl;

import java.util.List;

/**
 * An interface that defines basic metric recording methods
 */
public interface MetricRecorder {
    /**
     * Set the tag for recording
     */
    MetricRecorder setTag(String tag);

    /**
     * Add a key/value tag for the upcoming recording
     */
    MetricRecorder addTag(String key, String value);

    /**
     * record multiple values for one metric
     *
     * @param name   metricName
     * @param values values to be recorded
     */
    MetricRecorder recordValueList(String name, List<Float> values);

    /**
     * record multiple values for one metric
     *
     * @param name   metricName
     * @param values values to be recorded
     */
    void recordValues(String name, Float... values);

    /**
     * record the maxima for one metric
     *
     * @param name   the metric name
     * @param values values to be recorded
     */
    void recordMaxima(String name, Float... values);

    /**
     * record the sums for one metric
     *
     * @param name   the metric name
     * @param values values to be recorded
     */
    void recordSums(String name, Float... values);

    /**
     * flush the recorded metrics
     */
    void flush();
}
