/*
 * Stores a window type on layout params, first mapping the legacy system window types to the
 * application overlay type when the device runs Android O or later.
 */
package com.meituan.android.base.util;

import android.os.Build;
import android.support.annotation.NonNull;
import android.view.WindowManager;

public final class WindowTypeCompat {
    /**
     * 从Android O开始，旧的系统窗口类型统一替换为TYPE_APPLICATION_OVERLAY
     */
    public static void setWindowType(@NonNull WindowManager.LayoutParams layoutParams, int type) {
        // Below O every requested type passes through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch (type) {
                case WindowManager.LayoutParams.TYPE_SYSTEM_ALERT:
                case WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY:
                case WindowManager.LayoutParams.TYPE_PHONE:
                case WindowManager.LayoutParams.TYPE_PRIORITY_PHONE:
                case WindowManager.LayoutParams.TYPE_SYSTEM_ERROR:
                case WindowManager.LayoutParams.TYPE_TOAST:
                    // For example, TYPE_TOAST on API 26 becomes TYPE_APPLICATION_OVERLAY, while
                    // any type not listed here is kept as given.
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    break;
                default:
                    break;
            }
        }
        // With null params the call does nothing.
        if (layoutParams != null) {
            layoutParams.type = type;
        }
    }
}
