/*
 * Callbacks for a finished action, given as a string, plus cancel and close.
 */
package com.meituan.android.screenshot.listener;

public interface ScreenShotActionListener {
    /**
     * 处理动作完成
     */
    public void onAction(String action);

    /**
     * 取消
     */
    public void onCancel();

    public void onClose();
}
