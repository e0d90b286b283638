package com.sankuai.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * The name of the process the code runs in.
 */
public final class ProcessUtils {

    private static volatile String processName;

    private ProcessUtils() {
    }

    /** The current process name (from the system, else from /proc), or "" when unknown. */
    public static String getCurrentProcessName() {
        String name = processName;
        if (name != null) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null || name.isEmpty()) {
            name = readCmdline();
        }
        processName = name == null ? "" : name;
        return processName;
    }

    public static String getCurrentProcessName(Context context) {
        String name = getCurrentProcessName();
        if (!name.isEmpty() || context == null) {
            return name;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid && info.processName != null) {
                    processName = info.processName;
                    return processName;
                }
            }
        }
        return name;
    }

    private static String readCmdline() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), Charset.forName("UTF-8")));
            try {
                String line = reader.readLine();
                return line == null ? null : line.trim().replace("\u0000", "");
            } finally {
                reader.close();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
