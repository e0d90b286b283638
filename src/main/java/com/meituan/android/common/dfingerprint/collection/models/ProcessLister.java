/*
 * Builds a list of running processes by scanning /proc, where each process shows up as a directory
 * named by its numeric PID. The method is static and keeps no state, so each call rescans, and the
 * result's order follows File.listFiles, which guarantees none.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ProcessLister {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<AndroidAppProcess> listProcesses() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, true, "9cc81b34af523480fa16c29df4be0450", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, true, "9cc81b34af523480fa16c29df4be0450");
        }
        List<AndroidAppProcess> res = new ArrayList<>();
        for (File file : new File("/proc").listFiles()) {
            if (file.isDirectory()) {
                try {
                    // Directories with non-numeric names fail parseInt and are skipped. Any
                    // exception thrown while building an AndroidAppProcess also drops that entry
                    // silently.
                    int pid = Integer.parseInt(file.getName());
                    res.add(new AndroidAppProcess(pid));
                } catch (Exception e) {
                }
            }
        }
        return res;
    }
}
