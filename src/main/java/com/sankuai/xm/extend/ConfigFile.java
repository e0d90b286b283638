package com.sankuai.xm.extend;

import java.util.Map;

/**
 * A key-value configuration file that the host hands to the IM SDK (ConfigFileWrapper forwards to it).
 */
public interface ConfigFile {
    Map<String, ?> getAll();

    boolean contains(String key);

    String getString(String name, String def);

    int getInt(String name, int def);

    long getLong(String name, long def);

    float getFloat(String name, float def);

    boolean getBoolean(String name, boolean def);

    void put(String key, String value);

    void put(String key, int value);

    void put(String key, long value);

    void put(String key, float value);

    void put(String key, boolean value);

    void remove(String key);
}
