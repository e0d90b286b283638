/*
 * Callback contract with three no-argument hooks: onShow, onHide and onReset.
 */
package com.sankuai.ehcore.module.core;

/**
 * 调试回调接口
 */
public interface DebugCallbacks {

    void onShow();

    void onHide();

    void onReset();
}
