/*
 * Supplies, through getText, the string for the screenshot overlay's text.
 */
package com.meituan.android.screenshot.listener;

public interface ScreenShotTextProvider {
    /**
     * 截图中文字的浮层文字提供
     */
    public String getText();
}
