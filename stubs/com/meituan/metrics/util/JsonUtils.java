// Stand-in for the Metrics SDK (com.meituan.metrics.util): one metric entry of an upload.
package com.meituan.metrics.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static JSONObject buildMetric(String name, String value, JSONObject tags, long timestamp) throws JSONException {
        JSONObject metric = new JSONObject();
        metric.put("metricName", name);
        metric.put("metricValue", value);
        metric.put("tags", tags);
        metric.put("ts", timestamp);
        return metric;
    }
}
