/*
 * Callback that receives results as key and value string pairs.
 */
package com.meituan.android.screenshot.listener;

public interface ScreenShotDataListener {
    /**
     * 处理结果
     */
    public void onResult(String key, String value);
}
