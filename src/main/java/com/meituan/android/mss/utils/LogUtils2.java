/*
 * Logging helper whose log method has an empty body, so every log call prints nothing; only
 * logAndToast can produce output, as a long Toast.
 */
package com.meituan.android.mss.utils;

import android.content.Context;
import android.widget.Toast;

public final class LogUtils2 {

    /**
     * 是否开启日志提示（Toast）
     */
    private static boolean enabled = true;

    /**
     * 设置是否开启日志提示
     *
     * @param enable true为开启，false为关闭
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void logAndToast(String TAG, String msg, Context context) {
        log(TAG, msg);
        // Toast.makeText needs a usable Context and, under Android rules, a thread with a Looper.
        if (enabled) {
            Toast.makeText(context, TAG + " : " + msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void log(String tag, String msg) {
        // 不输出日志
    }

}
