/*
 * Writes prefixed debug lines to standard error and counts the current process's threads from the
 * kernel's per-process task directory. getThreadCount does the same listing as countThreads
 * inline. It runs a second PatchProxy check under countThreads' key, so a patch of that routine
 * still takes effect.
 */
package com.sankuai.android.jarvis;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class JarvisLogger {
    public static ChangeQuickRedirect patchRedirect;
    private static final String tag = "JarvisLogger";

    public static void log(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = JarvisLogger.patchRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "64a3d27352a32da3ccb4298759feb10e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "64a3d27352a32da3ccb4298759feb10e");
            return;
        }
        // String.valueOf turns a null message into the text null, so concat never receives null.
        System.err.println("JarvisLogger>>> ".concat(String.valueOf(str)));
    }

    public static int getThreadCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = JarvisLogger.patchRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "480ae736007ddad7496a081ee4ded2e6", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, true, "480ae736007ddad7496a081ee4ded2e6");
        }
        // Process.myPid gives this process's id, so only its own task directory is read.
        int myPid = android.os.Process.myPid();
        Object[] countArgs = {myPid};
        ChangeQuickRedirect countRedirect = JarvisLogger.patchRedirect;
        if (PatchProxy.isSupport(countArgs, null, countRedirect, true, "45831ce91a3aff294f5b497c5b85dbbf", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(countArgs, null, countRedirect, true, "45831ce91a3aff294f5b497c5b85dbbf");
        }
        // Each numeric entry under /proc/<pid>/task is one thread of the process.
        File file = new File("/proc/" + myPid + "/task");
        // Returns 0 when the directory is missing, when listFiles yields null because the listing
        // fails, or when no entry passes TaskIdFilter.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles(new TaskIdFilter());
            if (files != null && files.length != 0) {
                return files.length;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Same count for any pid: for pid 1234 it lists /proc/1234/task and returns how many names are
     * all digits.
     */
    private static int countThreads(int pid) {
        Object[] args = {pid};
        ChangeQuickRedirect redirect = JarvisLogger.patchRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "45831ce91a3aff294f5b497c5b85dbbf", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, true, "45831ce91a3aff294f5b497c5b85dbbf");
        }
        File file = new File("/proc/" + pid + "/task");
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles(new TaskIdFilter());
            if (files != null && files.length != 0) {
                return files.length;
            }
            return 0;
        }
        return 0;
    }
}
