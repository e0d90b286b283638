package com.meituan.android.savior.dynamicstring;

import java.util.Map;

/**
 * Internal storage for strings to replace
 */
public interface StringStorage {
    /**
     * Add a map of strings to be replaced
     * @param keywords the key of the map is the text to replace, the value of the map is the target string
     */
    void putAll(Map<String, String> keywords);

    /**
     * Add a single string to be replaced
     * @param original the original string
     * @param target the target string
     */
    void put(String original, String target);

    /**
     * Clear all data in the storage
     */
    void clear();

    /**
     * Get the string from storage
     * @param original the original string
     * @return the target string, null if the original string does not exist
     */
    String get(String original);

    /**
     * get whole data
     *
     * @return map, k-v structure
     */
    Map<String, String> asMap();
}
