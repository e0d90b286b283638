package com.meituan.android.cipstorage;

/**
 * 操作执行之后的回调
 */
public interface OperationCallback<T> {
    /**
     * put方法操作之后的回调
     *
     * @param success 是否成功
     * @param key     操作的key
     * @param mode    {@link CipStorageMode}
     * @param message 错误信息
     */
    void onResult(boolean success, String key, CipStorageMode mode, String message);

    /**
     * get方法操作之后的回调
     *
     * @param success 是否成功
     * @param key     操作的key
     * @param mode    {@link CipStorageMode}
     * @param message 错误信息
     * @param value   返回值
     */
    void onResultWithValue(boolean success, String key, CipStorageMode mode, String message, T value);
}
