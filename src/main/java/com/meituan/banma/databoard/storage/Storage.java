/*
 * Declares the key-value contract the board relies on: initialization with a default or named
 * channel, an untyped put, typed getters that take a fallback, a presence check and removal.
 */
package com.meituan.banma.databoard.storage;

import android.content.Context;

public interface Storage {

    void init(Context context);
    void initWithChannel(Context context, String channel);

    void put(String key, Object data);
    boolean contains(String key);

    String getString(String key, String defaultValue);
    int getInt(String key, int defaultValue);
    boolean getBoolean(String key, boolean defaultValue);
    long getLong(String key, long defaultValue);
    float getFloat(String key, float defaultValue);
    double getDouble(String key, double defaultValue);

    void remove(String key);
}
