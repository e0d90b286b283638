/*
 * Finds the current process's name and whether it is the app's main process. isMainProcess calls
 * getProcessName, which caches the name that fetchProcessName finds by matching this process's pid
 * in the ActivityManager's running-process list. Each result lives in a volatile static field that
 * is filled under its own lock. Each method first lets PatchProxy divert the call when the shared
 * changeQuickRedirect supports it.
 */
package com.dianping.logreportswitcher.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ProcessUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed so that null means not yet computed; it is set only after a process name has been
     * compared.
     */
    private static volatile Boolean mainProcessCache;
    private static Object mainProcessLock = new Object();
    private static volatile String processName = null;
    private static Object processNameLock = new Object();

    public static boolean isMainProcess(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support, its dispatched result replaces the rest of the method
        // body.
        if (PatchProxy.isSupport(args, null, redirect, true, "cf6429a288aa9a040ef94a7124443ef5", 5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "cf6429a288aa9a040ef94a7124443ef5");
        }
        if(mainProcessCache != null) {
            return mainProcessCache;
        }
        synchronized (mainProcessLock) {
            // A null context or a null name returns false without caching, so a later call tries
            // again.
            if(context == null) {
                return false;
            }
            String procName = getProcessName(context);
            if(procName == null) {
                return false;
            }
            // Any name that differs from the application's declared process name, even by a
            // suffix, gives false, and that result is cached too.
            return (mainProcessCache = procName.equals(context.getApplicationInfo().processName));
        }
    }

    public static String getProcessName(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "bc2c5186d70f2b715a7d951059825b6e", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "bc2c5186d70f2b715a7d951059825b6e");
        }
        // A null fetch result is also stored, so the next call fetches again.
        if (processName != null) {
            return processName;
        }
        synchronized (processNameLock) {
            processName = fetchProcessName(context);
            return processName;
        }
    }

    private static String fetchProcessName(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2a8270d1a92718afc222c78450996cfc", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "2a8270d1a92718afc222c78450996cfc");
        }
        if(context == null) {
            return null;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
            // A null or empty list reaches the final return null, and a list without our pid
            // returns null after the loop.
            if (infos != null && infos.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info != null && info.pid == pid) {
                        return info.processName;
                    }
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
