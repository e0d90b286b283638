package com.meituan.android.cipstorage;

/**
 * The serializer must round-trip: deserialize(serialize(v)) should give back an equal value.
 */
public interface Serializer<T> {
    /**
     * 序列化complex对象
     *
     * @param value 被序列化的对象
     * @return 序列化之后的对象
     */
    String serialize(T value);

    /**
     * 反序列化complex对象
     *
     * @param s 被反序列化的对象
     * @return 原始对象
     */
    T deserialize(String s);
}
