package com.sankuai.xm.file.proxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the JSON body of a file request from named values.
 */
public final class FileRequestJson {

    private FileRequestJson() {
    }

    public static BodyBuilder newBuilder() {
        return new BodyBuilder();
    }

    /** The values put so far; a later value replaces an earlier one of the same name. */
    public static final class BodyBuilder {
        private final JSONObject json = new JSONObject();

        public BodyBuilder putAll(Map<String, ?> values) {
            if (values != null) {
                for (Map.Entry<String, ?> entry : values.entrySet()) {
                    put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public BodyBuilder put(String name, Object value) {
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
