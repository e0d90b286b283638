package com.sankuai.xm.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Merges two JSON arrays of nodes (the trace chains of one call recorded in two parts).
 */
public final class TraceChainMerger {
    private TraceChainMerger() {
    }

    /**
     * Nodes of {@code first}, then those of {@code second}: a node whose {@code key} value matches
     * an earlier node's is folded into it (its fields win), other nodes (and nodes without the key)
     * are appended in order. Null when neither text is a JSON array.
     */
    public static JSONArray merge(String key, String first, String second) {
        JSONArray a = parse(first);
        JSONArray b = parse(second);
        if (a == null && b == null) {
            return null;
        }
        JSONArray out = new JSONArray();
        Map<Object, JSONObject> byKey = new LinkedHashMap<>();
        for (JSONArray array : new JSONArray[]{a, b}) {
            if (array == null) {
                continue;
            }
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                if (item instanceof JSONObject && ((JSONObject) item).has(key)) {
                    JSONObject node = (JSONObject) item;
                    Object id = node.opt(key);
                    JSONObject known = byKey.get(id);
                    if (known != null) {
                        copy(node, known);
                        continue;
                    }
                    byKey.put(id, node);
                }
                out.put(item);
            }
        }
        return out;
    }

    private static void copy(JSONObject from, JSONObject to) {
        JSONArray names = from.names();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length(); i++) {
            String name = names.optString(i);
            try {
                to.put(name, from.opt(name));
            } catch (JSONException ignored) {
                // a null name cannot occur for names() of a parsed object
            }
        }
    }

    private static JSONArray parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
