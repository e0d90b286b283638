package com.meituan.android.common.kitefly;

import android.content.Context;
import android.content.SharedPreferences;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Counts, per log type, how many logs were triggered and how many went out in uploaded batches, so
 * that the share lost on the way can be worked out. The counts are kept until reset.
 */
public final class BabelLossRateStatistics {

    private static volatile BabelLossRateStatistics instance;

    private final SharedPreferences prefs;

    private BabelLossRateStatistics(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("kitefly_loss_rate", Context.MODE_PRIVATE);
    }

    public static BabelLossRateStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (BabelLossRateStatistics.class) {
                if (instance == null) {
                    instance = new BabelLossRateStatistics(context);
                }
            }
        }
        return instance;
    }

    public void recordTrigger(Log log) {
        if (log != null && log.tag != null) {
            add("trigger_" + log.tag, 1);
        }
    }

    /** Counts the logs of an uploaded request body (a JSON array of groups, each with "logs"). */
    public void reportBatch(String inputLog) {
        try {
            JSONArray groups = new JSONArray(inputLog);
            for (int i = 0; i < groups.length(); i++) {
                JSONArray logs = groups.getJSONObject(i).optJSONArray("logs");
                for (int j = 0; logs != null && j < logs.length(); j++) {
                    JSONObject item = logs.optJSONObject(j);
                    String type = item == null ? null : item.optString("type", null);
                    if (type != null) {
                        add("report_" + type, 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetHitCounts() {
        prefs.edit().clear().apply();
    }

    private synchronized void add(String key, int delta) {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + delta).apply();
    }
}
