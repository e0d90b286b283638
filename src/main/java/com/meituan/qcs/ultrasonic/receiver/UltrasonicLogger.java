/*
 * Logging facade for the receiver whose methods produce no output, so any messages callers build
 * are discarded.
 */
package com.meituan.qcs.ultrasonic.receiver;

public final class UltrasonicLogger {

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        // 参数被忽略，日志始终关闭
        UltrasonicLogger.enabled = false;
    }

    public static void logInfo(String tag, String msg) {
        // 不输出日志
    }

    public static void logDebug(String tag, String msg) {
        // 不输出日志
    }
}
