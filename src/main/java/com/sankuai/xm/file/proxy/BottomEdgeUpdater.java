package com.sankuai.xm.file.proxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the JSON body of a file request from named values.
 */
public final class BottomEdgeUpdater {

    private BottomEdgeUpdater() {
    }

    public static BounceTask newBuilder() {
        return new BounceTask();
    }

    /** The values put so far; a later value replaces an earlier one of the same name. */
    public static final class BounceTask {
        private final JSONObject json = new JSONObject();

        public BounceTask putAll(Map<String, ?> values) {
            if (values != null) {
                for (Map.Entry<String, ?> entry : values.entrySet()) {
                    put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public BounceTask put(String name, Object value) {
            try {
                json.put(name, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(name, e);
            }
            return this;
        }

        public String build() {
            return json.toString();
        }
    }
}
