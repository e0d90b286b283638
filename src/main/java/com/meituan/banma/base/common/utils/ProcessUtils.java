/*
 * Works out the process name once and caches it. isMainProcess compares that name with the package
 * name, and a null context gives false.
 */
package com.meituan.banma.base.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

/** The name of the process this code runs in, and whether it is the app's main process (named as the package). */
public final class ProcessUtils {
    private static volatile String processName;

    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        String name = processName;
        // Two racing threads may both compute the name, but each stores the same value, so this
        // check needs no lock.
        if (name == null) {
            name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : readCmdline();
            processName = name;
        }
        return name;
    }

    public static String getProcessName() {
        return getCurrentProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(getCurrentProcessName());
    }

    private static String readCmdline() {
        byte[] buffer = new byte[256];
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            // read returns -1 on an empty file; clamping it to 0 yields an empty name.
            int length = Math.max(0, in.read(buffer));
            int end = 0;
            // cmdline holds NUL-separated arguments, so the name is the bytes before the first
            // NUL, or all bytes read (at most 256).
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8");
        } catch (IOException e) {
            // This "" is cached like any name, so isMainProcess then stays false for the life of
            // the process.
            return "";
        }
    }
}
