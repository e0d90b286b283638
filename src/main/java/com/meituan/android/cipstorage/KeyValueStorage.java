package com.meituan.android.cipstorage;

import java.util.Map;
import java.util.Set;

/**
 * Every put returns false on failure instead of throwing, so callers must check the result to know
 * the value was stored.
 */
public interface KeyValueStorage {

    /**
     * 存储double字段
     *
     * @return 是否操作成功
     */
    boolean putDouble(String key, double value);

    /**
     * 存储float字段
     *
     * @return 是否操作成功
     */
    boolean putFloat(String key, float value);

    /**
     * 存储int字段
     *
     * @return 是否操作成功
     */
    boolean putInt(String key, int value);

    /**
     * 存储long字段
     *
     * @return 是否操作成功
     */
    boolean putLong(String key, long value);

    /**
     * 存储对象字段
     *
     * @param key        must not be null
     * @param object     value
     * @param serializer {@link Serializer}
     * @return 是否操作成功
     */
    <T> boolean putObject(String key, T object, Serializer<T> serializer);

    /**
     * 存储String字段
     *
     * @return 是否操作成功
     */
    boolean putString(String key, String value);

    /**
     * 存储{@link Set}字段
     *
     * @return 是否操作成功
     */
    boolean putStringSet(String key, Set<String> value);

    /**
     * 存储Boolean字段
     *
     * @return 是否操作成功
     */
    boolean putBoolean(String key, boolean value);

    /**
     * 存储Byte[]字段
     *
     * @return 是否操作成功
     */
    boolean putBytes(String key, byte[] bytes);

    // Get操作

    /**
     * 获取double值
     *
     * @return 存储中的值
     */
    double getDouble(String key, double defaultValue);

    /**
     * 获取float值
     *
     * @return 存储中的值
     */
    float getFloat(String key, float defaultValue);

    /**
     * 获取int值
     *
     * @return 存储中的值
     */
    int getInt(String key, int defaultValue);

    /**
     * 获取long值
     *
     * @return 存储中的值
     */
    long getLong(String key, long defaultValue);

    /**
     * 获取对象值
     *
     * @param key        must not be null
     * @param serializer {@link Serializer}
     * @return 存储中的值或为{@code null}
     */
    <T> T getObject(String key, Serializer<T> serializer);

    /**
     * 获取String值
     *
     * @return 存储中的值
     */
    String getString(String key, String defaultValue);

    /**
     * 获取整个存储的key，value列表
     *
     * @return 存储中的所有值
     */
    Map<String, ?> getAll();

    /**
     * 获取{@link Set}值
     *
     * @return 存储中的值
     */
    Set<String> getStringSet(String key, Set<String> defaultValue);

    /**
     * 是否存在这个对象
     *
     * @return 存储中是否包含此key
     */
    boolean contains(String key);

    /**
     * 获取Boolean值
     *
     * @return 存储中的值
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * 获取byte[]值
     *
     * @return 存储中的二进制数据
     */
    byte[] getBytes(String key, byte[] defaultValue);

    /**
     * 清除存储中的所有键值对
     *
     * @return 是否操作成功
     */
    boolean clear();

    /**
     * 删除指定key的元素
     *
     * @return 是否操作成功
     */
    boolean remove(String key);
}
