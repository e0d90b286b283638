/*
 * Routes this module's log messages to Logger under one fixed tag: info goes out at trace level
 * and error at error level.
 */
package com.meituan.qcs.android.voice.base.log;

import com.meituan.qcs.logger.Logger;

/**
 * 语音模块内部的日志接口
 */
public final class PlayerLog {
    private static final String TAG = "QcsSoundsPlayerHandler";

    public static void info(String message) {
        Logger.trace(TAG, message);
    }

    public static void error(String message) {
        Logger.error(TAG, message);
    }
}
