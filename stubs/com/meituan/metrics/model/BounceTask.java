// Stand-in for the Metrics SDK's event model base (com.meituan.metrics.model; obfuscated name `BounceTask`): the category and subcategory a metric event is filed under, its config type, tags and time, and the metrics it writes.
package com.meituan.metrics.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public abstract class BounceTask {

    /** The sampling config the event was taken under (-1: not sampled). */
    public int configType;
    public Map<String, Object> tags;
    public long timestamp = System.currentTimeMillis();

    public abstract String getCategory();

    public abstract String getSubCategory();

    /** Whether the event holds anything worth reporting. */
    public abstract boolean isValid();

    /** What the metric is about (a page, a key). */
    public abstract String getTargetName();

    public abstract String getMetricName();

    /** The metric's value. */
    public abstract double getValue();

    /** Writes the event's metrics into {@code jsonObject}. */
    public abstract void putMetrics(JSONObject jsonObject) throws JSONException;
}
