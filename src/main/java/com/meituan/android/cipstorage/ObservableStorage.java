package com.meituan.android.cipstorage;

/**
 * Listeners stay registered until removed, so each registerListener needs a matching
 * unregisterListener or the listener is retained.
 */
public interface ObservableStorage extends KeyValueStorage {

    /**
     * 注册存储改变的回调
     * 这里的回调不是OneShot的，注意取消注册时机
     *
     * @param listener {@link StorageListener}
     */
    void registerListener(StorageListener listener);

    /**
     * 在异步执行{@link #getObject(String, Serializer)}操作之后的回调
     *
     * @param key        查询值得key，must not be null
     * @param serializer {@link Serializer}
     * @param callback   {@link OperationCallback}
     */
    <T> void getAsync(String key, Serializer<T> serializer, OperationCallback<T> callback);

    /**
     * 在异步执行{@link #putObject(String, Object, Serializer)}操作之后的回调
     *
     * @param key        set值得key，must not be null
     * @param object     set的object，must not be null
     * @param serializer {@link Serializer}
     * @param callback   {@link OperationCallback}
     */
    <T> void putAsync(String key, T object, Serializer<T> serializer, OperationCallback<T> callback);

    /**
     * 取消注册存储改变的回调
     *
     * @param listener {@link StorageListener}
     */
    void unregisterListener(StorageListener listener);
}
