package com.meituan.banma.base.common.sharepreferences;

/** A key-value store of the base library: strings, ints, longs, booleans and floats under names (see SharedPrefsFactory). */
public interface PreferenceStore {
    void putString(String key, String value);

    String getString(String key, String defaultValue);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void putFloat(String key, float value);

    float getFloat(String key, float defaultValue);

    void remove(String key);

    boolean contains(String key);
}
