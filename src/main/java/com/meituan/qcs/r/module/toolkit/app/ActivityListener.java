/*
 * Callbacks for the app as a whole entering the foreground or the background.
 */
package com.meituan.qcs.r.module.toolkit.app;

/**
 * 监听前台后台切换事件
 */

public interface ActivityListener {
    void onForeground();

    void onBackground();
}
