package com.meituan.qcs.diggers;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers shared by the diggers client and its service.
 */
public final class DiggersUtils {

    private DiggersUtils() {
    }

    @NonNull
    public static String stackTraceToString(@Nullable Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The values Horn is asked for the diggers config with: who runs which build. */
    @NonNull
    public static Map<String, Object> toHornParams(@NonNull Environment environment) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", environment.getUserId());
        params.put("deviceId", environment.getDeviceUniqueId());
        params.put("channel", environment.getChannel());
        params.put("packageMd5", environment.getPackageMd5());
        params.put("debug", environment.isDebug());
        return params;
    }

    /** The name of the calling process, or null when the system does not list it. */
    @Nullable
    public static String getProcessName(@NonNull Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }
}
