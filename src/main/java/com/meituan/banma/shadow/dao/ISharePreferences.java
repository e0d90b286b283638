/*
 * Declares a typed put and get pair for strings, ints, longs, floats and booleans under string
 * keys, plus remove and contains. Every getter takes the default value as its second argument.
 */
package com.meituan.banma.shadow.dao;

/** A key-value store of the shadow SDK's settings. */
public interface ISharePreferences {

    void putString(String key, String value);

    String getString(String key, String defaultValue);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    void putFloat(String key, float value);

    float getFloat(String key, float defaultValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void remove(String key);

    boolean contains(String key);
}
