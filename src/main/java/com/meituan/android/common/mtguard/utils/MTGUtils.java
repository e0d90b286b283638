/*
 * Small static helpers: they read an Android system property through reflection, close a stream
 * while logging any IOException, and decide whether the calling process is the app's main process.
 * isMainProcess looks up the current pid's name through getProcessName and compares it to the
 * package name. Every method first lets a PatchProxy hot patch replace it. On the failures they
 * check for, the helpers return an empty string, null or false rather than throwing.
 */
package com.meituan.android.common.mtguard.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public class MTGUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSysProp(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, (Object) null, changeQuickRedirect, true, "31aaabc5cd1287cb6e2e62ee32d788e0", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, (Object) null, changeQuickRedirect, true, "31aaabc5cd1287cb6e2e62ee32d788e0");
        } else if (TextUtils.isEmpty(key)) {
            return "";
        } else {
            try {
                // SystemProperties is not public SDK API, so it is reached by name. Any failure
                // along the way, including a missing class or method, is caught as Throwable,
                // logged and turned into "".
                Class<?> cls = Class.forName("android.os.SystemProperties");
                return (String) cls.getDeclaredMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{key});
            } catch (Throwable t) {
                MTGuardLog.error(t);
                return "";
            }
        }
    }

    public static void safeClose(Closeable closeable) {
        Object[] args = {closeable};
        if (PatchProxy.isSupport(args, (Object) null, changeQuickRedirect, true, "97f08ccb04969ca8bd89a3e006742d0b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, (Object) null, changeQuickRedirect, true, "97f08ccb04969ca8bd89a3e006742d0b");
        } else if (closeable != null) {
            // Only IOException is caught here, so an unchecked exception thrown by close still
            // reaches the caller.
            try {
                closeable.close();
            } catch (IOException e) {
                MTGuardLog.error(e);
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, (Object) null, changeQuickRedirect, true, "97c54681c7c0a5dfb16b65bd27255ad0", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, (Object) null, changeQuickRedirect, true, "97c54681c7c0a5dfb16b65bd27255ad0")).booleanValue();
        }
        // A null context makes getProcessName return null, so the method returns false before
        // context is dereferenced on the next lines.
        String processName = getProcessName(context, Process.myPid());
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        String packageName = context.getApplicationContext().getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // The default main process is named after the package. For package com.example.app, the
        // process com.example.app gives true and com.example.app:remote gives false.
        return packageName.equals(processName);
    }

    private static String getProcessName(Context context, int pid) {
        Object[] args = {context, new Integer(pid)};
        if (PatchProxy.isSupport(args, (Object) null, changeQuickRedirect, true, "5177bb23ba8ab23b0116d0260c22cc5f", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, (Object) null, changeQuickRedirect, true, "5177bb23ba8ab23b0116d0260c22cc5f");
        } else if (context == null) {
            return null;
        } else {
            // "activity" is the ActivityManager service name; a null manager or a null process
            // list ends the lookup with null.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager == null) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return null;
            }
            // Linear scan of the running processes: the first entry whose pid matches wins, and no
            // match yields null.
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
            return null;
        }
    }
}
