// Stand-in for the Metrics SDK (com.meituan.metrics.cache): takes the records the samplers hand in; with no metrics server here it writes each valid one to the log.
package com.meituan.metrics.cache;

import android.util.Log;

import com.meituan.metrics.model.BounceTask;

import org.json.JSONObject;

public final class MetricsCacheManager {

    private static final MetricsCacheManager INSTANCE = new MetricsCacheManager();

    private MetricsCacheManager() {
    }

    public static MetricsCacheManager getInstance() {
        return INSTANCE;
    }

    public void addRecord(BounceTask record) {
        if (record == null || !record.isValid()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            record.putMetrics(json);
            Log.i("Metrics", record.getCategory() + "/" + record.getSubCategory() + " " + json);
        } catch (Exception e) {
            Log.w("Metrics", e);
        }
    }
}
