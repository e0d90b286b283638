package com.meituan.android.cipstorage;

/**
 * 存储改变的回调监听
 */
public interface StorageListener {
    /**
     * 存储被改变的回调
     *
     * @param key   改变的key
     * @param mode  {@link CipStorageMode}
     * @param value 改变后的值
     */
    void onStorageChanged(String key, CipStorageMode mode, String value);

    /**
     * key被移除时的回调
     *
     * @param key  被remove的key
     * @param mode {@link CipStorageMode}
     */
    void onAllRemoved(String key, CipStorageMode mode);
}
