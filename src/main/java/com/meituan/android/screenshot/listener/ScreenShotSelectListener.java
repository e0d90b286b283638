/*
 * Single-method callback that receives a screenshot's uri string on selection.
 */
package com.meituan.android.screenshot.listener;

public interface ScreenShotSelectListener {
    /**
     * 截图选中时的回调
     */
    public void onSelected(String uri);
}
