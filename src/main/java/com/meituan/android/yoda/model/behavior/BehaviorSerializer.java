/*
 * Turns each string array into an inner JSON array inside one outer array. For example, one record
 * {"a","b"} gives [["a","b"]].
 */
package com.meituan.android.yoda.model.behavior;

import org.json.JSONArray;

import java.util.List;

/**
 * Writes recorded page changes as a JSON array of arrays.
 */
public final class BehaviorSerializer {
    private BehaviorSerializer() {
    }

    public static String format(List<String[]> records) {
        JSONArray array = new JSONArray();
        // A null list gives "[]".
        if (records != null) {
            for (String[] record : records) {
                JSONArray item = new JSONArray();
                for (String value : record) {
                    item.put(value);
                }
                array.put(item);
            }
        }
        return array.toString();
    }
}
