/*
 * Reports whether the app is in the foreground. It asks a static ImportanceProvider, shared by
 * every caller, first. It falls back to the current process's importance from ActivityManager when
 * the provider is missing, throws or answers -1. Any Throwable on that path gives false.
 */
package com.sankuai.meituan.android.knb.util;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.android.knb.KnbEnv;

public final class AppProcessState {
    public static ChangeQuickRedirect patchRedirect;
    private static ImportanceProvider provider;

    public interface ImportanceProvider {
        public static final int STATE_OFF = 0;
        public static final int STATE_ON = 1;
        public static final int STATE_UNKNOWN = -1;

        /**
         * Returning 1 or 0 decides the answer, and -1 defers to ActivityManager. Any other value,
         * say 2, also decides and counts as not in foreground.
         */
        int getState(Context context);
    }

    public static boolean isAppInForeground(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f4b6e558d482b9caf96c2c396fdc4310", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f4b6e558d482b9caf96c2c396fdc4310")).booleanValue();
        }
        try {
            int state;
            if (provider != null) {
                try {
                    state = provider.getState(context);
                } catch (Exception e) {
                    if (KnbEnv.isDebug()) {
                        e.printStackTrace();
                    }
                    // A throwing provider counts as an unknown answer, so the fallback still runs.
                    state = -1;
                }
            } else {
                state = -1;
            }
            if (state != -1) {
                return state == 1;
            }
            // fall back to the importance of the current process
            String processName = ProcessUtils.getCurrentProcessName();
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService("activity");
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
                if (runningAppProcessInfo.processName.equals(processName)) {
                    // The first entry with the same name decides, and only IMPORTANCE_FOREGROUND
                    // counts, so a merely visible process gives false.
                    return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Throwable unused) {
        }
        // Reached when no running process has the current name, or the lookup threw.
        return false;
    }

    public static void setProvider(ImportanceProvider importanceProvider) {
        provider = importanceProvider;
    }
}
