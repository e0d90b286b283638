/*
 * Persists route data as string key-value pairs, with single-key removal and full clearing.
 */
package com.gartadex.sharksocket.route;

public interface RouteStorage {
    boolean putValue(String key, String value);
    String getValue(String key);
    /*
     * 清空所有存储的配置
     */
    void clear();
    void remove(String key);
}
