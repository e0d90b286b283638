/*
 * Turns a JSONObject into plain Java maps, lists and values, recursing through unwrap for nested
 * objects and arrays. A null object gives an empty map, not null.
 */
package com.meituan.android.common.statistics.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers for event values.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** The object as a map; nested objects and arrays become maps and lists, JSON null becomes null. */
    public static Map<String, Object> jsonObjectToMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The key is kept even when its value unwraps to null, so JSON null becomes a present
            // key with a null value.
            map.put(key, unwrap(object.opt(key)));
        }
        return map;
    }

    private static Object unwrap(Object value) {
        // Both a missing value and JSONObject.NULL become Java null.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return jsonObjectToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            // Elements keep their index order and are each unwrapped, e.g. [1,{"a":null}] becomes
            // [1, {a=null}].
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.opt(i)));
            }
            return list;
        }
        // Strings, numbers and booleans are returned as they are.
        return value;
    }
}
