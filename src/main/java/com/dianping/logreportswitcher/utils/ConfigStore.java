/*
 * Keeps the latest config string and the time of the last finished fetch in one shared instance.
 * The switch and key lookups parse the stored JSON again on each call, so they follow the latest
 * updateConfig.
 */
package com.dianping.logreportswitcher.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the last config fetched by {@link CacheConfig}: the raw JSON and its "hertz" switch list.
 */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    /**
     * Volatile so readers on other threads see the newest value without locking; each reader
     * copies it into a local once.
     */
    private volatile String config;
    /**
     * Stays 0 until onFetchFinished first runs.
     */
    private volatile long lastFetchMillis;

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void onFetchFinished() {
        lastFetchMillis = System.currentTimeMillis();
    }

    public long getLastFetchMillis() {
        return lastFetchMillis;
    }

    public void updateConfig(String json) {
        config = json;
    }

    public String getConfig() {
        return config;
    }

    /** Looks the type up in the "hertz" list ({"type": ..., "enable": ...}); unknown types are on. */
    public boolean isEnabled(String type) {
        JSONArray hertz = hertz();
        if (hertz == null || type == null) {
            return true;
        }
        // The first item whose type matches decides, and a missing "enable" counts as on: with
        // [{"type":"a","enable":false}], "a" is off and "b" is on. A null, unparsable or
        // hertz-less config also gives on.
        for (int i = 0; i < hertz.length(); i++) {
            JSONObject item = hertz.optJSONObject(i);
            if (item != null && type.equals(item.optString("type"))) {
                return item.optBoolean("enable", true);
            }
        }
        return true;
    }

    public String getSwitchKey() {
        String json = config;
        if (json == null) {
            return null;
        }
        try {
            // Null when the key is absent or the config cannot be parsed.
            return new JSONObject(json).optString("switchKey", null);
        } catch (Exception e) {
            return null;
        }
    }

    private JSONArray hertz() {
        String json = config;
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json).optJSONArray("hertz");
        } catch (Exception e) {
            return null;
        }
    }
}
